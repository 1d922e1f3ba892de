/*
 * Lets the user crop an image and upload it. The "bitmapPath" extra is decoded with 720 by 1280
 * bounds and shown in CutPicView. On done, the crop is stored in cutBitmap and saved as a
 * timestamped JPEG in BitmapUtils.imageDir. It is uploaded only if that save succeeds. The upload
 * sends multipart data with the user's token through ServerApi.updatePhoto, and
 * HeadImageUploadCallback handles the result. Cancel just closes the screen.
 */
package cn.belribex.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.view.CutPicView;
import app.util.BitmapUtils;
import app.util.UserPrefs;

import http.RequestParams;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import com.example.network.NetworkLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class CutPicActivity extends BaseActivity implements View.OnClickListener {

	private CutPicView cutView;

	/**
	 * Static, so the last crop stays reachable through the class after this activity ends; each
	 * done press overwrites it.
	 */
	public static Bitmap cutBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_pic);

		initViews();
	}

	private void initViews() {
		cutView = (CutPicView) findViewById(R.id.cut_pic_view);

		if (getIntent() != null) {
			// Decoded with 720 and 1280 as the size bounds passed to BitmapUtils.decodeSampled.
			String path = getIntent().getStringExtra("bitmapPath");
			Bitmap bitmap = BitmapUtils.decodeSampled(path, 720, 1280);
			cutView.setBitmap(bitmap);
		}

		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_done:
			// 剪切图片
			cutBitmap = cutView.getCutBitmap();

			// 保存
			File imageFile = new File(BitmapUtils.imageDir,
					System.currentTimeMillis() + ".jpg");
			try {
				// If saving throws, the break in the catch leaves the case before uploadFile, so a
				// file that failed to save is never sent.
				BitmapUtils.saveBitmap(cutBitmap, imageFile.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
				showToast(getString(R.string.get_failer));
				break;
			}
			// 上传图片
			uploadFile(imageFile);

			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}

	/**
	 * Builds the request in two steps. The token goes in as a string parameter and the saved image
	 * as a file parameter under "files". Both are then copied into one STRICT-mode UTF-8
	 * MultipartEntity, which is set back on the same params object.
	 */
	private void uploadFile(File imageFile) {
		RequestParams params = new RequestParams();
		params.addStringParam("token", UserPrefs.getToken(this));
		params.addFileParam("files", new File(imageFile.getAbsolutePath()));

		List<NameValuePair> stringParams = params.getStringParams();

		HashMap<String, List<FileBody>> fileParams = params.getFileParams();

		MultipartEntity multipartEntity = new MultipartEntity(
				HttpMultipartMode.STRICT, null, Charset.forName("utf-8"));

		// A pair whose StringBody cannot be built is logged and skipped, and the remaining pairs
		// are still added.
		if (stringParams != null && !stringParams.isEmpty()) {
			for (NameValuePair pair : stringParams) {
				try {
					multipartEntity.addPart(pair.getName(), new StringBody(pair.getValue()));
				} catch (UnsupportedEncodingException e) {
					NetworkLogger.logError(e.getMessage(), e);
				}
			}
		}

		if (fileParams != null && !fileParams.isEmpty()) {
			// Each FileBody under a key becomes its own part carrying that key.
			for (Map.Entry<String, List<FileBody>> entry : fileParams.entrySet()) {
				for (FileBody fileBody : entry.getValue()) {
					multipartEntity.addPart(entry.getKey(), fileBody);
				}
			}
		}
		
		params.setEntity(multipartEntity);

		// The callback receives the saved file together with this activity.
		ServerApi.getInstance().updatePhoto(this, 
				params,
				new HeadImageUploadCallback(this, this, imageFile));
	}

}
