/*
 * Edits a new account's profile through EditDataActivity and its helper screens, then signs in
 * again and shows that every field came back from the server. Name and signature go through
 * EditTextActivity via editText, sex through a dialog, location through a popup, and the avatar
 * through a picked image that is uploaded. The second test checks EditTextActivity's minimum
 * length and that UpdateNicknameActivity trims the name before saving. A plain Activity serves as
 * host for signing in and for starting HeadImageActivity.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EditProfileJobTest extends AppTestBase {

	@Test
	public void profileIsSavedOnTheServerAndShownAgain() throws Exception {
		final Activity host = Robolectric.setupActivity(Activity.class);
		// A new account with id "30601"; the later clearUser and second signInNew make the edit
		// screen load the profile again.
		signInNew(host, "30601");
		final EditDataActivity edit = Robolectric.buildActivity(EditDataActivity.class).setup().get();
		editText(edit, R.id.edit_name_layout, "品酒师");
		editText(edit, R.id.edit_signature_layout, "只喝清香");

		edit.findViewById(R.id.edit_sex_layout).performClick();
		// Item 1 of the sex dialog; the row shows the choice once the server save returns.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "女".equals(edit.sexText.getText().toString());
			}
		});

		edit.findViewById(R.id.edit_location_layout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_OK).performClick();
		// The popup's OK confirms its preset value. The 500 ms idle runs delayed main-looper work,
		// and the value is then captured once prefs and the row agree, because the test does not
		// fix what it is.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return UserPrefs.getLocation(edit).trim().length() > 0
						&& edit.locationText.getText().toString().equals(UserPrefs.getLocation(edit));
			}
		});
		final String location = UserPrefs.getLocation(edit);

		edit.findViewById(R.id.edit_head_layout).performClick();
		// Item 1 of the head dialog starts a pick. The shadow resolver serves avatar.png for the
		// content Uri, and the pick result delivers that Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Uri picked = Uri.parse("content://media/external/images/media/8");
		byte[] png = Files.readAllBytes(Paths.get("stubs/standin/server/avatar.png"));
		shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(picked));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Once the upload completes, the stored icon becomes a server path containing
				// "img/up/".
				return UserPrefs.getIcon(edit).contains("img/up/");
			}
		});

		// After the local user is dropped and signed in again, the new EditDataActivity can only
		// show values that the server kept.
		UserPrefs.clearUser(host);
		signInNew(host, "30601");
		final EditDataActivity again = Robolectric.buildActivity(EditDataActivity.class).setup().get();
		assertEquals("品酒师", text(again, R.id.edit_name_text));
		assertEquals("只喝清香", text(again, R.id.edit_signature_text));
		assertEquals("女", again.sexText.getText().toString());
		assertEquals(location, again.locationText.getText().toString());
		assertTrue(UserPrefs.getIcon(again).contains("img/up/"));
		// Started from host, so the intent is taken from host's started activities.
		HeadImageActivity.start(host, UserPrefs.getIcon(again));
		final HeadImageActivity head = Robolectric.buildActivity(HeadImageActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// Both images load asynchronously; each must end up as a BitmapDrawable.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return again.avatarView.getDrawable() instanceof BitmapDrawable
						&& head.headImage.getDrawable() instanceof BitmapDrawable;
			}
		});
	}

	@Test
	public void nicknameRules() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		signInNew(host, "30602");
		EditTextActivity short1 = Robolectric.buildActivity(EditTextActivity.class,
				new Intent().putExtra("edittitle", host.getString(R.string.editdata_name))).setup().get();
		// The editor is opened with the name title, as the profile row opens it; a single
		// character is refused with a toast.
		short1.editText.setText("酒");
		short1.findViewById(R.id.right_btn2).performClick();
		assertEquals("昵称至少为两个字符~", ShadowToast.getTextOfLatestToast());

		final UpdateNicknameActivity update = Robolectric.buildActivity(UpdateNicknameActivity.class).setup().get();
		((EditText) update.findViewById(R.id.nick_name)).setText("  老酒客  ");
		update.findViewById(R.id.right_btn2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return update.isFinishing();
			}
		});
		assertEquals("老酒客", UserPrefs.getNickname(update));
	}

	/** Opens the text editor from the row, types and saves; the editor closes once the server kept it. */
	private static void editText(EditDataActivity edit, int row, String value) throws Exception {
		// The row click starts EditTextActivity; its intent is taken from the edit screen.
		edit.findViewById(row).performClick();
		final EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class,
				shadowOf(edit).getNextStartedActivity()).setup().get();
		editor.editText.setText(value);
		editor.findViewById(R.id.right_btn2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isFinishing();
			}
		});
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
