/*
 * Shows a pull-to-refresh list of businesses for one business type. onCreate sets the layout and
 * wires the list, adapter and listeners. It then reads the header title and type id from the
 * launching Intent and sends the first request. The request carries the type id, the village id
 * kept in UserPrefs, the page and the page size, and its result goes to a BusinessListCallback
 * built with this activity. The businesses list object is shared with BusinessAdapter, so entries
 * added to it show up once the adapter is notified.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.BusinessAdapter;
import app.api.ServerApi;
import cn.belribex.app.modle.Business;
import app.util.AppUtil;
import app.util.UserPrefs;
import cn.belribex.app.view.XListView;

import java.util.ArrayList;
import java.util.List;

import http.RequestParams;

public class ShopShowActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backImage;
	private TextView titleView;
	
	//列表所需要变量
	XListView listView;
    BusinessAdapter adapter;
    int index;
    /**
     * The adapter is built over this same list object, so it has to be changed in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    List<Business> businesses=new ArrayList<Business>();
    int total;
    String listTag=AppUtil.currentTime();
    /**
     * Starts at 1 and is sent as the "start" parameter, so the server receives a page number there
     * rather than an item offset.
     */
    int page=1;
    private int pageSize=20;
    private XListView.PullRefreshListener loadListener=new ShopListRefreshListener(this);
    
    public static final String HEAD_TITLE_KEY="headTitle";
    public static final String TYPE_UUID_KEY="typeUuid";
    public static final String VILLAGE_UUID_KEY="villageUuid";
    private String typeUuid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datashows_choose);
		initViews();
		// readIntent has to come after initViews because it writes into titleView and loads data
		// into the adapter that initViews creates.
		readIntent();
	}
	/**
	 * 初始化界面控件
	 */
	public void initViews(){
		backImage=(ImageView)findViewById(R.id.back_image);
		titleView=(TextView)findViewById(R.id.head_title);
				
		listView=(XListView)findViewById(R.id.dateshows);
        listView.setPullRefreshEnable(true);
        // Pulling up to load more is turned off, so loadListener only ever sees pull-down
        // refreshes.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(loadListener);
        listView.setRefreshTime(listTag);
		adapter = new BusinessAdapter(this, businesses);
		listView.setAdapter(adapter);
		
		backImage.setOnClickListener(this);
		listView.setOnItemClickListener(new ShopListItemClickListener(this));
	}
	/**
	 * 从Intent中读取参数
	 */
	public void readIntent(){
		if(getIntent()!=null){
			String title=getIntent().getExtras().getString(HEAD_TITLE_KEY);
			titleView.setText(title);
			typeUuid=getIntent().getExtras().getString(TYPE_UUID_KEY);
			loadBusinesses();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_image:
			finish();
			break;
		}
	}
	
	final void loadBusinesses(){
		RequestParams params = new RequestParams();
		params.put("typeUuid", typeUuid);
		params.put("villageUuid", UserPrefs.getInvitionUuid(this));
		params.put("start", String.valueOf(page));
		// With pageSize 20 and page 1, the first request asks for start=1, limit=20.
		params.put("limit", String.valueOf(pageSize));
		ServerApi.getInstance().getBusinessList(this, params, new BusinessListCallback(this,this));	
	}
}
