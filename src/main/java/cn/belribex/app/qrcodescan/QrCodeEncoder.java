/*
 * Turns text into a black-on-white QR Bitmap with ZXing. encode asks QRCodeWriter for a
 * size-by-size BitMatrix, copies each module into an ARGB int array (opaque black for set bits,
 * opaque white otherwise), and builds the Bitmap from that array.
 */
package cn.belribex.app.qrcodescan;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 生成二维码图片
 */
public class QrCodeEncoder {

	/**
	 * 把文字编成二维码
	 * 
	 * @param content 文字
	 * @param size 图片边长（像素）
	 */
	public static Bitmap encode(String content, int size) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Row-major layout: pixel (x, y) sits at y*width + x. For example, (3, 2) in a 200-wide
		// matrix is index 403.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Stride equals width because each row in the array is exactly one bitmap row.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
