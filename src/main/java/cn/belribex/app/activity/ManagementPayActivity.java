/*
 * Lists entries in a ListView backed by ManagementAdapter and opens ManagementPayOrderActivity
 * from the determine button. A calendar chosen in another screen comes back under
 * REQUEST_CALENDAR. It is forwarded as a MSG_SET_DATE message to ManagementPayHandler, which is
 * built with this activity.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.ManagementAdapter;
import cn.belribex.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManagementPayActivity extends BaseActivity implements
		OnClickListener {
	private ImageView backImage;
	private TextView headTitle;
	private Button determineButton;
	private ListView orderList;
	private ManagementAdapter adapter;
	public final static int REQUEST_CALENDAR = 11;
	public final static int MSG_SET_DATE = 1;
	/**
	 * Created during field initialization, before onCreate runs, so it already exists when any
	 * result arrives.
	 */
	private Handler handler = new ManagementPayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managementpay);
		initViews();
		initAdapter();
	}

	private void initViews() {
		orderList = (ListView) findViewById(R.id.listView);
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.management_title);
		determineButton = (Button) findViewById(R.id.management_cost_determine);
		backImage.setOnClickListener(this);
		determineButton.setOnClickListener(this);
	}

	private List<String> items = new ArrayList<String>();

	private void initAdapter() {
		// The adapter starts with two entries, so the list shows two rows.
		items.add(new String("a"));
		items.add(new String("a"));
		adapter = new ManagementAdapter(this, items);
		orderList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.management_cost_determine:
			Intent intent = new Intent(this, ManagementPayOrderActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for REQUEST_CALENDAR with non-null data is handled. The Calendar
		// is read as the Serializable extra named calendar and becomes the message object.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CALENDAR:
				if (data != null) {
					Calendar calendar = (Calendar) data
							.getSerializableExtra("calendar");
					Message message = new Message();
					message.what = MSG_SET_DATE;
					message.obj = calendar;
					if (handler != null) {
						handler.sendMessage(message);
					}
				}
				break;
			default:
				break;
			}
		}
	}

}
