/*
 * Shows a pull-to-refresh XListView of goods, filled with the integers 0 to 14 through
 * GoodsGridAdapter. Pull events go to a GoodsListListener, and the back image finishes the
 * activity.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.GoodsGridAdapter;
import cn.belribex.app.R;
import cn.belribex.app.view.XListView;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试列表
 */
public class GoodsShowActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backImage;
	private TextView headTitle;
	private List<Integer> items;
	XListView listView;
	/**
	 * The creation time, given to the list as its last refresh time.
	 */
	String listTag = AppUtil.currentTime();

	/**
	 * Created with the field, so it exists before initViews registers it.
	 */
	private XListView.PullRefreshListener loadListener = new GoodsListListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bargainshows);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.goods_title);
		listView = (XListView) findViewById(R.id.bargainshows);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(loadListener);
		listView.setRefreshTime(listTag);

		backImage.setOnClickListener(this);
		loadData();
	}

	/**
	 * Makes a new items list and a new adapter on each call, so repeated calls reset the list to
	 * 15 entries rather than appending to it.
	 */
	public void loadData() {
		int count = 15;
		items = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			items.add(i);
		}
		GoodsGridAdapter adapter = new GoodsGridAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;

		default:
			break;
		}
	}
}
