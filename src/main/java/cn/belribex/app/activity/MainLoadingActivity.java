/*
 * Shows a loading screen and, after 2000 ms on a Handler created in onCreate, runs
 * GuideStartRunnable when the isFirst preference is true or was never stored, and
 * MainStartRunnable otherwise.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.os.Handler;

import cn.belribex.app.R;
import app.util.PreferenceHelper;

public class MainLoadingActivity extends BaseActivity {

	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bg_main_loading);
		handler = new Handler();
		checkFirstRun();
		
	}

	private void checkFirstRun() {
		if (new PreferenceHelper(this).getBoolean("isFirst", true)) {
			handler.postDelayed(new GuideStartRunnable(
					MainLoadingActivity.this), 2000);
		}
		else {
			handler.postDelayed(new MainStartRunnable(
					MainLoadingActivity.this), 2000);
		}
		
	}
	
}
