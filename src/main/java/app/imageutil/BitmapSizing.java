/*
 * Sizing helpers for decoding images: a shared maximum size is read once from the OpenGL texture
 * limit, then callers fill in the missing target dimensions with resolveSize, pick a decode sample
 * step with calculateInSampleSize (capped against getMaxInSampleSize), and get a post-decode scale
 * factor from calculateScale. The FIT_INSIDE and CROP modes mirror each other throughout:
 * FIT_INSIDE keeps the whole image inside the target, while CROP keeps the target covered and lets
 * one side overflow.
 */
package app.imageutil;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 提供加载图像位图时需要的<i>采样大小</i>的计算方式 工具类。
 */
public final class BitmapSizing {

	/**
	 * Floor for both sides of maxSize, used when the reported texture limit is smaller.
	 */
	private static final int DEFAULT_MAX_SIZE = 2048;
	/**
	 * Set only in the static block and read by getMaxInSampleSize; width and height are always
	 * equal.
	 */
	private static ImageSize maxSize;

	static {
		// 使用 OpenGL 方式获取
		// 在元素中是整数数组，只有一个元素 [max-texture-size]
		// 最大纹理尺寸，比如：如果返回4096，意味着最大纹理是4096×4096的pixels。
		int[] maxTextureSizeArray = new int[1];
		// 通过 GLES10 类的静态方法获取，它是OpenGL的一个渲染API。GL_MAX_TEXTURE_SIZE是将要获取的参数
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
		int maxTextureSize = maxTextureSizeArray[0];
		// Math.max means the limit is never below 2048; a reported 0 or 1024 gives 2048, and 4096
		// stays 4096.
		int width = Math.max(maxTextureSize, DEFAULT_MAX_SIZE);
		int height = Math.max(maxTextureSize, DEFAULT_MAX_SIZE);
		maxSize = new ImageSize(width, height);
	}

	private BitmapSizing() {
	}

	/**
	 * 计算需要调整位图大小的目标尺寸（目标位图的宽、高由传递的初始参数来配置）
	 * 
	 * @param targetSize
	 *            需要调整的目标图片宽、高。宽或高不大于0 时，该项取<code>viewImageSize</code>的对应值。
	 * @param viewImageSize
	 *            目标 ImageView 的宽和高。
	 * @return 新的目标尺寸。如果<code>targetSize</code>的width、height都大于0时，该返回值与
	 *         <code>targetSize</code>的宽、高相同。
	 */
	public static ImageSize resolveSize(final ImageAware targetSize, final ImageSize viewImageSize) {
		// Each side is filled in on its own, so a target of 0x300 with a view of 480x800 gives
		// 480x300.
		int width = targetSize.getWidth();
		if (width <= 0) {// 如果 width 不大于0，则将 width 设置为viewImageSize的width
			width = viewImageSize.getWidth();
		}
		int height = targetSize.getHeight();
		if (height <= 0) {
			height = viewImageSize.getHeight();
		}
		return new ImageSize(width, height);
	}

	/**
	 * 计算出返回的 Bitmap图片样本应该是的大小
	 * 
	 * @param targetImageSize
	 *            你想要解码的图像的尺寸
	 * @param targetSize
	 *            目标尺寸
	 * @param scaleMode
	 *            采样模式 (<b>注：</b> 用于计算大小的最大值可以通过
	 *            {@link BitmapSizing#getMaxInSampleSize(ImageSize)}方法来获得)
	 * @param usePowerOf2
	 *            <i>inSampleSize</i> 是否必须是 power-of-two。若为<code>true</code>，则采样大小为
	 *            1,2,4,8,16...。
	 * @return 返回图片样本需要的新大小
	 */
	public static int calculateInSampleSize(final ImageSize targetImageSize, final ImageSize targetSize,
			final ViewScaleType scaleMode, final boolean usePowerOf2) {
		final int width = targetImageSize.getWidth();
		final int height = targetImageSize.getHeight();
		final int reqWidth = targetSize.getWidth();
		final int reqHeight = targetSize.getHeight();
		int sampleSize = 1;
		// 分别计算原始图片大小于目标图片大小的宽、高比例。
		final int wScale = width / reqWidth;
		final int hScale = height / reqHeight;
		switch (scaleMode) {
		case FIT_INSIDE:// 全部显示
			if (usePowerOf2) {
				int sampleWidth = width;
				int sampleHeight = height;

				// The loop keeps halving while either side would stay at or above the request;
				// 1000x600 with a 300x300 request stops at sample size 2.
				while ((sampleWidth / 2) >= reqWidth || (sampleHeight / 2) >= reqHeight) {
					sampleWidth /= 2;
					sampleHeight /= 2;
					sampleSize *= 2;
				}
			} else {
				sampleSize = Math.max(wScale, hScale);
			}
			break;

		case CROP:// 部分显示
			if (usePowerOf2) {
				int sampleWidth = width;
				int sampleHeight = height;

				// The loop halves only while both sides stay at or above the request, so the
				// result still covers the target on each side.
				while ((sampleWidth / 2) >= reqWidth && (sampleHeight / 2) >= reqHeight) {
					sampleWidth /= 2;
					sampleHeight /= 2;
					sampleSize *= 2;
				}
			} else {
				// The smaller ratio keeps both sides at least as large as the request; with ratios
				// 3 and 2 this gives 2, where FIT_INSIDE gives 3.
				sampleSize = Math.min(wScale, hScale);
			}
			break;
		}
		if (sampleSize < 1) {
			// 采样大小至少为 1
			sampleSize = 1;
		}
		return sampleSize;
	}

	public static int getMaxInSampleSize(ImageSize targetSize) {
		int width = targetSize.getWidth();
		int height = targetSize.getHeight();
		int orientedMaxWidth = maxSize.getWidth();
		int orientedMaxHeight = maxSize.getHeight();

		// The result rounds up so each side fits the maximum; a width of 5000 against 2048 gives
		// ceil(2.44) = 3.
		int widthSampleSize = (int) Math.ceil((float) width / orientedMaxWidth);
		int heightSampleSize = (int) Math.ceil((float) height / orientedMaxHeight);
		return Math.max(widthSampleSize, heightSampleSize);
	}

	public static float calculateScale(final ImageSize sourceSize, final ImageSize targetSize,
			final ViewScaleType scaleMode, final boolean usePowerOf2) {
		final int sourceWidth = sourceSize.getWidth();
		final int sourceHeight = sourceSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		final float widthScale = (float) sourceWidth / targetWidth;
		final float heightScale = (float) sourceHeight / targetHeight;

		// For source 1000x500 and target 200x200, the width ratio is 5 and the height ratio is
		// 2.5, so FIT_INSIDE takes this branch and CROP does not.
		boolean scaleByHeight = scaleMode == ViewScaleType.FIT_INSIDE && widthScale >= heightScale
				|| scaleMode == ViewScaleType.CROP && widthScale < heightScale;

		if (scaleByHeight) {
			// Continuing the example, FIT_INSIDE gives a height of 500/5 = 100 and returns
			// 200/1000 = 0.2. CROP instead gives a width of 1000/2.5 = 400 and returns 0.4.
			targetHeight = (int) (sourceHeight / widthScale);
		} else {
			targetWidth = (int) (sourceWidth / heightScale);
		}
		// Without power-of-two only a shrink on both sides counts. With power-of-two any change on
		// both sides counts, so 100x100 into 200x200 returns 2.0 instead of 1.
		boolean downscale = !usePowerOf2 && (targetWidth < sourceWidth && targetHeight < sourceHeight)
				|| usePowerOf2 && (targetWidth != sourceWidth && targetHeight != sourceHeight);
		if (downscale) {
			return (float) targetWidth / sourceWidth;
		} else {
			return 1;
		}
	}
}
