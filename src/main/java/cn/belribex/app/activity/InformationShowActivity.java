/*
 * Lists the information entries of one category in a pull-to-refresh XListView, requesting them
 * one page at a time from ServerApi.findInfomationPage. The launching intent supplies the category
 * uuid and the header text. readIntent runs at the end of initViews, after the adapter is bound to
 * infos, and it triggers the first request. Replies go to InformationListCallback, list pulls go
 * to InformationListListener, item taps go to InformationItemClickListener, and reportBrowse goes
 * through PageViewCallback.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.InformationAdapter;
import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.Information;
import cn.belribex.app.view.XListView;
import http.RequestParams;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationShowActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backImage;
    private TextView headTitle;
    InformationAdapter adapter;
    List<Information> infos = new ArrayList<Information>();
    XListView listView;
    String listTag = AppUtil.currentTime();
    /**
     * The page number to request, starting at 1. loadInformation sends it as "start", so page 2
     * with pageSize 20 sends start=2 and limit=20, not an offset of 20.
     */
    int page = 1;
    private int pageSize = 20;
    int itemCount = 0;
    String typeUuid;
    public static final String EXTRA_TYPE_UUID = "typeUuid";
    public static final String EXTRA_VILLAGE_UUID = "villageUuid";
    public static final String EXTRA_HEAD_TITLE = "headTitle";
    private XListView.PullRefreshListener loadListener = new InformationListListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new InformationItemClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_show);
        initViews();
    }

    public void initViews() {
        backImage = (ImageView) findViewById(R.id.back_image);
        headTitle = (TextView) findViewById(R.id.head_title);
        // The initial title, replaced in readIntent by the "headTitle" extra.
        headTitle.setText(R.string.pay_title);
        listView = (XListView) findViewById(R.id.dateshows);
        listView.setPullRefreshEnable(true);
        // Loading more by pulling up starts disabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(loadListener);
        listView.setRefreshTime(listTag);
        adapter = new InformationAdapter(this, infos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        backImage.setOnClickListener(this);

        readIntent();
    }

    public void readIntent() {
        if (getIntent() != null) {
            // getExtras() is used directly, so the intent must carry extras; these are the keys
            // InformationActivity sets.
            String headTitleText = getIntent().getExtras()
                    .getString(EXTRA_HEAD_TITLE);
            headTitle.setText(headTitleText);
            typeUuid = getIntent().getExtras().getString(EXTRA_TYPE_UUID);
            loadInformation(this.typeUuid);
        }
    }

    /**
     * Builds one page request from the page and pageSize fields; the category comes from the
     * argument, not from the typeUuid field.
     */
    final void loadInformation(String typeUuid) {
        RequestParams params = new RequestParams();
        params.put("typeUuid", typeUuid);
        params.put("start", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        ServerApi.getInstance().findInfomationPage(this, params,
                new InformationListCallback(this, this));
    }

    /**
     * Reports a view of the item with the given uuid to updateBrowseNum.
     */
    final void reportBrowse(String uuid) {
        ServerApi.getInstance().updateBrowseNum(this, uuid,
                new PageViewCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_image:
            finish();
            break;
        default:
            break;
        }
    }
}
