/*
 * Lists delivery contacts, each shown as a name, a phone number and a call button. initViews asks
 * ServerApi.findHutUserInfo for the data with an ExpressCallback. fillPhones turns whatever the
 * expresses list holds into one inflated row per entry, and each row's button places a call to
 * that entry's number. The send button opens SendExpressageActivity.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.Express;

import java.util.List;

public class ExpressageNewActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backImage;
	private TextView titleView;
	private LinearLayout phoneLayout;
	/**
	 * Package-visible and never assigned in this class, so fillPhones renders whatever other code
	 * in the package has put here.
	 */
	List<Express> expresses;

	private LayoutInflater inflater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initViews because fillPhones inflates rows with it.
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.expressage_new);
		initViews();
	}

	public void initViews() {

		backImage = (ImageView) findViewById(R.id.back_image);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.expressage);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		
		backImage.setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
		loadExpresses();
	}
	public void loadExpresses() {
		ServerApi.getInstance().findHutUserInfo(this,
				new ExpressCallback(this, this));
	}

	/**
	 * Does nothing while expresses is null. Otherwise it clears the old rows first, so calling it
	 * again replaces them rather than adding duplicates; three entries give three rows.
	 */
	final void fillPhones(){
		if(expresses!=null){
			phoneLayout.removeAllViews();
			for(int i=0;i<expresses.size();i++){
				View view = inflater.inflate(R.layout.express_phone_item_layout, null);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView phone = (TextView) view.findViewById(R.id.phone);
				Button callBtn = (Button) view.findViewById(R.id.call_btn);
				name.setText(expresses.get(i).getRealName());
				phone.setText(expresses.get(i).getMobilePhone());
				// Copied into a final local so each row's listener dials its own entry's number,
				// not the last one in the loop.
				final String phoneNumber = expresses.get(i).getMobilePhone();
				callBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();// 创建Intent对象
						// ACTION_CALL places the call directly instead of opening the dialer,
						// which Android allows only with the CALL_PHONE permission.
						intent.setAction(Intent.ACTION_CALL);// 设置Action
						Uri data = Uri.parse("tel:" + phoneNumber);// 设置电话号码
						intent.setData(data);// 把电话号码传递给Intent
						startActivity(intent);
						
					}
				});
				phoneLayout.addView(view);
				
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.send:
			startActivity(new Intent(this, SendExpressageActivity.class));
		}
	}

}
