/*
 * Shows the shopping cart as a pull-to-refresh list of groups, each keyed by a business uuid and
 * holding goods, and keeps a running total of the selected groups. loadCart asks the server for
 * the cart when a token is stored. Its CartLoadCallback appends to carItems, which the adapter
 * renders, and then resets the selection. The adapter and the select-all button both report
 * through onSelectionChanged, which recomputes the total and the select-all state. Checkout turns
 * the selected groups into a BalanceRequest and submits it.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.CartAdapter;
import app.adapter.CartAdapter.CartChangeListener;
import app.api.ServerApi;
import app.util.AppUtil;
import app.util.UserPrefs;
import cn.belribex.app.R;
import cn.belribex.app.modle.BalanceGoods;
import cn.belribex.app.modle.BalanceList;
import cn.belribex.app.modle.BalanceRequest;
import cn.belribex.app.modle.Goods;
import cn.belribex.app.modle.GoodsCarInfo;
import cn.belribex.app.view.XListView;
import cn.belribex.app.view.XListView.PullRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends Fragment implements OnClickListener, CartChangeListener {
	Context context;
	private View rootView;
	XListView listView;
	CartAdapter adapter;
	/**
	 * Same list instance the adapter renders and the load callback appends to, so it is cleared
	 * and filled in place rather than replaced.
	 */
	List<GoodsCarInfo> carItems = new ArrayList<GoodsCarInfo>();
	/**
	 * Starts as its own list but is replaced by whatever list onSelectionChanged receives, so
	 * later clear and addAll calls act on that list.
	 */
	List<GoodsCarInfo> selectedItems = new ArrayList<GoodsCarInfo>();

	private TextView totalMoneyView;
	private Button checkoutButton;
	private ImageButton selectAllButton;
	/**
	 * Mirrors the select-all icon; onClick flips it and onSelectionChanged re-derives it from the
	 * selection.
	 */
	private boolean allChecked = false;

	/**
	 * Shown as the last refresh time; the refresh listener displays it and then stamps a new one.
	 */
	String refreshTime = AppUtil.currentTime();

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// clearCart reads a null context as the fragment not being created yet.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_goods_car, container, false);
		// Views and the adapter must exist before loadCart, because its callback stops the list's
		// refresh and notifies the adapter.
		bindViews();

		loadCart();
		return rootView;
	}

	public void bindViews()
	{
		checkoutButton = (Button) rootView.findViewById(R.id.to_balance_btn);
		checkoutButton.setOnClickListener(this);

		selectAllButton = (ImageButton) rootView.findViewById(R.id.all_check_btn);
		selectAllButton.setOnClickListener(this);

		totalMoneyView = (TextView) rootView.findViewById(R.id.total_money);

		listView = (XListView) rootView.findViewById(R.id.goods_car_listview);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		listView.setRefreshListener(refreshListener);
		listView.setRefreshTime(refreshTime);

		adapter = new CartAdapter(context, carItems);
		// Checkbox changes inside the list come back through onSelectionChanged.
		adapter.setSelectionListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private PullRefreshListener refreshListener = new CartRefreshListener(this);

	public void loadCart() {
		// With no stored token nothing is requested and only a running refresh is stopped; the
		// null check covers calls made before the views exist.
		if (!TextUtils.isEmpty(UserPrefs.getToken(context))) {
			ServerApi.getInstance().getShoppingCartList(context,
					new CartLoadCallback(this, context));
		} else if (listView != null) {
			listView.stopRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId)
		{
		case R.id.to_balance_btn:
			if (selectedItems.size() > 0)
			{

				// One BalanceList per selected group, with one BalanceGoods for every goods entry
				// in that group and its quantity as a string. Groups holding 2 and 1 goods give
				// two entries with 2 and 1 goods.
				BalanceRequest request = new BalanceRequest();
				List<BalanceList> lists = new ArrayList<BalanceList>();
				for (int i = 0; i < selectedItems.size(); i++) {
					BalanceList balacneList = new BalanceList();
					balacneList.setBusinessUuid(selectedItems.get(i).getBusinessUuid());
					List<BalanceGoods> balanceGoods = new ArrayList<BalanceGoods>();
					List<Goods> goods = selectedItems.get(i).getCartMerchandiseVoList();
					for (int j = 0; j < goods.size(); j++) {
						BalanceGoods balanceGood = new BalanceGoods();
						balanceGood.setMerchandiseUuid(goods.get(j).getMerchandiseUuid());
						balanceGood.setNumber(goods.get(j).getMerchandiseNum() + "");
						balanceGoods.add(balanceGood);
					}
					balacneList.setOrdersMerchandiseAddDtoList(balanceGoods);
					lists.add(balacneList);
				}
				request.setOrderBusinessAddDtoList(lists);
				submitOrder(request);
			}
			else
			{
				// With nothing selected only a toast is shown and no request is sent.
				Toast.makeText(context, getString(R.string.input_select_goods), Toast.LENGTH_SHORT)
				.show();
			}

			break;
		case R.id.all_check_btn:
			if (allChecked) // 点击前是全选状态，点击后设置为不全选
			{
				for (int m = 0; m < carItems.size(); m++) {
					carItems.get(m).setChecked(false);
					for (int n = 0; n < carItems.get(m).getCartMerchandiseVoList().size(); n++) {
						carItems.get(m).getCartMerchandiseVoList()
						.get(n)
						.setChecked(false);
					}
				}
				selectedItems.clear();
				selectAllButton.setBackgroundResource(R.drawable.car_check_btn_nor);
				allChecked = false;
			}
			else // 点击前不是全选状态，点击后设置为全选
			{
				for (int m = 0; m < carItems.size(); m++) {
					carItems.get(m).setChecked(true);
					for (int n = 0; n < carItems.get(m).getCartMerchandiseVoList().size(); n++) {
						carItems.get(m).getCartMerchandiseVoList()
						.get(n)
						.setChecked(true);
					}
				}
				selectedItems.clear();
				// Selecting all makes the selection hold every cart group.
				selectedItems.addAll(carItems);
				selectAllButton.setBackgroundResource(R.drawable.car_check_btn_sel);
				allChecked = true;
			}
			// Recomputes the total and re-derives allChecked, which can undo the flag set above:
			// with an empty cart the selection is empty, so allChecked ends false.
			onSelectionChanged(selectedItems);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSelectionChanged(List<GoodsCarInfo> list) {
		selectedItems = list;
		// Adds price times quantity over every goods entry of each selected group; goods of 12.5 x
		// 2 and 3 x 1 show as 28.00 through the 0.00 format.
		double money = 0;
		int count = 0;
		for (int i = 0; i < selectedItems.size(); i++) {
			for (int j = 0; j < carItems.size(); j++) {

				// A pair counts when both are checked whole and have the same business uuid.
				// When every cart group is matched once, count equals carItems.size().
				if (selectedItems.get(i).getChecked() && carItems.get(j).getChecked()) {
					if (selectedItems.get(i).getBusinessUuid().equals(carItems.get(j).getBusinessUuid()))
						count++;
				}

			}
			List<Goods> goods = selectedItems.get(i).getCartMerchandiseVoList();
			for (int k = 0; k < goods.size(); k++) {
				money += goods.get(k).getMerchandisePrice() * goods.get(k).getMerchandiseNum();
			}
		}

		totalMoneyView.setText(String.format(getString(R.string.total_money_str),
				new DecimalFormat("0.00").format(money)));

		// Select-all turns on only when the matched count equals the number of cart groups and
		// something is selected; 3 groups with 2 matched leave it off.
		if (carItems.size() == count && selectedItems.size() != 0) {
			allChecked = true;
			selectAllButton.setBackgroundResource(R.drawable.car_check_btn_sel);
		} else {
			allChecked = false;
			selectAllButton.setBackgroundResource(R.drawable.car_check_btn_nor);
		}
	}

	private void submitOrder(BalanceRequest request) {
		ServerApi.getInstance().goSettleAccounts(context, request, new OrderSubmitCallback(this, context));
	}

	public void clearCart() {
		// Before onCreate there is no context and the call does nothing.
		if (context != null) {
			carItems.clear();
			selectedItems.clear();
			// Resets the total to 0.00 and the select-all icon before the reload.
			onSelectionChanged(selectedItems);
			adapter.notifyDataSetChanged();
			loadCart();
		}
	}
}
