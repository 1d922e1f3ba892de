/*
 * Profile settings screen. It shows the avatar and nickname from UserSession and lets the user
 * edit the nickname inline, change the avatar, open the login or pay password screens, and log
 * out. For the avatar, PhotoPickPopup calls onCameraClick or onPhotoClick, which start an outside
 * activity. onActivityResult turns each result into a file path and passes it to CutPicActivity,
 * and the REQUEST_CROP result sets avatarPath and shows the image. photoFileName is kept in the
 * instance state, so the camera result still finds its file if the activity is recreated
 * meanwhile. Pay password status is re-read on each onResume.
 */
package cn.belribex.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belribex.app.R;
import http.RequestParams;
import app.api.ServerApi;
import popup.PhotoPickPopup;
import app.util.BitmapUtils;
import app.util.ImageLoaderHelper;
import app.util.PathUtil;
import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.view.CircleImageView;

import java.io.File;

/**
 * 个人信息设置界面
 */
public class UserSettingActivity extends BaseActivity implements
		View.OnClickListener, PhotoPickPopup.PhotoPickListener {
	private ImageView backImage;
	private TextView titleView;
	private RelativeLayout passwordLayout;
	private RelativeLayout coinLayout;
	private CircleImageView avatarView;
	TextView nameView;
	private TextView payFlagView;
	EditText nameEdit;
	private Button logoutButton;

	/**
	 * Each branch of onActivityResult matches one of these request codes, so they have to stay
	 * distinct from one another and from REQUEST_PICK.
	 */
	private static final int REQUEST_TAKE_PHOTO = 17;
	private static final int REQUEST_PICK_OLD = 34;
	private static final int REQUEST_CROP = 35;

	// 其中的Intent.ACTION_OPEN_DOCUMENT 在api 19开始才有
	private static final int REQUEST_PICK = 3;

	/**
	 * Public and static, so the last cropped avatar path outlives this activity instance and can
	 * be read from other classes.
	 */
	public static String avatarPath;

	private String photoFileName = "";
	String nickname;
	/**
	 * Defaults to false, so until refreshPayStatus sees "2" the coin layout opens the modify
	 * screen.
	 */
	private boolean noPayPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the name of a photo file from before recreation; the camera result branch
			// rebuilds its path from this value.
			photoFileName = savedInstanceState.getString("photoFileName");
		}
		setContentView(R.layout.user_setting_layout);
		initViews();
		loadUserInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoFileName", photoFileName);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getString(R.string.setting_hint));

		passwordLayout = (RelativeLayout) findViewById(R.id.login_password_layout);
		passwordLayout.setOnClickListener(this);

		coinLayout = (RelativeLayout) findViewById(R.id.setting_coin_layout);
		coinLayout.setOnClickListener(this);

		avatarView = (CircleImageView) findViewById(R.id.user_image);
		avatarView.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.user_name);
		nameEdit = (EditText) findViewById(R.id.update_name);
		nameEdit.setOnEditorActionListener(editorActionListener );
		payFlagView = (TextView) findViewById(R.id.pay_flag);

		nameView.setOnClickListener(this);
		logoutButton = (Button) findViewById(R.id.login_out_btn);
		logoutButton.setOnClickListener(this);
	}

	/**
	 * 监听输入框的监听接口回调
	 */
	TextView.OnEditorActionListener editorActionListener=new TextView.OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the Done action saves. Returning false leaves the event unconsumed, so the
			// editor's default Done handling still runs.
			if(actionId==EditorInfo.IME_ACTION_DONE){
				saveNickname();
			}
			return false;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a change to the session's pay password status made on
		// another screen shows when the user comes back.
		refreshPayStatus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.user_image:
			PhotoPickPopup photoPickPopup = new PhotoPickPopup(this, this);
			photoPickPopup.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0,
					0);
			break;
		case R.id.user_name:
			nameView.setVisibility(View.GONE);
			nameEdit.setVisibility(View.VISIBLE);
			nameEdit.requestFocus();
			// Editing starts from the current nickname, which is the default placeholder text when
			// the user has none.
			nameEdit.setText(nickname);
			break;
		case R.id.login_password_layout:
			Intent intent=new Intent(this,ModifyLoginPasswordActivity.class);
			// The same activity serves both screens: "login" false here for the login password,
			// true below for the pay password.
			intent.putExtra("login", false);
			startActivity(intent);
			break;
		case R.id.setting_coin_layout:
			// With no pay password set, the user is sent to the screen that creates one; otherwise
			// to the modify screen.
			if (noPayPassword) {
				startActivity(new Intent(this,SettingCoinPayPasswrodActivity.class));
			} else {
				Intent payPasswordIntent=new Intent(this,ModifyLoginPasswordActivity.class);
				payPasswordIntent.putExtra("login", true);
				startActivity(payPasswordIntent);
			}

			break;
		case R.id.login_out_btn:// 退出
			logout();
			break;
		}
	}

	/**
	 * 退出登录
	 */
	private void logout() {
		ServerApi.getInstance().logout(this,
				new UserSettingLogoutCallback(this, this));
	}

	/**
	 * 加载用户信息
	 */
	final void loadUserInfo() {
		if (UserSession.getInstance().hasToken()
				&& UserSession.getInstance().getLogin() != null) {

			ImageLoaderHelper.getInstance().displayImage(
					UserSession.getInstance().getLogin().getPortraitPath(), avatarView);
			// An empty nickname shows the default string and also stores it in nickname, so the
			// edit box opens with that text.
			if("".equals(UserSession.getInstance().getLogin().getNickname())){
				nickname=getString(R.string.user_name_default);
				nameView.setText(R.string.user_name_default);
			}else{
				nickname=UserSession.getInstance().getLogin().getNickname();
				nameView.setText(nickname);
			}
		}
	}

	/**
	 * 刷新支付密码的状态
	 */
	private void refreshPayStatus() {
		if (UserSession.getInstance().hasToken()
				&& UserSession.getInstance().getLogin() != null) {

			// "1" means a pay password exists (label "modify", flag false) and "2" means none
			// (label "not set", flag true); any other value leaves both unchanged.
			if ("1".equals(UserSession.getInstance().getLogin()
					.getPayPasswordStatus())) {
				payFlagView.setText(R.string.modify_str);
				noPayPassword = false;
			} else if ("2".equals(UserSession.getInstance().getLogin()
					.getPayPasswordStatus())) {
				payFlagView.setText(R.string.no_setting);
				noPayPassword = true;
			}
		}
	}

	/**
	 * 保存昵称
	 */
	final void saveNickname() {

		nickname = nameEdit.getText().toString().trim();
		// The trimmed name must be 1 to 6 characters: "  Tom " becomes "Tom" (3) and is sent,
		// while 7 characters gets the toast. nickname keeps the typed text even when it is
		// rejected.
		if ("".equals(nickname) || nickname.length() > 6) {
			showToast(getString(R.string.name_tips));
		} else {

			RequestParams params = new RequestParams();
			params.put("token", UserPrefs.getToken(this));
			params.put("nickname", nickname);
			ServerApi.getInstance().updateUser(this, params,
					new NameChangeCallback(this, this));
		}
	}

	@Override
	public void onCameraClick() {
		// When external storage is not mounted, the tap does nothing.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {

				photoFileName = "";
				// A millisecond timestamp gives each capture its own file name in the image
				// directory.
				photoFileName = System.currentTimeMillis() + ".jpg";
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				// EXTRA_OUTPUT makes the camera write the full image to this file. UIApplication
				// empties this directory on each launch.
				Uri imageUri = Uri.fromFile(new File(BitmapUtils.imageDir,
						photoFileName));
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, REQUEST_TAKE_PHOTO);

			} catch (Exception e) {

			}
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onPhotoClick() {
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent documentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			documentIntent.addCategory(Intent.CATEGORY_OPENABLE);
			documentIntent.setType("image/*");
			startActivityForResult(documentIntent, REQUEST_PICK);
		} else {
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_PICK_OLD);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String bitmapPath;
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_OLD
				&& resultCode == RESULT_OK && data != null) {
			Uri originalUri = data.getData();

			// Only URIs with an authority are queried; for any other URI this branch starts
			// nothing.
			if (!TextUtils.isEmpty(originalUri.getAuthority())) {
				Cursor cursor = getContentResolver().query(originalUri,
						new String[] { MediaStore.Images.Media.DATA },
						null, null, null);
				// A null cursor, an empty result or a missing DATA column all end in the toast,
				// with the cursor closed if one was returned.
				if (null == cursor || !cursor.moveToFirst()
						|| cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
					if (null != cursor) {
						cursor.close();
					}

					showToast(getString(R.string.picture_not_found));
				} else {
					cursor.moveToFirst();
					bitmapPath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					Intent cropIntent = new Intent(this, CutPicActivity.class);
					cropIntent.putExtra("bitmapPath",
							bitmapPath);
					startActivityForResult(cropIntent, REQUEST_CROP);

				}
			}
		} else if (requestCode == REQUEST_TAKE_PHOTO
				&& resultCode == RESULT_OK) {
			// The camera result is handled without reading data; the path is rebuilt from
			// photoFileName, which is why that name survives recreation.
			File file = new File(BitmapUtils.imageDir, photoFileName);
			Intent cropIntent = new Intent(this, CutPicActivity.class);
			cropIntent.putExtra("bitmapPath",
					file.getAbsolutePath());
			startActivityForResult(cropIntent, REQUEST_CROP);
		} else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
			avatarPath = data.getStringExtra("path");

			ImageLoaderHelper.getInstance().displayImage("file://" + avatarPath,
					avatarView);

		} else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK
				&& null != data) {

			String realPath = PathUtil.getRealPath(data.getData(), this);
			Intent cropIntent = new Intent(this, CutPicActivity.class);
			cropIntent.putExtra("bitmapPath",
					realPath);
			startActivityForResult(cropIntent, REQUEST_CROP);
		}
	}
}
