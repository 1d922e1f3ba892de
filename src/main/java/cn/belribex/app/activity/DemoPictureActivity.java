/*
 * Test screen for QR scanning and picture picking. The test button opens MipcaActivityCapture, and
 * a successful scan's "result" string is shown in a toast. As a PhotoPickPopup.PhotoPickListener,
 * it can also start the camera to write into a timestamped file in BitmapUtils.imageDir, or open
 * the system picker for any image type. Each launch uses its own request code so onActivityResult
 * can tell the replies apart.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.belribex.app.R;
import cn.belribex.app.qrcodescan.MipcaActivityCapture;
import popup.PhotoPickPopup;
import app.util.BitmapUtils;

import java.io.File;

public class DemoPictureActivity extends BaseActivity implements
		View.OnClickListener, PhotoPickPopup.PhotoPickListener {

	private Button testButton;
	private ImageView imageView;
	/**
	 * The three request codes must stay distinct, because onActivityResult switches on them.
	 */
	private static final int REQUEST_CODE_SCAN = 1;
	private static final int REQUEST_CODE_CAMERA = 3;
	private static final int REQUEST_CODE_GALLERY = 2;

	/**
	 * File name handed to the camera, set anew on each camera request as the current millisecond
	 * count followed by .jpg.
	 */
	private String photoName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_layout);
		testButton = (Button) findViewById(R.id.test_btn);
		testButton.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.image);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(DemoPictureActivity.this, MipcaActivityCapture.class);
		// With CLEAR_TOP, if the capture activity is already in the task, the activities above it
		// are closed instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, REQUEST_CODE_SCAN);
	}

	@Override
	public void onCameraClick() {
		// 照相取图
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// When external storage is not mounted, or building the intent throws, no camera is
			// launched and nothing is shown.
			try {
				photoName = "";
				photoName = System.currentTimeMillis() + ".jpg";

				Intent intent = new Intent();
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				// 文件路径
				Uri uri = Uri.fromFile(new File(BitmapUtils.imageDir, photoName));
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT asks the camera app to write the full image to this file URI.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, REQUEST_CODE_CAMERA);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onPhotoClick() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_SCAN:
			// The scan result is read only on RESULT_OK; a cancelled scan is ignored.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("result");

				Toast.makeText(this, scanResult, Toast.LENGTH_SHORT).show();
			}
			break;

		case REQUEST_CODE_GALLERY:
			break;
		}
	}
}
