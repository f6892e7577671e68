/*
 * Each test binds row 0 of an adapter, ties an image callback to that binding, rebinds the same
 * view to item 1 and checks that nothing of item 0 remains. The notice, letter, fans and share
 * adapters are covered. The helper methods build beans whose image URLs point at AppServer.base().
 * A late image is simulated by calling imageLoaded directly with one small bitmap.
 */
package com.netease.jiu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.data.LetterBean;
import com.netease.jiu.data.NoticeBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.UserBean;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.AppServer;

/** A list row rebound to another item shows nothing of the item before, even an image that loads late. */
public class RecycledRowsTest extends AppTestBase {
	/**
	 * One 2×2 bitmap serves every test; assertSame compares identity, not pixels.
	 */
	private final Bitmap earlierImage = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

	@Test
	public void noticeRowTakesTheNewNoticesTitleStyleAndIcon() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		NoticeAdapter adapter = new NoticeAdapter(activity, Arrays.asList(notice(1), notice(0)));
		View row = adapter.getView(0, null, new ListView(activity));
		NoticeViewHolder holder = (NoticeViewHolder) row.getTag();
		// The callback is created after the first bind and before the rebind, so it belongs to
		// item 0's binding.
		NoticeIconCallback earlier = new NoticeIconCallback(adapter, holder);
		// assertSame proves the convertView was reused rather than replaced, so the holder still
		// describes the rebound row.
		assertSame(row, adapter.getView(1, row, new ListView(activity)));

		// The rebound row now shows notice(0), so its title must be non-bold and 0xFF333333; any
		// style left over from notice(1) fails here.
		assertFalse(holder.titleView.getTypeface().isBold());
		assertEquals(0xFF333333, holder.titleView.getCurrentTextColor());
		earlier.imageLoaded(earlierImage, "");
		assertNull(holder.icon.getDrawable());
	}

	@Test
	public void letterRowDropsTheEarlierAvatar() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		LetterAdapter adapter = new LetterAdapter(activity, Arrays.asList(letter(), letter()));
		View row = adapter.getView(0, null, new ListView(activity));
		ImageView icon = (ImageView) row.findViewById(com.netease.jiu.R.id.icon);
		LetterIconCallback earlier = new LetterIconCallback(icon);
		// Before the rebind the callback still owns the icon, so its bitmap shows; the later null
		// results therefore cannot come from a broken callback.
		earlier.imageLoaded(earlierImage, "");
		assertSame(earlierImage, ((BitmapDrawable) icon.getDrawable()).getBitmap());

		adapter.getView(1, row, new ListView(activity));
		// getView cleared the drawable and installed a new callback tag, so the earlier callback's
		// delivery below must be ignored.
		assertNull(icon.getDrawable());
		earlier.imageLoaded(earlierImage, "");
		assertNull(icon.getDrawable());
	}

	@Test
	public void fansRowIgnoresTheEarlierUsersLateAvatar() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		FansAdapter adapter = new FansAdapter(activity, Arrays.asList(fan(), fan()), new Handler());
		View row = adapter.getView(0, null, new ListView(activity));
		FansViewHolder holder = (FansViewHolder) row.getTag();
		AvatarLoadListener earlier = new AvatarLoadListener(adapter, holder);
		adapter.getView(1, row, new ListView(activity));
		// Whatever drawable the rebound row holds is captured, so the check holds whether or not
		// the new avatar has arrived.
		Drawable shown = holder.avatar.getDrawable();

		earlier.imageLoaded(earlierImage, "");
		assertSame(shown, holder.avatar.getDrawable());
	}

	@Test
	public void shareRowShowsTheNewSharesTaste() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ShareAdapter adapter = new ShareAdapter(activity, Arrays.asList(share(2), share(1)), new Handler());
		View row = adapter.getView(0, null, new ListView(activity));
		// Idling runs the work queued on the main looper before the taste image is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		ShareViewHolder holder = (ShareViewHolder) row.getTag();
		assertNotNull(holder.taste.getDrawable());

		adapter.getView(1, row, new ListView(activity));
		shadowOf(Looper.getMainLooper()).idle();
		// The second share has taste 1 and must show no taste image, so an image left over from
		// taste 2 fails this check.
		assertNull(holder.taste.getDrawable());
	}

	private static NoticeBean notice(int status) {
		NoticeBean notice = new NoticeBean();
		notice.refType = 0;
		// status sets both the name suffix and the icon file, so the two notices differ in every
		// field the row shows.
		notice.status = status;
		notice.fromUserName = "酒友" + status;
		notice.commentDt = System.currentTimeMillis();
		notice.icon = AppServer.base() + "icon" + status + ".png";
		return notice;
	}

	private static LetterBean letter() {
		LetterBean letter = new LetterBean();
		letter.icon = AppServer.base() + "letter.png";
		return letter;
	}

	private static UserBean fan() {
		UserBean user = new UserBean();
		user.icon = AppServer.base() + "fan.png";
		user.isAttentioned = 0;
		return user;
	}

	private static ShareBean share(int taste) {
		ShareBean share = new ShareBean();
		share.content = "";
		share.createDt = System.currentTimeMillis();
		share.taste = taste;
		return share;
	}
}
