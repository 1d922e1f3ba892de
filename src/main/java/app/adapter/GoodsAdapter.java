/*
 * Lists goods with name, detail, price and first image, and wires each row's cart button to
 * AddCartListener. That listener calls addToCart here, and the reply to the request goes to
 * AddCartCallback, which updates the cart count.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import app.util.ImageLoaderHelper;

import cn.belribex.app.R;
import cn.belribex.app.modle.GoodsInfo;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<GoodsInfo> {

	public GoodsAdapter(Context context, List<GoodsInfo> goodsInfos) {
		super(context, goodsInfos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_goods_item_layout,
					null);
			holder = new GoodsHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.goods_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.goods_price);
			holder.introduce = (TextView) convertView
					.findViewById(R.id.goods_introduce);
			holder.carButton = (TextView) convertView
					.findViewById(R.id.goods_car);
			convertView.setTag(holder);
		} else {
			holder = (GoodsHolder) convertView.getTag();
		}
		// Rows are inflated and their holders cached even when the list is null; only with a list
		// are the texts, image and listener bound.
		if (items != null) {
			GoodsInfo goodsInfo = items.get(position);
			holder.name.setText(goodsInfo.getName());
			holder.introduce.setText(goodsInfo.getDetail());
			// The price is the current price value concatenated after a ￥ sign, so a value
			// printing as 12.5 shows as "￥12.5".
			holder.price.setText("￥" + goodsInfo.getCurrentPrice());

			// The image list must be non-null because size() is called on it; only its first image
			// is shown.
			if(goodsInfo.getMerchandiseImageList().size()>0){
				ImageLoaderHelper.getInstance().displayImage(goodsInfo.getMerchandiseImageList().get(0), holder.image);
			}
			holder.carButton.setOnClickListener(new AddCartListener(this, goodsInfo));

		}
		return convertView;
	}

	private class GoodsHolder {
		ImageView image;
		TextView name;
		TextView introduce;
		TextView price;
		TextView carButton;
	}

	/**
	 * The quantity travels as a string, and AddCartListener always passes "1". The adapter's
	 * context goes to both the request and AddCartCallback, which casts it to BaseActivity on
	 * success.
	 */
	final void addToCart(String businessId, String merchandiseUuid,
			String number) {
		ServerApi.getInstance().addToShoppingCart(context, businessId,
				merchandiseUuid, number, new AddCartCallback(this, context));
	}

}
