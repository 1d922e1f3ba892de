/*
 * Lets the user write a post with text and up to three images, then sends it as a multipart
 * request. A gallery or camera result for the slot at selectedIndex comes back in
 * onActivityResult. It is scaled into a new file under BitmapUtils.imageDir, shown in that slot,
 * and its path is stored as the slot's tag. On submit, onClick checks the text length and adds
 * every tagged path as a file part before ServerApi.addInvitation sends it. photoFileName and
 * selectedIndex are kept across recreation through the saved instance state.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import cn.belribex.app.R;
import com.example.network.LogUtil;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import http.RequestParams;
import popup.FilterPopup;
import popup.PhotoPickPopup;
import app.util.BitmapUtils;
import app.util.ImageLoaderHelper;
import app.util.PathUtil;
import app.util.UserPrefs;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 帖子发布页
 *
 */
public class PostActivity extends BaseActivity implements View.OnClickListener,
		PhotoPickPopup.PhotoPickListener {

	private ImageView backImage;
	private TextView headTitle;

	TextView titleView;
	private Button completeButton;
	ImageView imageAdd1;
	ImageView imageAdd2;
	ImageView imageAdd3;
	FilterPopup pickerPopup;
	private EditText contentEdit;
	ImageView imageDelete1;
	ImageView imageDelete2;
	ImageView imageDelete3;

	/**
	 * Names the file the camera is asked to write. It is saved in onSaveInstanceState because the
	 * activity can be recreated while the camera app is in front, and the capture branch of
	 * onActivityResult needs the name to find the image.
	 */
	private String photoFileName = "";
	/**
	 * Each view's tag is the path of its scaled image. A non-empty tag is what marks a slot as
	 * filled, both when sending and in refreshDeleteButtons.
	 */
	private ImageView[] imageViews = new ImageView[3];
	/**
	 * Sent as the invitationType parameter; it starts at 1.
	 */
	int invitationType = 1;
	/**
	 * Request codes that onActivityResult uses to tell which picker returned.
	 */
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	private static final int REQUEST_PICK_IMAGE = 2;
	private static final int REQUEST_OPEN_DOCUMENT = 3;
	/**
	 * Picks which of the three slots a returned image fills. It indexes imageViews directly, so it
	 * must stay within 0 to 2.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved camera file name and slot index are restored before the views are built, so a
		// result that arrives after recreation still lands in the right slot.
		if (savedInstanceState != null) {
			photoFileName = savedInstanceState.getString("photoFileName");
			selectedIndex = savedInstanceState.getInt("selectedIndex");
		}
		setContentView(R.layout.post);
		initViews();
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoFileName", photoFileName);
		outState.putInt("selectedIndex", selectedIndex);
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.post_hint);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		imageAdd1 = (ImageView) findViewById(R.id.image_add_1);
		imageAdd1.setOnClickListener(addImageListener);

		imageAdd2 = (ImageView) findViewById(R.id.image_add_2);
		imageAdd2.setOnClickListener(addImageListener);
		imageAdd3 = (ImageView) findViewById(R.id.image_add_3);
		imageAdd3.setOnClickListener(addImageListener);

		imageViews[0] = imageAdd1;
		imageViews[1] = imageAdd2;
		imageViews[2] = imageAdd3;

		imageDelete1 = (ImageView) findViewById(R.id.image_delete1);
		imageDelete1.setOnClickListener(deleteImageListener);
		imageDelete2 = (ImageView) findViewById(R.id.image_delete2);
		imageDelete2.setOnClickListener(deleteImageListener);
		imageDelete3 = (ImageView) findViewById(R.id.image_delete3);
		imageDelete3.setOnClickListener(deleteImageListener);

		completeButton = (Button) findViewById(R.id.complete_btn);
		completeButton.setOnClickListener(this);
	}

	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.title:
			pickerPopup = new FilterPopup(PostActivity.this, popupListener);
			pickerPopup.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.complete_btn:
			String content = contentEdit.getText().toString();
			// The raw text length is checked against both bounds. For example, 9 characters shows
			// content_tips, 201 shows content_tips2, and 10 to 200 continue.
			if (content.length() < 10) {
				showToast(getString(R.string.content_tips));
				return;
			}
			if (content.length() > 200) {
				showToast(getString(R.string.content_tips2));
				return;
			}

			RequestParams params = new RequestParams();
			params.addParameter("token", UserPrefs.getToken(this));
			params.addParameter("vallageUuid", UserPrefs.getVillageUuid(this));
			params.addParameter("invitationType", String.valueOf(invitationType));
			params.addParameter("content", content);

			// Slots whose tag is null or empty are skipped. With images only in the first and
			// third slots, two files are added, both under the name "files".
			for (ImageView imageView : imageViews) {
				if (!TextUtils.isEmpty((String) imageView.getTag())) {
					params.addFile("files", new File((String) imageView.getTag()));
				}
			}

			List<NameValuePair> otherParts = params.getParameters();
			HashMap<String, List<FileBody>> fileParts = params.getFileParameters();
			MultipartEntity multipartEntity = null;
			// Plain parameters become UTF-8 string parts, and each file is added as a part under
			// its own key.
			multipartEntity = new MultipartEntity(HttpMultipartMode.STRICT, null,
					Charset.forName("utf-8"));

			if (otherParts != null && !otherParts.isEmpty()) {
				for (NameValuePair pair : otherParts) {
					try {
						// If encoding fails, the error is logged and only that field is left out;
						// the request is still built and sent.
						multipartEntity.addPart(pair.getName(), new StringBody(
								pair.getValue(), Charset.forName("utf-8")));
					} catch (UnsupportedEncodingException e) {
						LogUtil.error(e.getMessage(), e);
					}
				}
			}

			if (fileParts != null && !fileParts.isEmpty()) {
				for (Map.Entry<String, List<FileBody>> entry : fileParts.entrySet()) {
					for (FileBody file : entry.getValue()) {
						multipartEntity.addPart(entry.getKey(), file);
					}
				}
			}

			// The finished entity is attached to the same params object, and PostSendCallback
			// receives the server's reply.
			params.setBodyEntity(multipartEntity);

			ServerApi.getInstance().addInvitation(this, params, new PostSendCallback(this, this));
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the delete icon for each slot whose tag is set; slot 0, 1 or 2 maps to imageDelete1, 2
	 * or 3. This method only ever makes icons visible.
	 */
	private void refreshDeleteButtons() {
		for (int i = 0; i < imageViews.length; i++) {
			if (imageViews[i].getTag() != null && i == 0) {
				imageDelete1.setVisibility(View.VISIBLE);
			} else if (imageViews[i].getTag() != null && i == 1) {
				imageDelete2.setVisibility(View.VISIBLE);
			} else if (imageViews[i].getTag() != null && i == 2) {
				imageDelete3.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * These listeners are field initializers, so they exist before onCreate runs and initViews can
	 * attach them.
	 */
	private View.OnClickListener popupListener = new PostCategoryClickListener(this);

	private View.OnClickListener addImageListener = new PostImageAddClickListener(this);

	private View.OnClickListener deleteImageListener = new PostImageDeleteClickListener(this);

	@Override
	public void onCameraClick() {
		// The camera is launched only while external storage is mounted. Otherwise, or if building
		// the intent throws, the tap does nothing.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				photoFileName = "";
				// The capture file is named after the current time in milliseconds plus ".jpg".
				photoFileName = (System.currentTimeMillis() + ".jpg");
				Intent captureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				Uri imageUri = Uri.fromFile(new File(
						BitmapUtils.imageDir, this.photoFileName));
				captureIntent.putExtra("orientation", 0);
				// EXTRA_OUTPUT makes the camera write the full image to this file, so the capture
				// branch of onActivityResult reads the file rather than the returned intent.
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
				return;
			} catch (Exception e) {
				return;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onPhotoClick() {
		Intent pickIntent = new Intent();
		// On API 19 and above the document picker is used, and its result is resolved through
		// PathUtil. Older versions use ACTION_GET_CONTENT, and that result is resolved by querying
		// the media DATA column.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
		} else {
			pickIntent.setAction(Intent.ACTION_GET_CONTENT);
			pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
			pickIntent.setType("image/*");
			startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_PICK_IMAGE
				&& resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			// A URI with no authority is ignored and the slot is left unchanged.
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				// 查询选择图片
				Cursor cursor = getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				// 返回 没找到选择图片
				if (null == cursor || !cursor.moveToFirst()
						|| cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
					// The cursor is closed on this path too, before the picture_not_found toast
					// ends the handling.
					if (null != cursor) {
						cursor.close();
					}
					showToast(getString(R.string.picture_not_found));
					return;
				}
				cursor.moveToFirst();
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
				// The picked image is scaled into a fresh time-named file of at most 720 by 1280.
				// That copy, not the source, is shown, tagged and later uploaded.
				File photoFile = new File(BitmapUtils.imageDir,
						System.currentTimeMillis() + ".jpg");
				BitmapUtils.decodeSampledToFile(path,
						photoFile.getAbsolutePath(), 720, 1280);
				ImageLoaderHelper.getInstance().displayImage(
						"file://" + photoFile.getAbsolutePath(),
						imageViews[selectedIndex]);
				imageViews[selectedIndex].setTag(photoFile.getAbsolutePath());
				refreshDeleteButtons();
			}
		} else if (requestCode == REQUEST_OPEN_DOCUMENT
				&& resultCode == RESULT_OK && data != null) {
			String path = PathUtil.getRealPath(data.getData(), this);
			File photoFile = new File(BitmapUtils.imageDir,
					System.currentTimeMillis() + ".jpg");
			BitmapUtils.decodeSampledToFile(path,
					photoFile.getAbsolutePath(), 720, 1280);
			ImageLoaderHelper.getInstance().displayImage(
					"file://" + photoFile.getAbsolutePath(),
					imageViews[selectedIndex]);
			imageViews[selectedIndex].setTag(photoFile.getAbsolutePath());
			refreshDeleteButtons();
		} else if (requestCode == REQUEST_CAPTURE_IMAGE
				&& resultCode == RESULT_OK) {
			// The capture is read back from the file named by photoFileName, which is why that
			// name is kept across recreation.
			File photoFile = new File(BitmapUtils.imageDir, this.photoFileName);
			File smallPhotoFile = new File(BitmapUtils.imageDir,
					System.currentTimeMillis() + ".jpg");
			BitmapUtils.decodeSampledToFile(photoFile.getAbsolutePath(),
					smallPhotoFile.getAbsolutePath(), 720, 1280);
			ImageLoaderHelper.getInstance().displayImage(
					"file://" + smallPhotoFile.getAbsolutePath(),
					imageViews[selectedIndex]);
			imageViews[selectedIndex].setTag(smallPhotoFile.getAbsolutePath());
			refreshDeleteButtons();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
