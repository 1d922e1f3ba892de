/*
 * Tests for the user centre: the mine tab before and after a login started for a result, the
 * entries it opens, and changing the portrait. The portrait can come from the gallery or the
 * camera, and is then cropped, uploaded and shown. logIn returns the finished login screen so its
 * result can be handed back by hand. shows waits until an ImageView displays the bitmap Universal
 * Image Loader cached for a URI.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.util.UserSession;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;

public class UserCenterTest extends AppTest {

	private static void click(View view) {
		view.performClick();
		runFor(Duration.ZERO);
	}

	/**
	 * Returns the class name of the next started activity and takes it off the queue.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Builds the login screen from the given intent, submits the seed user's credentials and waits
	 * until the screen finishes.
	 */
	private static LoginActivity logIn(Intent intent) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.user)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login).performClick();
		idleUntil(login::isFinishing);
		return login;
	}

	@Test
	public void userCentreOpensEachEntryAfterTheLogin() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		click(main.findViewById(R.id.tab_rb_mine));
		TextView name = main.findViewById(R.id.user_name);
		assertEquals(main.getString(R.string.user_center_hint), name.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_login).getVisibility());
		click(main.findViewById(R.id.user_about));
		assertEquals(AboutActivity.class.getName(), started(main));

		// The settings entry needs a login, so it starts login for a result. Handing back that
		// result makes the main screen open UserSettingActivity.
		click(main.findViewById(R.id.user_center_set));
		IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
		LoginActivity login = logIn(toLogin.intent);
		shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals(UserSettingActivity.class.getName(), started(main));

		// After a pause and resume, the mine tab shows the user's name and portrait in place of
		// the login button.
		controller.pause().resume();
		assertEquals("小王", name.getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.user_login).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_image).getVisibility());
		// entries and screens are parallel arrays: each click must start the screen at the same
		// index.
		int[] entries = {R.id.user_center_attention, R.id.user_center_invatation, R.id.user_center_order, R.id.user_center_coin};
		Class<?>[] screens = {UserCenterAttentionActivity.class, UserCenterMyPostActivity.class, UserCenterOrderActivity.class,
				UserCenterMyCoinActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(main.findViewById(entries[i]));
			assertEquals(screens[i].getName(), started(main));
		}
	}

	/**
	 * Writes a 300 by 200 JPEG at the path, creating parent folders, so the screens find a real
	 * picture file there.
	 */
	private static File photo(String path) throws Exception {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/**
	 * Checks that the drawable's bitmap is one the image loader's memory cache holds for this URI,
	 * which proves the image came from that URI.
	 */
	private static void shows(ImageView view, String uri) {
		idleUntil(() -> view.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(uri,
				ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) view.getDrawable()).getBitmap()));
	}

	@Test
	public void portraitFromCameraOrGalleryIsCroppedUploadedAndShown() throws Exception {
		logIn(new Intent());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();

		click(setting.findViewById(R.id.user_image));
		// The photo button starts an ACTION_OPEN_DOCUMENT picker. Returning a file URI starts the
		// crop screen with that file's path as bitmapPath.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPhoto));
		IntentForResult gallery = shadowOf(setting).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
		File picked = photo(setting.getCacheDir() + "/picked.jpg");
		shadowOf(setting).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(picked.getPath(), shadowOf(setting).getNextStartedActivity().getStringExtra("bitmapPath"));
		// Request code 34 with a PostTest.NoPathImages URI that resolves to no path shows
		// picture_not_found, and the cursor used is left closed.
		setting.onActivityResult(34, Activity.RESULT_OK, new Intent().setData(PostTest.NoPathImages.picture("/1")));
		assertEquals(setting.getString(R.string.picture_not_found), ShadowToast.getTextOfLatestToast());
		assertTrue(PostTest.NoPathImages.last.isClosed());

		click(setting.findViewById(R.id.user_image));
		// The camera button passes an output URI in EXTRA_OUTPUT. The test writes a photo there
		// and returns OK with no data, which starts the crop screen for a result.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnCamera));
		IntentForResult camera = shadowOf(setting).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		photo(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(setting).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();

		CutPicActivity cut = Robolectric.buildActivity(CutPicActivity.class, crop.intent).setup().get();
		// Done uploads the crop and finishes. The server user's portraitPath then equals the
		// session's and points into the server's files folder.
		click(cut.findViewById(R.id.btn_done));
		idleUntil(cut::isFinishing);
		assertEquals(setting.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
		JsonObject user = server.find("users", "uuid", "u-1001");
		assertEquals(user.get("portraitPath").getAsString(), UserSession.getInstance().getLogin().getPortraitPath());
		assertTrue(user.get("portraitPath").getAsString().startsWith("http://203.0.113.17:9999/app-server/files/"));

		shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
		String local = "file://" + shadowOf(cut).getResultIntent().getStringExtra("path");
		shows(setting.findViewById(R.id.user_image), local);

		// The mine tab shows the same cached image, and the static avatarPath is null by then.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main.findViewById(R.id.tab_rb_mine));
		shows(main.findViewById(R.id.user_image), local);
		assertNull(UserSettingActivity.avatarPath);
	}
}
