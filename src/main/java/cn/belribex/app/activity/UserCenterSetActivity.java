/*
 * Settings screen of the user center whose only wired control is the back view, found as
 * R.id.user_back_image, which finishes the activity.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.belribex.app.R;

/**
 * 个人中心设置界面
 */
public class UserCenterSetActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_set);
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		backImage=(ImageView)findViewById(R.id.user_back_image);
		backImage.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_back_image:
			finish();
			break;
		default:
			break;
		}
	}
}
