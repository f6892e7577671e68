/*
 * Drives share publishing end to end under Robolectric. A content provider registered for
 * MediaStore supplies one gallery photo. The test then taps through ShareActivity, the photo
 * picker and the topic picker, handing each started activity's result back to ShareActivity by
 * hand. It finally checks the share row held by AppServer and the square list's text. The second
 * test feeds a picked path straight through AppState.imagePaths, deletes the photo in
 * PhotoViewActivity and checks that the grid shrinks back. AppState.stringList is static state
 * shared across screens, so both tests clear it first.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.found.FoundHomeFragment;
import com.netease.jiu.util.AppState;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** Job 14: a share with text, a gallery photo and a topic is published and shows in the square. */
public class ShareJobTest extends AppTestBase {

	/** A gallery holding one photo, as MultiPhotoSelectActivity reads MediaStore. */
	static String galleryPhoto() throws Exception {
		// Copies a bundled PNG into a temp file so that the path the provider hands out points at
		// a real, readable image.
		File photo = File.createTempFile("gallery", ".png");
		Files.write(photo.toPath(), Files.readAllBytes(Paths.get("stubs/standin/server/wine.png")));
		final String path = photo.getAbsolutePath();
		// Registered under the "media" authority that MediaStore URIs use, so the picker's queries
		// through the content resolver land here; every query returns the same one-row cursor,
		// with DATA set to the temp path and _ID 1, whatever projection, selection or order is
		// asked for.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID });
				cursor.addRow(new Object[] { path, 1 });
				return cursor;
			}
			public String getType(Uri uri) { return "image/png"; }
			// Writes are ignored: insert returns null, and delete and update report zero rows.
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
		// Returned so the caller can compare it with the path the app stores after picking.
		return path;
	}

	/** Every text shown by the rows of a list's adapter, once their binding has run. */
	static String shownTexts(ListView list) {
		StringBuilder texts = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new java.util.ArrayList<View>();
		// A list with no adapter yet gives an empty string instead of throwing; passing null as
		// convertView builds a fresh row for each position, so each one runs its own binding.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		// All rows are built before the main looper is idled, so binding work posted to the main
		// thread has run before any text is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (View row : rows) {
			collect(row, texts);
		}
		return texts.toString();
	}

	/** Every text shown under a view. */
	static String shownTextsOf(View view) {
		StringBuilder texts = new StringBuilder();
		collect(view, texts);
		return texts.toString();
	}

	/**
	 * Depth-first walk appending each TextView's text plus a newline; subclasses such as Button
	 * and EditText count too, and a TextView is not searched further.
	 */
	static void collect(View view, StringBuilder texts) {
		if (view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void shareWithPhotoAndTopicIsPublishedAndShownInSquare() throws Exception {
		// The provider must exist before ShareActivity's picker queries the gallery.
		String path = galleryPhoto();
		// Cleared so that index 0 of the list afterwards can only be the photo picked in this
		// test.
		AppState.stringList.clear();
		final ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		signIn(share, "lisi", "123456");
		SearchJobTest.tap(share.findViewById(R.id.image1));
		// Chooses the dialog's second item; the intent it starts is then used to build the picker
		// activity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(share).getNextStartedActivity();
		MultiPhotoSelectActivity picker = Robolectric.buildActivity(MultiPhotoSelectActivity.class, pick).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// Builds the first grid cell from the adapter and clicks it, which selects the only photo
		// the provider offers; "over" then sets the picker's result.
		grid.getAdapter().getView(0, null, grid).performClick();
		picker.findViewById(R.id.over).performClick();
		// Separately built activities don't pass results to each other here, so the picker's
		// result code and intent are delivered by hand, matched through the original request
		// intent.
		shadowOf(share).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(path, AppState.stringList.get(0));

		SearchJobTest.tap(share.findViewById(R.id.topic));
		Intent topicIntent = shadowOf(share).getNextStartedActivity();
		final ShareTopicActivity topics = Robolectric.buildActivity(ShareTopicActivity.class, topicIntent).setup().get();
		// The topic list loads asynchronously; typing a new topic waits until the list has an
		// adapter.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) topics.findViewById(R.id.list)).getAdapter() != null;
			}
		});
		((EditText) topics.findViewById(R.id.new_topic)).setText("夏日小酌");
		topics.findViewById(R.id.right_btn2).performClick();
		// Hands the topic page's result back the same way as the picker's.
		shadowOf(share).receiveResult(topicIntent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());

		// Prepends rather than replaces, so whatever the edit holds after the topic result stays;
		// the fixed prefix is later used to find the row and the square entry.
		share.contentEdit.setText("傍晚一杯干白 " + share.contentEdit.getText());
		share.nameEdit.setText("长城干白");
		share.findViewById(R.id.right_btn2).performClick();
		// Publishing runs asynchronously, and the activity finishing marks its completion.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return share.isFinishing();
			}
		});
		// Keeps the last share row whose content starts with the prefix.
		Map<String, Object> row = null;
		for (Map<String, Object> one : standin.server.AppServer.rows("shares")) {
			if (String.valueOf(one.get("content")).startsWith("傍晚一杯干白")) {
				row = one;
			}
		}
		assertEquals("10011", row.get("userId"));
		// Exactly one image was uploaded, and the typed topic is among the row's topics.
		assertEquals(1, ((List<?>) row.get("images")).size());
		assertTrue(((List<?>) row.get("topics")).contains("夏日小酌"));
		assertEquals("长城干白", row.get("productName"));

		// A new FoundFragmentActivity loads the square from the server, so the share appearing
		// there shows it was published, not just cached locally.
		final FoundFragmentActivity found = Robolectric.buildActivity(FoundFragmentActivity.class).setup().get();
		final FoundHomeFragment home = (FoundHomeFragment) found.getSupportFragmentManager().findFragmentById(R.id.content);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shownTexts(squareList(home)).contains("傍晚一杯干白");
			}
		});
	}

	@Test
	public void pickedPhotoDeletedInTheViewerLeavesTheGrid() throws Exception {
		String path = galleryPhoto();
		AppState.stringList.clear();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		// Clicked directly and without signing in, since only the local picking and deleting are
		// checked.
		share.findViewById(R.id.image1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Stands in for the picker's output: imagePaths is filled directly and RESULT_OK comes
		// with an empty intent, so ShareActivity takes the path from AppState.
		AppState.imagePaths = new ArrayList<String>();
		AppState.imagePaths.add(path);
		shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		ViewGroup grid = (ViewGroup) share.findViewById(R.id.image_grid);
		// Tapping the image grid opens the viewer on the picked photos.
		grid.performClick();
		Intent viewIntent = shadowOf(share).getNextStartedActivity();
		final PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, viewIntent).setup().get();
		// The loading bar is hidden once the image has loaded; the title "1/1" then shows the
		// first of one photo.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return viewer.loadingBar.getVisibility() == View.GONE;
			}
		});
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
		viewer.findViewById(R.id.right_btn).performClick();
		// Confirms the deletion; idling runs the work the click posted, after which the viewer is
		// finishing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(viewer.isFinishing());
		// Once the viewer's result is delivered, no picked path remains and the grid holds only
		// the add button image1.
		shadowOf(share).receiveResult(viewIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
		assertTrue(AppState.stringList.isEmpty());
		assertEquals(1, grid.getChildCount());
		assertEquals(R.id.image1, grid.getChildAt(0).getId());
	}

	static ListView squareList(FoundHomeFragment home) {
		// The square's list sits inside the vPager's view, so it is looked up under vPager.
		return (ListView) home.getView().findViewById(R.id.vPager).findViewById(R.id.list);
	}
}
