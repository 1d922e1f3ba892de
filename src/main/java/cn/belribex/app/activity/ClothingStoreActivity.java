/*
 * Displays a clothing store screen. onCreate inflates the layout and then initViews looks up the
 * header, total, list, address, phone and pay views. It sets the title, wires only the back image
 * and calls initList. initList backs the item list with the integers 0 through 4 through
 * ClothingAdapter. Tapping back closes the activity.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ClothingAdapter;
import cn.belribex.app.R;
import cn.belribex.app.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ClothingStoreActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImage;
	private TextView titleView;
	private TextView costTotalView;
	private ListViewForScrollView storeList;
	private TextView addressView;
	private TextView phoneView;
	private ImageView mapImage;
	private ImageView phoneImage;
	private Button payButton;

	/**
	 * Backing data handed to the adapter; it is rebuilt from scratch each time initList runs.
	 */
	private List<Integer> numbers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clothingcleaning_store);
		initViews();
	}
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.clothing_title);
		costTotalView = (TextView) findViewById(R.id.store_costTotal);
		storeList = (ListViewForScrollView) findViewById(R.id.storeitem_list);
		addressView = (TextView) findViewById(R.id.store_address);
		phoneView = (TextView) findViewById(R.id.store_phone);
		mapImage = (ImageView) findViewById(R.id.map_image);
		phoneImage = (ImageView) findViewById(R.id.phone_image);
		payButton = (Button) findViewById(R.id.store_pay);
		
		backImage.setOnClickListener(this);
		// initList runs after storeList has been looked up, so setAdapter is not called on an
		// unset field.
		initList();
	}
	/**
	 * Builds the list [0, 1, 2, 3, 4] and passes it to a new ClothingAdapter, so the list gets one
	 * row per value, five rows in all.
	 */
	public void initList(){
		numbers = new ArrayList<Integer>();
		for(int i=0;i<5;i++){
			numbers.add(i);
		}
		ClothingAdapter adapter = new ClothingAdapter(this, numbers);
		storeList.setAdapter(adapter);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();

			break;
		}
	}

}
