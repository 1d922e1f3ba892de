/*
 * Avatar crop view in which one Matrix maps the bitmap onto the view, a centred square frame marks
 * the crop, and drags and pinches edit that matrix. After each gesture step, fixMatrix pulls the
 * image back so it still covers the frame. resetMatrix rebuilds the frame and the matrix whenever
 * the bitmap or the view size changes. getCutBitmap runs the frame through the inverse matrix to
 * find which bitmap pixels it covers.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁剪头像：中间一个正方形框，图片可拖动、双指缩放，始终盖满框；getCutBitmap 取出框内的正方形图片。
 */
public class CutPicView extends View {

	private Bitmap bitmap;
	/**
	 * Bitmap-to-view transform and the only state the gestures change; onDraw and getCutBitmap
	 * both read it.
	 */
	private Matrix matrix = new Matrix();
	private RectF frame = new RectF();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;

	public CutPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scaling about the pinch focus keeps the point under the fingers in place;
				// fixMatrix then undoes any shrink below the frame.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				fixMatrix();
				invalidate();
				return true;
			}
		});
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		resetMatrix();
		invalidate();
	}

	/** 框内的正方形图片（原图分辨率） */
	public Bitmap getCutBitmap() {
		if (bitmap == null) {
			return null;
		}
		Matrix inverse = new Matrix();
		// The inverse maps view coordinates back to bitmap pixels: with scale 2 and translation
		// (100, 50), a frame edge at view x 300 maps to bitmap x 100.
		matrix.invert(inverse);
		RectF src = new RectF(frame);
		inverse.mapRect(src);
		Rect r = new Rect();
		src.round(r);
		if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
			return null;
		}
		// After rounding and clipping, width and height can differ, so the smaller side keeps the
		// result square.
		int side = Math.min(r.width(), r.height());
		return Bitmap.createBitmap(bitmap, r.left, r.top, side, side);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	/** 框取短边的五分之四居中；图片按比例盖满框并居中 */
	private void resetMatrix() {
		int w = getWidth();
		int h = getHeight();
		// Example: a 1080x1920 view gives side 864 and frame (108, 528, 972, 1392).
		float side = Math.min(w, h) * 4 / 5f;
		frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		// Before the first layout the size is 0, so only the empty frame is stored; onSizeChanged
		// runs this again once the real size is known.
		if (bitmap == null || side == 0) {
			return;
		}
		// Scaling by the shorter bitmap side fits that side to the frame exactly and lets the
		// longer side overhang: a 2000x1500 bitmap with side 864 gets scale 0.576, giving
		// 1152x864.
		float scale = side / Math.min(bitmap.getWidth(), bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
	}

	/** 不许缩到比框小，也不许拖出框 */
	private void fixMatrix() {
		RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(imageRect);
		if (imageRect.width() < frame.width() || imageRect.height() < frame.height()) {
			// The larger ratio brings both sides at least up to frame size, and scaling about the
			// frame centre keeps the image around the crop.
			float scale = Math.max(frame.width() / imageRect.width(), frame.height() / imageRect.height());
			matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
			imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(imageRect);
		}
		float dx = 0;
		float dy = 0;
		// The image is now at least as large as the frame, so on each axis only one side can show
		// a gap, and one shift per axis closes it.
		if (imageRect.left > frame.left) {
			dx = frame.left - imageRect.left;
		} else if (imageRect.right < frame.right) {
			dx = frame.right - imageRect.right;
		}
		if (imageRect.top > frame.top) {
			dy = frame.top - imageRect.top;
		} else if (imageRect.bottom < frame.bottom) {
			dy = frame.bottom - imageRect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, paint);
		// 框外变暗，框画白边
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x99000000);
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(frame, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 单指拖动；双指时交给缩放
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fixMatrix();
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后以剩下的手指为起点，免得图片跳动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		}
		return true;
	}
}
