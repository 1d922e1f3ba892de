/*
 * Drop-down of goods search results for one business. search sends the business uuid, the keyword
 * and the paging values 1 and 20 through ServerApi. On a success response with status "00000", the
 * callback replaces the goods list that the adapter shows.
 */
package cn.belribex.app.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter.GoodsAdapter;
import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.GoodsInfo;
import cn.belribex.app.modle.GoodsInfoRespone;

import callback.DefaultRequestCallback;
import http.HttpResponse;
import http.RequestParams;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 店内商品搜索弹窗：search 按名称查本店商品（第一页 20 条），结果列在弹窗里，行内可加入购物车。
 */
public class ShopSearchPopup extends PopupWindow {

	private Activity activity;
	private String businessUuid;
	/**
	 * List shared with GoodsAdapter; only the success callback in search changes it.
	 */
	private List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
	private GoodsAdapter adapter;

	public ShopSearchPopup(Activity activity, String businessUuid) {
		super(activity);
		this.activity = activity;
		this.businessUuid = businessUuid;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_findgoods, null);
		adapter = new GoodsAdapter(activity, goods);
		((ListView) contentView.findViewById(R.id.listView)).setAdapter(adapter);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// 不抢焦点，搜索框里可以继续输入
		setFocusable(false);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void search(String keyword) {
		RequestParams params = new RequestParams();
		params.addParam("businessUuid", businessUuid);
		params.addParam("merchandiseName", keyword);
		// Requests are fixed to the first 20 results, with no later page requested here.
		params.addParam("start", "1");
		params.addParam("limit", "20");
		ServerApi.getInstance().findMerchandiseDetailPage(activity, params, new DefaultRequestCallback<String>() {
			@Override
			public void onSuccess(HttpResponse<String> response) {
				try {
					JSONObject obj = new JSONObject(response.result);
					// Any other status leaves the previous results on screen.
					if (obj.getString("status").equals("00000")) {
						// Both parses happen before clear, so a body that fails to parse leaves
						// the old list in place.
						GoodsInfoRespone rspObj = new Gson().fromJson(response.result, GoodsInfoRespone.class);
						goods.clear();
						// A null rows field empties the list instead of keeping the old results.
						if (rspObj.getRows() != null) {
							goods.addAll(rspObj.getRows());
						}
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
}
