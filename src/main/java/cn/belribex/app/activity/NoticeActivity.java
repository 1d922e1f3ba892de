/*
 * Switches between two notice lists, urgent and common, in the content container. onCreate binds
 * the header views, then selectInitialTab creates one NoticeListFragment per level and shows the
 * one picked by the intent's level extra. Later taps on the two header buttons swap the fragment,
 * refresh it and restyle the header. The fragments list keeps urgent at index 0 and common at
 * index 1, and both click paths rely on that order.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.belribex.app.R;
import app.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NoticeActivity extends BaseFragemtActivity implements
		View.OnClickListener {

	/**
	 * Level values passed to NoticeListFragment and compared with the EXTRA_LEVEL intent extra.
	 */
	public static final int URGENCY_LEVEL = 2;
	public static final int COMMON_LEVEL = 1;

	public static final String EXTRA_LEVEL = "level";

	private ImageView backImage;
	private Button urgencyButton, commonButton;
	private LinearLayout headSelectLayout;

	private List<NoticeListFragment> fragments = new ArrayList<NoticeListFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
        initViews();
        selectInitialTab();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		urgencyButton = (Button) findViewById(R.id.urgency_btn);
		commonButton = (Button) findViewById(R.id.common_btn);
		headSelectLayout = (LinearLayout) findViewById(R.id.head_select_layout);

		backImage.setOnClickListener(this);
		urgencyButton.setOnClickListener(this);
		commonButton.setOnClickListener(this);
	}

    /**
     * The intent must carry an extras bundle. A level of 2 opens the urgent list; any other value,
     * including a missing key that getInt reads as 0, opens the common list. refresh is called on
     * the fragment before it is placed.
     */
    private void selectInitialTab() {
		NoticeListFragment urgencyNoticeListFragment = new NoticeListFragment(
				this, URGENCY_LEVEL);
		NoticeListFragment commonNoticeListFragment = new NoticeListFragment(
				this, COMMON_LEVEL);

		fragments.add(urgencyNoticeListFragment);
		fragments.add(commonNoticeListFragment);

		if (getIntent().getExtras().getInt(EXTRA_LEVEL) == URGENCY_LEVEL) {
			headSelectLayout.setBackgroundResource(R.drawable.repaire_sel);
			urgencyButton.setTextColor(getResources().getColor(R.color.headcolor));
			commonButton.setTextColor(getResources().getColor(R.color.white));

			FragmentTransaction ft = getFragmentManager()
					.beginTransaction();
			fragments.get(0).refresh();
			ft.replace(R.id.content, fragments.get(0));
			ft.commit();

		} else {
			headSelectLayout.setBackgroundResource(R.drawable.service_sel);
			commonButton.setTextColor(getResources().getColor(R.color.headcolor));
			urgencyButton.setTextColor(getResources().getColor(R.color.white));

			FragmentTransaction ft = getFragmentManager()
					.beginTransaction();
			fragments.get(1).refresh();
			ft.replace(R.id.content, fragments.get(1));
			ft.commit();
		}
    }

	@SuppressLint("CommitTransaction")
	@Override
	public void onClick(View v) {
		// A transaction is begun for every click and committed at the end, even for back, where it
		// stays empty.
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.urgency_btn:
			headSelectLayout.setBackgroundResource(R.drawable.repaire_sel);
			urgencyButton.setTextColor(getResources().getColor(
					R.color.headcolor));
			commonButton.setTextColor(getResources().getColor(R.color.white));

			if (fragments.get(0) != null) {
				fragmentTransaction.replace(R.id.content, fragments.get(0));
				fragments.get(0).refresh();
			}
			break;
		case R.id.common_btn:
			headSelectLayout.setBackgroundResource(R.drawable.service_sel);
			commonButton.setTextColor(getResources().getColor(R.color.headcolor));
			urgencyButton
					.setTextColor(getResources().getColor(R.color.white));

			if (fragments.get(1) != null) {
				fragmentTransaction.replace(R.id.content,
						fragments.get(1));
				fragments.get(1).refresh();
			}
			break;
		default:
			break;
		}
		fragmentTransaction.commit();
	}

}
