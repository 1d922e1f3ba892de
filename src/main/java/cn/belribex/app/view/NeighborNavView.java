/*
 * One tab of a horizontal navigation bar, with a title and an underline inflated into this
 * vertical layout and setters for text, shared colour and underline visibility.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belribex.app.R;

/**
 * 邻里页顶部横向导航条上的一个标签：标题加下划线，选中时显示下划线。
 */
public class NeighborNavView extends LinearLayout {

	private TextView titleView;
	private View lineView;

	public NeighborNavView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.neighbor_nav_item_layout, this, true);
		titleView = (TextView) findViewById(R.id.nav);
		lineView = findViewById(R.id.bottom_line);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/** 标题和下划线同色 */
	public void setTitleColor(int color) {
		titleView.setTextColor(color);
		lineView.setBackgroundColor(color);
	}

	public void setUnselected(boolean unselected) {
		// INVISIBLE rather than GONE keeps the underline's space, so the tab's height does not
		// change when selection changes.
		lineView.setVisibility(unselected ? View.INVISIBLE : View.VISIBLE);
	}
}
