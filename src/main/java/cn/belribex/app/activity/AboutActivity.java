/*
 * About screen: it wires the back button and an update button. A tap on the update button reads
 * the installed version name and passes it to the server's version check, and the result goes to
 * an AboutUpdateCallback.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import app.util.AppUtil;
import cn.belribex.app.R;

/**
 * 关于界面（含软件更新）
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private ImageView backImage;
	private Button updateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initViews();
		initData();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.about);
		updateButton = (Button) findViewById(R.id.update);
		updateButton.setOnClickListener(this);
	}

	/**
	 * Left empty; onCreate calls it after initViews.
	 */
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.update:
			checkUpdate();
			break;
		case R.id.back_image:
			finish();
			break;
		default:
			break;
		}
	}

	private void checkUpdate() {
		String versionNumber = AppUtil.getVersionName(this, getPackageName());
		// A null version name means no request is sent, so the tap has no effect.
		if (versionNumber != null) {
			ServerApi.getInstance().checkVersion(this, versionNumber,
					new AboutUpdateCallback(this));
		}
	}
}
