/*
 * Shows one order, picked by the orderNum intent extra, and lets the user pay for it. onCreate
 * binds the views and asks ServerApi for the order with OrderDetailLoadCallback. fillData needs
 * orderDetail set; it draws the totals plus one block per business order, each holding its goods
 * rows. Each block's button is tagged with its index and handled by
 * OrderDetailRefundClickListener, while applyRefund and cancelRefund send refund requests carrying
 * that index to their callbacks. The top pay button hands the order number and actual total to
 * PayActiviy.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belribex.app.R;
import app.api.ServerApi;
import cn.belribex.app.modle.GoodsPay;
import cn.belribex.app.modle.OrderDetail;
import cn.belribex.app.modle.OrderDetailBusiness;
import cn.belribex.app.modle.OrderGoods;
import app.util.ImageLoaderHelper;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Must be non-null before fillData runs; the top pay button checks it before use.
	 */
	OrderDetail orderDetail;

	private String orderNum;

	private TextView orderNumberText, orderTimeText, addressText;
	private LinearLayout orderInfoLayout;
	private TextView goodsPriceText, deliverPriceText, allPriceText,
			coinCountText, surePriceText;
	private LayoutInflater inflater;

	private TextView headTitle;
	private ImageView backImage;

	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);

		inflater = LayoutInflater.from(this);

		initViews();

		if (getIntent() != null) {
			// Read before loadOrder, which sends it as the order id.
			orderNum = getIntent().getStringExtra("orderNum");
		}

		loadOrder();
	}

	private void initViews() {
		orderNumberText = (TextView) findViewById(R.id.order_number);
		orderTimeText = (TextView) findViewById(R.id.order_time);
		addressText = (TextView) findViewById(R.id.recevier_address);
		deliverPriceText = (TextView) findViewById(R.id.deliver_price);
		allPriceText = (TextView) findViewById(R.id.all_price);
		goodsPriceText = (TextView) findViewById(R.id.goods_price);
		surePriceText = (TextView) findViewById(R.id.sure_price);
		coinCountText = (TextView) findViewById(R.id.coin_count);
		orderInfoLayout = (LinearLayout) findViewById(R.id.order_info_layout);

		payButton = (Button) findViewById(R.id.order_pay_btn);

		payButton.setOnClickListener(this);
		
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);

		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(getString(R.string.order_detail));
	}
	
	private void loadOrder() {
		ServerApi.getInstance().findMyOrderDetail(this, orderNum, new OrderDetailLoadCallback(this, this));
	}
	
	/**
	 * Rebuilds the order views from orderDetail. removeAllViews first clears blocks from an
	 * earlier call, so calling it again does not duplicate them. Each item button carries its
	 * business index i as its tag, so a click can be matched to its entry in
	 * getOrdersBusinessDetailVoList.
	 */
	final void fillData() {
		orderNumberText.setText(String.format(
				getString(R.string.order_code_str), orderDetail.getOrderCode()));
		orderTimeText.setText(String.format(getString(R.string.order_time_str),
				orderDetail.getCreateTime()));
		addressText.setText(String.format(getString(R.string.recevier_address),
				orderDetail.getReceiveAddress()));
		deliverPriceText.setText(String.valueOf(orderDetail.getDeliveryTotalCharge()));
		allPriceText.setText(String.valueOf(orderDetail.getCurrentTotalPrice()));
		goodsPriceText.setText(String.valueOf(orderDetail.getMerchandiseTotalPrice()));
		coinCountText.setText(String.valueOf(orderDetail.getEasyMoneyTotalNum()));
		surePriceText.setText(String.valueOf(orderDetail.getActualTotalPay()));
		orderInfoLayout.removeAllViews();
		for (int i = 0; i < orderDetail.getOrdersBusinessDetailVoList().size(); i++) {
			OrderDetailBusiness orderBusiness = orderDetail.getOrdersBusinessDetailVoList().get(i);
			View bussinessView = inflater.inflate(
					R.layout.order_detail_business_item_layout, null);
			TextView stateText = (TextView) bussinessView
					.findViewById(R.id.order_state);
			ImageView shopIcon = (ImageView) bussinessView
					.findViewById(R.id.shop_icon);
			TextView shopNameText = (TextView) bussinessView
					.findViewById(R.id.shop_name);
			TextView shopPriceText = (TextView) bussinessView
					.findViewById(R.id.shop_total_money);
			Button payBtn = (Button) bussinessView
					.findViewById(R.id.pay_order_btn);
			payBtn.setTag(i);
			payBtn.setOnClickListener(new OrderDetailRefundClickListener(this));
			LinearLayout goodsInfoLayout = (LinearLayout) bussinessView
					.findViewById(R.id.order_goods_info);
			View line = bussinessView.findViewById(R.id.line);
			
			// Goods status 5 hides the item button.
			if (orderBusiness.getGoodsStatus() == 5) {
                payBtn.setVisibility(View.GONE);
            }
			
			// Pay status 1 shows the top pay button and hides the item button, and 4 hides both;
			// with 2 or 3 the item button stays visible unless goods status 5 hid it. The top
			// button ends up as set by the last business with status 1 or 4: business 0 at status
			// 1 followed by business 1 at status 4 leaves it hidden.
			if(orderBusiness.getPayStatus()==1){
				payButton.setVisibility(View.VISIBLE);
				payBtn.setVisibility(View.GONE);
			}else if(orderBusiness.getPayStatus()==4){
				payButton.setVisibility(View.GONE);
				payBtn.setVisibility(View.GONE);
			}
			
			shopNameText.setText(orderBusiness.getName());

			// Price text is the business's current price followed by the yuan string.
			shopPriceText.setText(orderBusiness.getCurrentPrice() + getString(R.string.yuan));
			payBtn.setText(payStatusText(orderBusiness.getPayStatus()));
			stateText.setText(goodsStatusText(orderBusiness.getGoodsStatus()));

			List<OrderGoods> goodsList = orderBusiness.getOrdersMerchandiseVoList();
			for (int j = 0; j < goodsList.size(); j++) {
				OrderGoods orderGoods = goodsList.get(j);
				View goodsItemView = inflater.inflate(
						R.layout.order_detail_goods_item_layout, null);
				ImageView goodsIcon = (ImageView) goodsItemView
						.findViewById(R.id.goods_icon);
				TextView goodsNameText = (TextView) goodsItemView
						.findViewById(R.id.goods_name);
				TextView goodsCountText = (TextView) goodsItemView
						.findViewById(R.id.goods_count);
				TextView goodsPriceText = (TextView) goodsItemView
						.findViewById(R.id.goods_price);

				// Only the first goods image is shown, and only when the path list is non-null and
				// non-empty; otherwise the icon keeps its layout default.
				if (orderGoods.getMerchandiseImagePath() != null && orderGoods.getMerchandiseImagePath().size() > 0) {
					ImageLoaderHelper.getInstance().displayImage(orderGoods.getMerchandiseImagePath().get(0), goodsIcon);
				}
				
				goodsNameText.setText(orderGoods.getName());
				// Quantity is shown as X followed by the number, for example X3.
				goodsCountText.setText("X"+orderGoods.getNumber());
				goodsPriceText.setText(String.format(
						getString(R.string.one_price),
						orderGoods.getCurrentPrice()));
				goodsInfoLayout.addView(goodsItemView);
			}
			
			
			orderInfoLayout.addView(bussinessView);

			// The divider under the last business block is hidden, so n blocks show n - 1 lines.
			if (i == (orderDetail.getOrdersBusinessDetailVoList().size() - 1)) {
				line.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Sends a refund request for one business order; position goes to the callback along with the
	 * request.
	 */
	final void applyRefund(int position, String businessOrderNum) {
		ServerApi.getInstance().applyBusinessRefund(this, businessOrderNum, new OrderDetailRefundApplyCallback(this, this, position));
	}
	
	final void cancelRefund(int position, String businessOrderNum) {
		ServerApi.getInstance().cancelBusinessRefund(this, businessOrderNum, new OrderDetailRefundCancelCallback(this, this, position));
	}
  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		// Pays the whole order with a GoodsPay holding the order's actual total and order number,
		// under the goodsorder key that PayActiviy reads. Taps before the order loads do nothing.
		case R.id.order_pay_btn:
            if(orderDetail != null) {
                GoodsPay pay=new GoodsPay();
                pay.setActualTotalPay(orderDetail.getActualTotalPay());
                pay.setOrderNum(orderDetail.getOrderNum());
                Intent intent = new Intent(OrderDetailActivity.this, PayActiviy.class);
                intent.putExtra("goodsorder", pay);
                startActivity(intent);
            }
			break;
		default:
			break;
		}
	}
	
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Integer index = (Integer) v.getTag();
			OrderDetailBusiness orderBusiness = orderDetail.getOrdersBusinessDetailVoList().get(index);
			Button payButton = (Button) v.findViewById(R.id.pay_order_btn);
			if (orderBusiness.getPayStatus() == 1) {
			    if(orderDetail != null) {
				 GoodsPay pay=new GoodsPay();
                 pay.setActualTotalPay(orderBusiness.getActualTotalPay());
                 pay.setOrderNum(orderDetail.getOrderNum());
				 Intent intent = new Intent(OrderDetailActivity.this, PayActiviy.class);
				 intent.putExtra("goodsorder", pay);
				 startActivity(intent);
			  }
				
			} else if (orderBusiness.getPayStatus() == 2) {
				payButton.setText(getString(R.string.refuning));
				applyRefund(index, orderBusiness.getBusinessOrderNum());
			} else if (orderBusiness.getPayStatus() == 4) {
				payButton.setText(getString(R.string.refunded));
			}
			
		}
	};
	
	/**
	 * Maps pay status codes 1 to 4 to fixed labels for the item button; any other code gives an
	 * empty string.
	 */
	private String payStatusText(int payStatus) {
		String statusText;
		switch (payStatus) {
		case 1:
			statusText = "待支付";
			break;
		case 2:
			statusText = "申请退款";
			break;
		case 3:
			statusText = "退款中";
			break;
		case 4:
			statusText = "已退款";
			break;
		default:
			statusText = "";
			break;
		}
		return statusText;
	}

	/**
	 * Maps goods status codes 1 to 5 to fixed labels for the state text; other codes give an empty
	 * string. Code 5 is the same value that hides the item button in fillData.
	 */
	private String goodsStatusText(int goodsStatus) {
		String statusText;
		switch (goodsStatus) {
		case 1:
			statusText = "待发货";
			break;
		case 2:			
			statusText = "商家接单有货";
			break;
		case 3:
			statusText = "商家拒绝接单无货";
			break;
		case 4:
			statusText = "已发货";
			break;
		case 5:
			statusText = "已收货";
			break;
		default:
			statusText = "";
			break;
		}
		return statusText;
	}
	
}
