/*
 * Shows the shop categories in a grid. onCreate wires the views and then asks ServerApi for the
 * business types, passing a ShopAroundTypeCallback bound to this activity. The adapter wraps
 * shopTypes. Tapping a cell opens ShopAroundShowActivity with that category's name and uuid.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.ShopAroundAdapter;
import app.api.ServerApi;
import cn.belribex.app.modle.ShopAroundType;

import java.util.ArrayList;
import java.util.List;

public class ShopAround extends BaseActivity implements OnClickListener, OnItemClickListener {

	private ImageView backImage;

	private TextView titleText;
	
	private Context context;
	
	private GridView gridView;
	
	ShopAroundAdapter adapter;
	
	/**
	 * The adapter is built on this same list instance, so the grid shows whatever this list holds
	 * once the adapter is notified of changes.
	 */
	List<ShopAroundType> shopTypes=new ArrayList<ShopAroundType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shop_around);
		
		initViews();

		loadData();
	}

	/**
	 * 
	 * Description: 初始化界面
	 */
	public void initViews() {
		
		context=getApplicationContext();
		
		backImage = (ImageView) findViewById(R.id.back_image);

		titleText = (TextView) findViewById(R.id.head_title);

		titleText.setText(R.string.shop_around);

		gridView = (GridView) findViewById(R.id.sa_gridview);
		
		adapter = new ShopAroundAdapter(this, shopTypes);
		
		gridView.setAdapter(adapter);
		
		backImage.setOnClickListener(this);
		
		gridView.setOnItemClickListener(this);
	}

	/***
	 * Description:加载数据
	 */
	public void loadData() {
		requestShopTypes();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ShopAroundShowActivity.class);
		// The clicked position indexes shopTypes directly, so the adapter's order must match this
		// list's order.
		intent.putExtra(ShopAroundShowActivity.EXTRA_HEAD_TITLE,shopTypes.get(position).getName());
		intent.putExtra(ShopAroundShowActivity.EXTRA_TYPE_UUID, shopTypes.get(position).getUuid());
		startActivity(intent);
	}
	    
    private void requestShopTypes(){
		ServerApi.getInstance().findBusinessTypesByParentNo(this, new ShopAroundTypeCallback(this, this));
	}
}
