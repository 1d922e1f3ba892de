/*
 * Home-screen shortcut cell that stacks an icon above a centred 13sp caption. The setters only
 * store values, and nothing appears until applyContent copies both into the child views, so
 * callers set icon and title first and then apply.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页快捷入口：上面图标，下面标题。先 setIcon、setTitle，再 applyContent 显示。
 */
public class CustomImageView extends LinearLayout {

	private ImageView iconView;
	private TextView titleView;
	/**
	 * Drawable resource id kept until applyContent; it stays 0 if setIcon is never called.
	 */
	private int icon;
	private String title;

	public CustomImageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		iconView = new ImageView(context);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(13);
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 把设置好的图标和标题显示出来 */
	public void applyContent() {
		iconView.setImageResource(icon);
		titleView.setText(title);
	}
}
