/*
 * Shows a shopping cart as one row per shop, and each bind inflates a fresh child view for every
 * goods item in that shop's list. The check, quantity and delete listeners in this package read
 * and change adapter.items directly, then call collectSelected. collectSelected rebuilds
 * selectedGoods and reports it to the CartChangeListener set through setSelectionListener. Child
 * views find their goods item by group and child indexes captured at bind time, so those indexes
 * hold only until items changes and the list rebinds.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageLoaderHelper;
import cn.belribex.app.R;
import cn.belribex.app.modle.Goods;
import cn.belribex.app.modle.GoodsCarInfo;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseListAdapter<GoodsCarInfo> {
	/**
	 * Package-visible so DeleteCallback can call it directly; it may be null, and every use here
	 * checks for that first.
	 */
	CartChangeListener listener;
	/**
	 * A second inflater for the child goods rows, built from the same context the base adapter
	 * received.
	 */
	private LayoutInflater goodsInflater;
	public CartAdapter(Context context, List<GoodsCarInfo> items) {
		super(context, items);
		goodsInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// The holder is created only for a new row; a recycled row gets it back from its tag.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.goods_car_item_layout, null);
			holder.checkButton = (ImageButton) convertView.findViewById(R.id.all_check_imageview);
			holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			holder.goodsContainer = (LinearLayout) convertView.findViewById(R.id.goods_info_layout);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		GoodsCarInfo goods = items.get(position);
		holder.shopName.setText(goods.getBusinessName());
		if (goods.getChecked()) {
			holder.checkButton.setBackgroundResource(R.drawable.car_check_btn_sel);
		} else {
			holder.checkButton.setBackgroundResource(R.drawable.car_check_btn_nor);
		}
		final List<Goods> goodsList = goods.getCartMerchandiseVoList();
		// A recycled row still holds the goods views of whatever shop it showed before, so without
		// this the old and new goods would pile up in one row.
		holder.goodsContainer.removeAllViews();
		// The group listener is cleared so a shop with a null or empty goods list gets no group
		// click handler; the loop below sets it again when there are goods.
		holder.checkButton.setOnClickListener(null);
		if (goodsList != null) {
			for (int i = 0; i < goodsList.size(); i++) {
				final Goods good = goodsList.get(i);
				// The delete button shares one listener across all rows, so this tag carries both
				// indexes that DeleteClickListener and DeleteCallback need to find the goods item.
				final CartItemTag itemTag=new CartItemTag();
				itemTag.groupPosition=position;
				itemTag.childPosition=i;
				View goodsView = goodsInflater.inflate(R.layout.goods_info_item_layout, null);
				ImageButton childCheckButton = (ImageButton) goodsView.findViewById(R.id.check_btn);
				TextView goodsName = (TextView) goodsView.findViewById(R.id.goods_name);
				TextView weight = (TextView) goodsView.findViewById(R.id.weight);
				ImageView goodsImage = (ImageView) goodsView.findViewById(R.id.goods_icon);
				TextView price = (TextView) goodsView.findViewById(R.id.goods_price);
				Button decrement = (Button) goodsView.findViewById(R.id.jian_btn);
				Button increment = (Button) goodsView.findViewById(R.id.jia_btn);
				EditText goodsNumber = (EditText) goodsView.findViewById(R.id.shuzi_edit);
				Button deleteButton = (Button) goodsView.findViewById(R.id.delete_btn);
				View line=goodsView.findViewById(R.id.line);
				// Hides the divider under the last item only; for a shop with 3 goods, i == 2
				// hides it. A freshly inflated view needs no reset to VISIBLE.
				if(i==goodsList.size()-1){
					line.setVisibility(View.GONE);
				}
				if (good.getChecked()) {
					childCheckButton.setBackgroundResource(R.drawable.car_check_btn_sel);
				} else {
					childCheckButton.setBackgroundResource(R.drawable.car_check_btn_nor);
				}
				// Plus and minus buttons are tagged with the child index only; their listeners
				// receive the group index through the constructor.
				decrement.setTag(i);
				increment.setTag(i);
				deleteButton.setTag(itemTag);
				deleteButton.setOnClickListener(deleteClickListener);
				
				goodsName.setText(good.getMerchandiseName());
				price.setText(String.valueOf(good.getMerchandisePrice()));
				// The quantity text is set before the watcher is attached, so this bind does not
				// trigger QuantityWatcher.
				goodsNumber.setText(String.valueOf(good.getMerchandiseNum()));
				// Only the first image path is shown, and loading is skipped when the path list is
				// null or empty.
				if (good.getMerchandiseImagePath() != null && good.getMerchandiseImagePath().size() > 0) {
					ImageLoaderHelper.getInstance().displayImage(good.getMerchandiseImagePath().get(0), goodsImage);
				}

				// Each bind inflates a new EditText, so watchers never stack on one field.
				goodsNumber.addTextChangedListener(new QuantityWatcher(this, goodsNumber, position, i));
				increment.setOnClickListener(new IncreaseClickListener(this, increment, position, goodsNumber));
				decrement.setOnClickListener(new DecreaseClickListener(this, decrement, position, goodsNumber));
				childCheckButton.setOnClickListener(new ItemCheckListener(this, good, position, childCheckButton, goodsList));
				// This is set once per goods item in the loop; all instances behave the same, so
				// the last one set is the one kept.
				holder.checkButton.setOnClickListener(new GroupCheckListener(this, position, holder));
				holder.goodsContainer.addView(goodsView);
			}
			// When the goods list is null, the row still shows the shop header, and its old child
			// views are gone.
			return convertView;
		} else {
			return convertView;
		}
	}

	/**
	 * Also handed to GroupCheckListener, which changes the shop icon through it at once.
	 */
	class GroupViewHolder {
		ImageButton checkButton;
		TextView shopName;
		LinearLayout goodsContainer;
	}

	// Collects fully checked shops as they are and groups single checked goods by their shop
	final void collectSelected() {
		// The result is rebuilt from scratch on each call, so entries for deleted or unchecked
		// goods drop out.
		selectedGoods.clear();
		for (int i = 0; i < items.size(); i++) {
			// A fully checked shop is added as the same object, so its whole goods list, and any
			// later edits to it, are part of the result.
			if (items.get(i).getChecked()) {
				selectedGoods.add(items.get(i));
			} else if (items.get(i).getCartMerchandiseVoList() != null) {
				List<Goods> goodsList = items.get(i).getCartMerchandiseVoList();
				for (int j = 0; j < goodsList.size(); j++) {
					if (goodsList.get(j).getChecked()) {
						boolean isGroupExists = false;
						for (int k = 0; k < selectedGoods.size(); k++) {
							// This looks for a grouping entry already made for the same business
							// id. The !getChecked test skips whole-shop entries, which are the
							// cart's own objects, so single goods are only appended to the new
							// lists built below.
							if (!selectedGoods.get(k).getChecked() && selectedGoods.get(k).getBusinessUuid().equals(items.get(i).getBusinessUuid())) {
								isGroupExists = true;
								selectedGoods.get(k).getCartMerchandiseVoList().add(goodsList.get(j));
							}
						}
						if (!isGroupExists) {
							// The first checked item of an unchecked shop creates an entry that
							// copies its name and ids and is marked unchecked. For example, goods
							// A checked, B unchecked and C checked give one entry holding [A, C].
							GoodsCarInfo goodsCarInfo = new GoodsCarInfo();
							goodsCarInfo.setBusinessName(items.get(i).getBusinessName());
							goodsCarInfo.setBusinessUuid(items.get(i).getBusinessUuid());
							goodsCarInfo.setUuid(items.get(i).getUuid());
							goodsCarInfo.setChecked(items.get(i).getChecked());
							List<Goods> childGoodsList = new ArrayList<Goods>();
							childGoodsList.add(goodsList.get(j));
							goodsCarInfo.setCartMerchandiseVoList(childGoodsList);
							selectedGoods.add(goodsCarInfo);
						}
					}
				}
			}
		}
		// The listener always gets the freshly rebuilt list.
		if (listener != null) {
			listener.onSelectionChanged(selectedGoods);
		}
	}

	public void setSelectionListener(CartChangeListener listener) {
		this.listener = listener;
	}

	public interface CartChangeListener {
		void onSelectionChanged(List<GoodsCarInfo> selectedGoods);
	}

	/**
	 * Package-visible so DeleteCallback can pass it to the listener.
	 */
	List<GoodsCarInfo> selectedGoods = new ArrayList<GoodsCarInfo>();
	/**
	 * One instance serves every delete button; the clicked row is known from the button's
	 * CartItemTag.
	 */
	private View.OnClickListener deleteClickListener=new DeleteClickListener(this);
	class CartItemTag{
		int groupPosition;
		int childPosition;
	}
	
}
