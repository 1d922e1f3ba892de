/*
 * Camera lifetime follows both the activity and its preview surface. onResume opens the camera if
 * the surface already exists, or registers for surfaceCreated to open it later, and onPause
 * releases it. initCamera does nothing while a camera is held or permission is missing. Each
 * preview frame goes to onPreviewFrame, which tries one decode and, on success, detaches the
 * callback, returns the text and finishes.
 */
package cn.belribex.app.qrcodescan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import cn.belribex.app.R;

import java.io.IOException;

/**
 * 扫描二维码：预览相机画面，逐帧识别，识别到后把文字放在"result"里返回
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private SurfaceView previewView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether it can
	 * open the camera now.
	 */
	private boolean hasSurface;
	/**
	 * Null whenever no camera is held; initCamera and onPause both rely on this.
	 */
	Camera camera;
	/**
	 * A single reader is reused for every frame and reset after each attempt.
	 */
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		// requestPermissions exists only from API 23. hasCameraPermission returns true below that,
		// so this call is never reached on older devices.
		if (!hasCameraPermission()) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
		}
	}

	private boolean hasCameraPermission() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 不给相机权限就没法扫描，关闭界面；给了的话onResume会打开相机
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// An empty grantResults array also counts as denied and closes the screen.
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = previewView.getHolder();
		// With the surface already alive the camera opens immediately; otherwise surfaceCreated
		// opens it once the surface appears.
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is cleared before stopPreview and release so that no frame reaches a
			// released camera. Setting camera to null lets initCamera reopen it on the next
			// resume.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void initCamera(SurfaceHolder holder) {
		if (camera != null || !hasCameraPermission()) {
			return;
		}
		try {
			// Camera.open() with no argument opens the first back-facing camera.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// 竖屏显示
		camera.setDisplayOrientation(90);
		// Frame callbacks are registered before startPreview, so the first frame is already
		// delivered to onPreviewFrame.
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		initCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is released in onPause.
		hasSurface = false;
	}

	/**
	 * 每一帧预览（NV21格式，前面是亮度）都试着识别一次
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole frame serves as the crop (left 0, top 0, full width and height) without
		// mirroring, so only the Y plane is read. For a 640x480 preview, that is the first 307200
		// bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Detaching the callback stops further frames from being decoded after a hit, before
			// finish takes effect.
			camera.setPreviewCallback(null);
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// 这一帧没有识别出二维码，等下一帧
		} finally {
			// Runs after every attempt, success or failure, so no state carries over to the next
			// frame.
			reader.reset();
		}
	}
}
