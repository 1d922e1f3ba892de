/*
 * Lists the signed-in user's own posts with pull-down refresh. Each request goes through
 * findMyInvitationPage with the stored token and the current page, and MyPostListCallback receives
 * the result. The posts list is shared with MyPostAdapter, and page and listView are
 * package-visible for the helper classes built with this activity. The right header icon toggles
 * delete controls, and tapping a row opens NeighborhoodDetailActivity for that post.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.MyPostAdapter;
import http.RequestParams;
import app.api.ServerApi;
import cn.belribex.app.modle.Post;
import app.util.AppUtil;
import app.util.UserPrefs;
import cn.belribex.app.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息－我的帖子界面
 */
public class UserCenterMyPostActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backImage;
	private TextView titleView;
	private ImageView rightImage;

	XListView listView;
	MyPostAdapter adapter;
	List<Post> posts = new ArrayList<Post>();
	int page = 1;
	/**
	 * The list's refresh-time label starts as the time the activity was created.
	 */
	String listTag = AppUtil.currentTime();

	private boolean editMode = false;
	private XListView.PullRefreshListener loadListener = new MyPostRefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_my_post);
		initViews();
		loadPosts();
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getString(R.string.user_my_post));

		rightImage = (ImageView) findViewById(R.id.right_imageview);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.my_post_listview);
		listView.setPullRefreshEnable(true);
		// Pulling up to load more is off, so only pull-down refresh reaches loadListener.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(loadListener);
		listView.setRefreshTime(listTag);// 设置时间

		listView.setOnItemClickListener(this);
		adapter = new MyPostAdapter(this, posts, false);
		listView.setAdapter(adapter);
	}

	/**
	 * 加载我的帖子
	 */
	final void loadPosts() {
		RequestParams params = new RequestParams();
		params.put("token", UserPrefs.getToken(this));
		params.put("page", String.valueOf(page));
		// Each request asks for 10 rows of page `page`; this screen passes the size as a literal,
		// not through a field.
		params.put("rows", String.valueOf(10));
		ServerApi.getInstance().findMyInvitationPage(this, params,
				new MyPostListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.right_imageview:
			if (!editMode) {// 依据状态更改适配器
				// Passes !editMode before flipping it: the first press shows delete controls, the
				// next hides them.
				adapter.setDeleteVisible(!editMode);
				adapter.notifyDataSetChanged();
				editMode = true;
			} else {
				adapter.setDeleteVisible(!editMode);
				adapter.notifyDataSetChanged();
				editMode = false;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, NeighborhoodDetailActivity.class);
		// Positions are offset by one, so tapping position 1 opens posts.get(0) and position 0
		// never maps to a post.
		intent.putExtra("uuid", posts.get(position - 1).getUuid());
		startActivity(intent);
	}
}
