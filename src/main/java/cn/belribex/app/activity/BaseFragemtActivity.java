/*
 * Fragment-based counterpart of BaseActivity, with the same registration on creation, the same
 * single-Toast helper, and the same PageTracker reports on resume and pause.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import app.stats.PageTracker;

public class BaseFragemtActivity extends FragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIApplication.getInstance().registerActivity(this);
	}
	
	//复用同一个 Toast 实例显示文本
	private Toast toast;
	public void showToast(String text){
		if(toast==null){
			toast=Toast.makeText(this, text, Toast.LENGTH_SHORT);
			toast.show();
		}else{
			toast.setText(text);
			toast.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		PageTracker.onPageResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		PageTracker.onPagePause(this);
	}
}
