/*
 * Base for plain activities: it registers each instance with the application on creation, reports
 * resume and pause to PageTracker, and shows toasts through a single reused Toast.
 */
package cn.belribex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import app.stats.PageTracker;

public class BaseActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIApplication.getInstance().registerActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		PageTracker.onPageResume(this);
	}
	
	//复用同一个 Toast 实例显示文本
	private Toast toast;
	/**
	 * Reusing one Toast makes a new message replace the visible one instead of queuing behind it.
	 */
	public void showToast(String text){
		if(toast==null){
			toast=Toast.makeText(this, text, Toast.LENGTH_SHORT);
			toast.show();
		}else{
			toast.setText(text);
			toast.show();
		}
	}
	
	/**
	 * 加入购物车成功后的购物车商品数，显示数量的页面覆写
	 */
	public void updateCarCount(int count){
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		PageTracker.onPagePause(this);
	}
}
