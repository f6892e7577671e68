/*
 * Tests the Utils helpers for distance and time text, input checks, hashtag links, image server
 * URLs and cache files, under Robolectric so that Android classes and an application cache folder
 * exist on the host JVM.
 */
package com.netease.jiu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	@Test
	public void formatsDistanceInMetresThenKilometres() {
		// 999.9 gives "999m", not "1000m", so metres are cut down rather than rounded.
		assertEquals("999m", Utils.formatDistance(999.9));
		assertEquals("1.5km", Utils.formatDistance(1500));
	}

	@Test
	public void timeAgoRoundsUpToTheLargestUnit() {
		long now = System.currentTimeMillis();
		// Half a second back still reads as just now, below the seconds unit.
		assertEquals("刚刚", Utils.formatTimeAgo(now - 500));
		assertEquals("30秒前", Utils.formatTimeAgo(now - 30 * 1000));
		// 4.5 minutes gives 5, as 2.5 hours gives 3 and 2.5 days gives 3 below: part units count
		// up.
		assertEquals("5分钟前", Utils.formatTimeAgo(now - 5 * MINUTE + 30 * 1000));
		assertEquals("3小时前", Utils.formatTimeAgo(now - 3 * HOUR + 30 * MINUTE));
		assertEquals("3天前", Utils.formatTimeAgo(now - 3 * DAY + 12 * HOUR));
		// 45 days is one and a half months and reads as 2; 400 days reads as 2 years the same way.
		assertEquals("2月前", Utils.formatTimeAgo(now - 45 * DAY));
		assertEquals("2年前", Utils.formatTimeAgo(now - 400 * DAY));
	}

	@Test
	public void relativeTimeShowsClockOnlyForToday() {
		// Both times are in the JVM's default time zone, so the day boundaries below hold in any
		// zone.
		long evening = new GregorianCalendar(2014, Calendar.JUNE, 10, 20, 0).getTimeInMillis();
		long night = new GregorianCalendar(2014, Calendar.JUNE, 10, 1, 0).getTimeInMillis();
		// Five minutes back reads as just now here, unlike formatTimeAgo, which gives minutes.
		assertEquals("刚刚", Utils.formatRelativeTime(evening - 5 * MINUTE, evening));
		assertEquals("15分钟前", Utils.formatRelativeTime(evening - 15 * MINUTE, evening));
		// 20:00 less two hours is 18:00 on the same day, so only the clock is shown.
		assertEquals("18:00", Utils.formatRelativeTime(evening - 2 * HOUR, evening));
		// 30 hours back is 14:00 on the 9th, another day, so the date is shown.
		assertEquals("2014-06-09", Utils.formatRelativeTime(evening - 30 * HOUR, evening));
		// 01:00 less two hours is 23:00 the evening before: under a day apart, yet the calendar
		// day differs, so the date is shown.
		assertEquals("2014-06-09", Utils.formatRelativeTime(night - 2 * HOUR, night));
	}

	@Test
	public void inputChecks() {
		// An empty value passes the range check, while non-numbers and negatives fail it.
		assertTrue(Utils.isValueInRange("", 100));
		assertTrue(Utils.isValueInRange("99.5", 100));
		assertFalse(Utils.isValueInRange("100.5", 100));
		assertFalse(Utils.isValueInRange("-1", 100));
		assertFalse(Utils.isValueInRange("abc", 100));
		assertTrue(Utils.isIntInRange("7", 10));
		assertFalse(Utils.isIntInRange("7.5", 10));
		// Null fails the integer check but passes the length check on the next lines.
		assertFalse(Utils.isIntInRange(null, 10));
		assertTrue(Utils.isLengthWithin(null, 2));
		assertFalse(Utils.isLengthWithin("abc", 2));
		// A whole float loses its ".0".
		assertEquals("3", Utils.floatToString(3.0f));
		assertEquals("3.5", Utils.floatToString(3.5f));
	}

	@Test
	public void hashtagsBecomeLinks() {
		assertEquals("喝<a href=\"红酒\">#红酒#</a>和<a href=\"白酒\">#白酒#</a>",
				Utils.linkifyHashtags("喝#红酒#和#白酒#"));
		assertEquals("", Utils.linkifyHashtags(null));
	}

	@Test
	public void imageUrlsGoThroughTheImageServerWithTheirSize() {
		// The image base is also read from jiu.server, with a default of its own.
		String base = System.getProperty("jiu.server", "http://img.cdn.example/");
		// The source URL loses its scheme, goes under "i/" and takes width, height and ".jpg" as
		// suffixes.
		assertEquals(base + "i/img.example/a.jpg.200.150.jpg", Utils.buildImageUrl("http://img.example/a.jpg", "200", "150"));
		// A thumbnail of width 100 gets height 80.
		assertEquals(base + "i/img.example/a.jpg.100.80.jpg", Utils.buildThumbnailUrl("http://img.example/a.jpg", "100"));
	}

	@Test
	public void cacheFolderIsMeasuredAndEmptied() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
		// The write has to create the images and sub folders; the FileOutputStream below needs
		// images to exist.
		assertTrue(Utils.writeStringToFile("浙江省=杭州市,宁波市", new File(dir, "sub/location").getPath()));
		assertEquals("浙江省=杭州市,宁波市", Utils.readFileToString(new File(dir, "sub/location").getPath()));
		FileOutputStream out = new FileOutputStream(new File(dir, "big"));
		// 1.5 MiB plus the small location file measures as 1 MB, so the size is cut down to whole
		// megabytes.
		out.write(new byte[3 * 1024 * 1024 / 2]);
		out.close();
		assertEquals(1, Utils.getDirSizeMb(dir));
		// With false the images folder itself stays, while its files and the sub folder are
		// removed.
		Utils.deleteFile(dir.getPath(), false);
		assertTrue(dir.isDirectory());
		assertEquals(0, dir.listFiles().length);
	}
}
