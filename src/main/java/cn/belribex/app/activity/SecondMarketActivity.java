/*
 * Lists second-market posts in a pull-to-refresh XListView and opens a compose screen for new
 * posts. loadPosts asks the server for one page of type-2 posts for the session's village, and
 * SecondMarketLoadCallback receives the reply. refreshFirstPage resets page to 1 and clears the
 * list before loading again, and the loading flag stops it from starting while a refresh is
 * pending. A successful return from the compose screen clears the flag and forces a refresh.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.SecondMarketAdapter;
import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.Post;
import cn.belribex.app.view.XListView;
import http.RequestParams;
import app.util.AppUtil;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级市场页
 *
 */
public class SecondMarketActivity extends BaseActivity implements	View.OnClickListener{

	public static final int SECOND_MARKET_TYPE = 2;
	private ImageView backImage;
	private TextView headTitle;
	private Button postButton;
	private final int pageType = SECOND_MARKET_TYPE;
	/**
	 * The adapter is built on this same list, so changing the list and calling
	 * notifyDataSetChanged is how the screen updates.
	 */
	List<Post> posts  = new ArrayList<Post>();
	XListView listView;
	SecondMarketAdapter postAdapter;
	/**
	 * page starts at 1 and is sent with every request, together with rows fixed at 10.
	 */
	int page = 1;
	private int rows = 10;
	/**
	 * The refresh time shown by the list is captured once, when the activity is created.
	 */
	String refreshTime = AppUtil.currentTime();
	public boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_market);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		postButton = (Button) findViewById(R.id.post);
		headTitle.setText(R.string.secondary_market_hint);
		listView = (XListView) findViewById(R.id.dateshows);
		postAdapter = new SecondMarketAdapter(this,
				posts);
		listView.setAdapter(postAdapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setListViewListener(refreshListener);
		listView.setRefreshTime(refreshTime);
		listView.setOnItemClickListener(itemClickListener);
		backImage.setOnClickListener(this);
		postButton.setOnClickListener(this);
		reloadPosts();
	}
	
	/**
	 * Only delegates to loadPosts, with whatever page is current.
	 */
	public void reloadPosts() {
		loadPosts();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.post:
			Intent intent = new Intent(this, SendCommonPostActivity.class);
			intent.putExtra("type", SECOND_MARKET_TYPE);
			// Request code 1 is the case onActivityResult matches to refresh after a new post.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	
	public void loadPosts() {
		// Without a village UUID nothing is requested, and the list's refresh and load-more
		// indicators are stopped so they do not keep showing.
		if (UserSession.getInstance().getVillageUuid() != null) {
			RequestParams params = new RequestParams();
			params.addParameter("vallageUuid", UserSession.getInstance()
					.getVillageUuid());
			params.addParameter("invitationType", String.valueOf(pageType));
			params.addParameter("page", String.valueOf(page));
			params.addParameter("rows", String.valueOf(rows));
			ServerApi.getInstance().findInvitationPage(this, params,
					new SecondMarketLoadCallback(this, this));
		} else {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	
	private XListView.PullRefreshListener refreshListener = new SecondMarketRefreshListener(this);
	
	public void refreshFirstPage() {
		// Does nothing while loading is true; the flag is set right after loadPosts is called.
		// onActivityResult clears the flag first, so a post just made always triggers a reload.
		if(!loading){
			page = 1;
			posts.clear();
			postAdapter.notifyDataSetChanged();
			loadPosts();
			loading = true;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new SecondMarketItemClickListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 1:
				loading = false;
				refreshFirstPage();
				break;
			default:
				break;
			}
		}
	}
	
}
