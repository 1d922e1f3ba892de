/*
 * Gives the QR scan screen one built camera preview frame holding an encoded QR code and checks
 * that it finishes with RESULT_OK and the code's text as its "result" extra. The camera permission
 * is granted first. surfaceCreated is then called by hand on each registered surface callback so
 * the activity sets up its camera. Finally the frame goes in through the shadow camera's preview
 * callback.
 */
package cn.belribex.app.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.belribex.app.R;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

	@Test
	public void previewFrameWithQrCodeReturnsItsText() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		MipcaActivityCapture activity = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
		SurfaceView previewView = (SurfaceView) activity.findViewById(R.id.preview_view);
		SurfaceHolder holder = previewView.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(previewView).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}

		// 相机的一帧NV21：白底，中间是二维码的亮度，后面是色度
		Camera.Size size = activity.camera.getParameters().getPreviewSize();
		Bitmap qr = QrCodeEncoder.encode("1203", 200);
		int[] pixels = new int[200 * 200];
		qr.getPixels(pixels, 0, 200, 0, 0, 200, 200);
		// NV21 holds a full-size luma plane followed by a chroma plane half that size, so
		// width*height*3/2 bytes; 128 is neutral chroma and 255 is white luma.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
		// Centres the 200x200 code; for a 640x480 preview it starts at left 220 and top 140.
		int left = (size.width - 200) / 2;
		int top = (size.height - 200) / 2;
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				// The low byte of each ARGB pixel is its blue channel, and since the code's pixels
				// are black or white it serves as their luma.
				frame[(top + y) * size.width + left + x] = (byte) (pixels[y * 200 + x] & 0xff);
			}
		}
		shadowOf(activity.camera).invokePreviewCallback(frame);

		ShadowActivity shadowActivity = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowActivity.getResultCode());
		assertEquals("1203", shadowActivity.getResultIntent().getStringExtra("result"));
	}
}
