/*
 * Binds a list of MyOrder rows into a recycled row layout that shows the order code, the creation
 * time, up to three product thumbnails and a QR bitmap. shareQrToWeixin shares that QR image
 * through the Umeng social service to WeChat. Each bound row stores its list position in the tags
 * of the thumbnail strip and of the receive button. Two listener objects, created once per
 * adapter, read that tag back to find the order: one opens the order detail screen, the other
 * calls shareQrToWeixin. Because every row shares these listeners, the tag is the only link from a
 * click to its order.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtil;
import app.util.ImageLoaderHelper;
import app.util.ShareManager;
import cn.belribex.app.R;
import cn.belribex.app.modle.MyOrder;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

public class MyOrderAdapter extends BaseListAdapter<MyOrder> {

	/**
	 * One instance of each listener serves every row, and each holds this adapter so it can reach
	 * its items and context.
	 */
	private View.OnClickListener orderClickListener = new OrderDetailClickListener(this);
	private View.OnClickListener qrClickListener = new QrClickListener(this);

	public MyOrderAdapter(Context context, List<MyOrder> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the row is inflated and its
		// child views are cached in a ViewHolder stored as the view's tag; later binds then skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_order_item_layout, null);
			holder.orderNumberView = (TextView) convertView
					.findViewById(R.id.order_number);
			holder.orderTimeView = (TextView) convertView
					.findViewById(R.id.order_time);
			holder.imageLayout = (LinearLayout) convertView
					.findViewById(R.id.order_image_layout);
			holder.qrImageView = (ImageView) convertView
					.findViewById(R.id.qr_image);
			holder.receiveButton = (Button) convertView
					.findViewById(R.id.dai_recever_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tags and listeners are reset on every bind, recycled or not, because a reused view still
		// carries the position of the row it showed before.
		holder.receiveButton.setTag(position);
		holder.receiveButton.setOnClickListener(qrClickListener);
		holder.imageLayout.setTag(position);
		holder.imageLayout.setOnClickListener(orderClickListener);
		// If items is null, only the click tags are refreshed and the row keeps the text and
		// images it last showed.
		if (items != null) {
			final MyOrder order = items.get(position);
			holder.orderNumberView.setText(String.format(
					context.getString(R.string.order_code_str),
					order.getOrderCode()));
			holder.orderTimeView.setText(String.format(
					context.getString(R.string.order_time_str),
					order.getCreateTime()));

			List<String> images = order.getOrderMerchandiseImagePathList();
			if (images != null && images.size() > 0) {
				// Clearing first is needed because a recycled strip still holds the previous
				// order's thumbnails. At most three images are shown, since the loop breaks once i
				// reaches 3; a list of five yields indices 0, 1 and 2.
				holder.imageLayout.removeAllViews();
				for (int i = 0; i < images.size(); i++) {
					if (i > 2)
						break;
					// Each thumbnail is a 70dp square with an 8dp left margin and a 2dp top
					// margin, converted to pixels for the current screen density.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							AppUtil.dpToPx(context, 70F), AppUtil.dpToPx(
									context, 70F));
					params.setMargins(AppUtil.dpToPx(context, 8F),
							AppUtil.dpToPx(context, 2F), 0, 0);
					ImageView iv = new ImageView(context);
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					iv.setLayoutParams(params);
					holder.imageLayout.addView(iv);
					ImageLoaderHelper.getInstance().displayImage(images.get(i),
							iv);
				}
			} else {
				// A null or empty image list gets one placeholder with the same size and margins.
				holder.imageLayout.removeAllViews();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						AppUtil.dpToPx(context, 70F), AppUtil.dpToPx(context,
								70F));
				params.setMargins(AppUtil.dpToPx(context, 8F),
						AppUtil.dpToPx(context, 2F), 0, 0);
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setLayoutParams(params);
				iv.setBackgroundResource(R.drawable.defalut_head);
				holder.imageLayout.addView(iv);
			}
			holder.qrImageView.setImageBitmap(order.getQrBitamap());
		}

		return convertView;
	}

	class ViewHolder {
		TextView orderNumberView;
		TextView orderTimeView;
		ImageView qrImageView;
		Button receiveButton;
		LinearLayout imageLayout;
	}

	/**
	 * The context must be an Activity because openShare receives it through a cast; any other
	 * context makes the cast throw ClassCastException. The share panel is limited to WeChat and
	 * carries fixed text, a title and the given bitmap as its image.
	 */
	final void shareQrToWeixin(Bitmap bmp) {

		ShareManager shareManager = new ShareManager(context);
		UMSocialService mController = shareManager.getShareService();
		mController.getConfig().setPlatforms(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN});

		WeiXinShareContent circleMedia = new WeiXinShareContent();

		UMImage image = new UMImage(context, bmp);

		circleMedia.setShareContent("轻松宅代收二维码，向收货员出示");
		circleMedia.setTitle("朋友找你代收");
		circleMedia.setShareMedia(image);
		mController.setShareMedia(circleMedia);

		mController.openShare((Activity) context, false);
	}

}
