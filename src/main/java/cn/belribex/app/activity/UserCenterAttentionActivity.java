/*
 * Two-tab user-center screen that swaps fragments into R.id.content. The posts tab
 * (ManagedPostFragment) is shown first, and the goods tab (PostListFragment) is the other one. A
 * tab button restyles the header, replaces the fragment and reloads that fragment's data, and
 * goodsTabSelected records which tab is showing. The delete button toggles delete controls in the
 * posts adapter, and only while the posts tab is active. A result for
 * ManagedPostFragment.REQUEST_CODE can remove the selected post.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.belribex.app.R;
import app.fragment.ManagedPostFragment;
import app.fragment.PostListFragment;

/**
 * 个人中心关注界面
 */
@SuppressLint("NewApi")
public class UserCenterAttentionActivity extends BaseFragemtActivity implements View.OnClickListener {
	
	private ImageView backImage;
	private Button goodsButton;		//店铺按钮
	private Button postButton;		//帖子按钮
	private Button deleteButton;    //删除按钮
	private LinearLayout headSelectLayout;
	private ManagedPostFragment postFragment;
	private PostListFragment goodsFragment;
	
	/**
	 * Starts false, as the posts tab is shown first.
	 */
	private boolean goodsTabSelected=false;
	/**
	 * Tracks whether delete controls are currently shown in the posts adapter; it keeps its value
	 * across tab switches.
	 */
	private boolean editMode=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_attention);
		initViews();
		showDefaultFragment();		
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		goodsButton = (Button) findViewById(R.id.goods_btn);
		postButton = (Button) findViewById(R.id.post_btn);
		deleteButton=(Button)findViewById(R.id.delete_btn);
		headSelectLayout=(LinearLayout)findViewById(R.id.head_select_layout);
		
		
		backImage.setOnClickListener(this);
		goodsButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}
	
	/**
	 * 创建两个fragment并显示默认页面
	 */
	private void showDefaultFragment() {
		// Both fragments are created once and reused by every tab switch, so each keeps its own
		// state between switches.
		goodsFragment = new PostListFragment(this);
		postFragment = new ManagedPostFragment(this);
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();      
		// Posts is the starting tab, which matches goodsTabSelected starting false.
		fragmentTransaction.replace(R.id.content, postFragment);
		postFragment.reloadPosts();
		fragmentTransaction.commit();
	}

	/**
	 * 监听按钮点击
	 */
	@SuppressLint("CommitTransaction")
	@Override
	public void onClick(View v) {
		// A transaction is started on every click and committed at the end; for back and delete
		// nothing is added, so an empty transaction is committed.
		FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.goods_btn://商店
			headSelectLayout.setBackgroundResource(R.drawable.repaire_sel);
			goodsButton.setTextColor(getResources().getColor(R.color.headcolor));
			postButton.setTextColor(getResources().getColor(R.color.white));
			if(goodsFragment!=null){
				fragmentTransaction.replace(R.id.content, goodsFragment);
				goodsFragment.reloadPosts();
			}
			goodsTabSelected=true;
			break;
		case R.id.post_btn://论坛
			headSelectLayout.setBackgroundResource(R.drawable.service_sel);
			postButton.setTextColor(getResources().getColor(R.color.headcolor));
			goodsButton.setTextColor(getResources().getColor(R.color.white));
			if(postFragment!=null){
				fragmentTransaction.replace(R.id.content, postFragment);
				postFragment.reloadPosts();
			}
			goodsTabSelected=false;
			break;
		case R.id.delete_btn://删除
			// Delete only acts on the posts tab; on the goods tab the press changes nothing.
			if(!goodsTabSelected){
				if(!editMode){//依据状态更改适配器
					// editMode is false here, so true is passed and controls appear; the else
					// branch passes false. Each press flips the view and the flag together.
					postFragment.getAdapter().setDeleteVisible(!editMode);
					postFragment.getAdapter().notifyDataSetChanged();
					editMode=true;
				}else{
					postFragment.getAdapter().setDeleteVisible(!editMode);
					postFragment.getAdapter().notifyDataSetChanged();
					editMode=false;
				}
			}
			break;
		}
		fragmentTransaction.commit();
		// 先建好列表页面，再处理已发出请求的回调
		getFragmentManager().executePendingTransactions();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the posts fragment's request code is handled; an "attentoinFlag" extra equal to "0"
		// drops the selected post from its list.
		if(requestCode==ManagedPostFragment.REQUEST_CODE){
			String flag=data.getStringExtra("attentoinFlag");
			if("0".equals(flag)){
				postFragment.removeSelectedPost();
			}
		}
	}
}
