/*
 * Draws the ImageView's drawable as a centered circle, scaled so the image's shorter side spans
 * the circle's diameter, with an optional stroke ring outside it. The border attributes are read
 * once in the constructor. onDraw rebuilds the shader and its matrix on every pass from the
 * current view size, after getBitmap has turned any non-bitmap drawable into a bitmap.
 * super.onDraw is not called, so ImageView's own drawing and scaleType do not apply.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belribex.app.R;

/**
 * 圆形头像：图片按中心裁剪画成圆形，外面可加一圈边框（border_width、border_color）。
 */
public class CircleImageView extends ImageView {

	private int borderWidth;
	private int borderColor;
	/**
	 * ANTI_ALIAS_FLAG smooths the edge of the circle.
	 */
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		// Width defaults to 0, meaning no ring, and color defaults to black; the TypedArray is
		// recycled right after reading.
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle();
		// STROKE makes the border an outline instead of a filled disc.
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		// Nothing is drawn when there is no drawable or before layout gives the view a size.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The radius leaves room for the border inside the view. For a 100x80 view with
		// borderWidth 4: cx is 50, cy is 40 and radius is 36.
		float radius = Math.min(cx, cy) - borderWidth;
		// 按中心裁剪：短边撑满圆的直径
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Continuing that example with a 300x200 bitmap: scale is 72/200 = 0.36, giving a 108x72
		// image. The translation then centers it at (50 - 54, 40 - 36) = (-4, 4).
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		// CLAMP repeats the edge pixels if the image falls short, but the scale above already
		// makes it cover the circle.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, bitmapPaint);
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke is centered on its path, so radius plus half the width places the ring
			// between the image edge and min(cx, cy).
			canvas.drawCircle(cx, cy, radius + borderWidth / 2f, borderPaint);
		}
	}

	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size, such as a ColorDrawable reporting -1, fall back to the
		// view size. Math.max with 1 keeps createBitmap from ever getting 0.
		int w = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight());
		// A new bitmap is created on every draw for non-bitmap drawables.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
