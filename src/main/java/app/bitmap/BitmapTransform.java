/*
 * Declares one hook that builds a new Bitmap from a given source Bitmap.
 */
package app.bitmap;

import android.graphics.Bitmap;

/**
 * 定义获取新 Bitmap对象的接口
 */
public interface BitmapTransform {
	Bitmap transform(Bitmap source);
}
