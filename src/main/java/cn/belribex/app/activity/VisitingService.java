/*
 * Shows a grid of home-service business types. After the layout is built, the type list is
 * requested with a BusinessTypeCallback built with this activity, and the types list is shared by
 * reference with ServiceGridAdapter. Tapping a type with a session token opens ShopShowActivity
 * with that type's name, uuid and the stored village uuid. Without a token it shows a toast and
 * opens LoginActivity.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.ServiceGridAdapter;
import app.api.ServerApi;
import cn.belribex.app.modle.BusinessType;
import app.util.UserPrefs;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门服务界面
 */
public class VisitingService extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView backImage;
	private TextView titleView;
	private GridView gridView;
	/**
	 * The application context, used here only to read the not-logged-in message.
	 */
	private Context context;

	ServiceGridAdapter adapter;

	/**
	 * Package-visible and handed to the adapter by reference, so it is filled in place rather than
	 * reassigned.
	 */
	List<BusinessType> types = new ArrayList<BusinessType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitingservice);
		initViews();
		loadTypes();
	}

	/**
	 * 初始化界面控件
	 */
	public void initViews() {
		context = getApplicationContext();
		backImage = (ImageView) findViewById(R.id.back_image);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.visiting_service);
		gridView = (GridView) findViewById(R.id.vs_gridview);

		adapter = new ServiceGridAdapter(this, types);
		gridView.setAdapter(adapter);

		backImage.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 加载所有类型的业务
	 */
	public void loadTypes() {
		requestTypes();
	}

	/**
	 * 请求业务类型列表
	 */
	private void requestTypes() {
		ServerApi.getInstance().getBusinessTypeList(this,
				new BusinessTypeCallback(this, this));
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
		if (UserSession.getInstance().hasToken()) {
			Intent intent = new Intent(this, ShopShowActivity.class);
			// The grid position is used directly as the index into types, with no offset.
			intent.putExtra(ShopShowActivity.HEAD_TITLE_KEY, types.get(position).getName());
			intent.putExtra(ShopShowActivity.TYPE_UUID_KEY, types.get(position).getUuid());
			// The title and type uuid become the header text and request filter in
			// ShopShowActivity.
			intent.putExtra(ShopShowActivity.VILLAGE_UUID_KEY, UserPrefs.getInvitionUuid(this));
			startActivity(intent);
		} else {
			showToast(context.getString(R.string.no_login));
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
}
