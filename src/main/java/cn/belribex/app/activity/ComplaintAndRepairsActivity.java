/*
 * Hosts two RepairFragment instances, one for complaints (type 10) and one for repairs (type 11),
 * and swaps them into the content container when the matching header button is tapped. isComplaint
 * records which tab is on screen, so the add button can pass the right type to
 * SendCommonPostActivity. When that activity returns RESULT_OK, its "type" extra picks which
 * fragment has loaded cleared and is told to reload.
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
import app.fragment.RepairFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ComplaintAndRepairsActivity extends BaseFragemtActivity implements
		View.OnClickListener {

	/**
	 * Type codes given to each RepairFragment and sent as the "type" extra to
	 * SendCommonPostActivity; the same extra is read back in onActivityResult.
	 */
	public static final int TYPE_COMPLAINT = 10;
	public static final int TYPE_REPAIRS = 11;

	private ImageView backImage;
	private Button complaintButton;
	private Button repairsButton;
	private Button addButton;
	private LinearLayout headSelectLayout;

	/**
	 * Fixed order set in initFragments: index 0 is the complaint fragment and index 1 the repairs
	 * fragment, and both onClick and onActivityResult index by that order.
	 */
	private List<RepairFragment> fragments = new ArrayList<RepairFragment>();

	/**
	 * Starts true because initFragments puts the complaint fragment on screen first.
	 */
	private boolean isComplaint = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_repairs_layout);
		initViews();
		initFragments();

	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.complaintandrepairs_back_image);
		complaintButton = (Button) findViewById(R.id.complaint_btn);
		repairsButton = (Button) findViewById(R.id.repairs_btn);
		addButton = (Button) findViewById(R.id.complaint_and_repairs_add);
		headSelectLayout = (LinearLayout) findViewById(R.id.head_select_layout);

		backImage.setOnClickListener(this);
		complaintButton.setOnClickListener(this);
		repairsButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * Must run after setContentView, because the transaction targets R.id.content. The complaint
	 * fragment is told to reload and is then placed as the first tab shown.
	 */
	private void initFragments() {
		RepairFragment complaintFragment = new RepairFragment(this,
				TYPE_COMPLAINT);
		RepairFragment repairsFragment = new RepairFragment(this, TYPE_REPAIRS);
		fragments.add(complaintFragment);
		fragments.add(repairsFragment);
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		fragments.get(0).reloadRepaires();
		transaction.replace(R.id.content, fragments.get(0));
		transaction.commit();
	}

	@SuppressLint("CommitTransaction")
	@Override
	public void onClick(View v) {
		// A transaction is begun for every click and committed after the switch, including for
		// back and add, where nothing is queued on it.
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.complaintandrepairs_back_image:
			finish();
			break;
		case R.id.complaint_btn:
			headSelectLayout.setBackgroundResource(R.drawable.repaire_sel);
			complaintButton.setTextColor(getResources().getColor(
					R.color.headcolor));
			repairsButton.setTextColor(getResources().getColor(R.color.white));
			// Both entries are filled by initFragments in onCreate, before any click can arrive.
			if (fragments.get(0) != null) {
				transaction.replace(R.id.content, fragments.get(0));
				fragments.get(0).reloadRepaires();
			}
			// Kept so the add button posts the type of the tab currently shown.
			isComplaint = true;
			break;
		case R.id.repairs_btn:
			headSelectLayout.setBackgroundResource(R.drawable.service_sel);
			repairsButton.setTextColor(getResources().getColor(
					R.color.headcolor));
			complaintButton.setTextColor(getResources().getColor(R.color.white));
			if (fragments.get(1) != null) {
				transaction.replace(R.id.content, fragments.get(1));
				fragments.get(1).reloadRepaires();
			}
			isComplaint = false;
			break;
		case R.id.complaint_and_repairs_add:
			Intent intent = new Intent(this, SendCommonPostActivity.class);
			if (isComplaint) {
				intent.putExtra("type", TYPE_COMPLAINT);
			} else {
				intent.putExtra("type", TYPE_REPAIRS);
			}
			// Request code 1 is the one matched in onActivityResult.
			startActivityForResult(intent, 1);

			break;
		default:
			break;
		}
		// Committing after the switch applies whichever replace was queued above.
		transaction.commit();
		// 先建好列表页面，再处理已发出请求的回调
		getFragmentManager().executePendingTransactions();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Falls back to -1 when the extra is absent. Any value other than TYPE_COMPLAINT,
				// -1 included, goes to the repairs fragment.
				int postType = data.getIntExtra("type", -1);
				if (postType == TYPE_COMPLAINT) {
					// loaded is cleared on the fragment whose type matches the returned post
					// before that fragment is told to reload.
					fragments.get(0).loaded = false;
					fragments.get(0).reloadRepaires();
				} else {
					fragments.get(1).loaded = false;
					fragments.get(1).reloadRepaires();
				}
				break;

			default:
				break;
			}
		}

	}
}
