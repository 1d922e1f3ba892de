/*
 * Opens the screen for a tapped home shortcut, using the integer tag that HomeFragment set as the
 * shortcut's index. Positions 5 and 6 open the same shop activity and differ only in the title and
 * the fixed type identifier passed as extras. Position 2 needs a login token first, and the other
 * positions open their screens directly.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import cn.belribex.app.activity.ExpressageNewActivity;
import cn.belribex.app.activity.InformationActivity;
import cn.belribex.app.activity.LoginActivity;
import cn.belribex.app.activity.ManagementServiceActivity;
import cn.belribex.app.activity.NeighborhoodActivity;
import cn.belribex.app.activity.RechargeCentreActivity;
import cn.belribex.app.activity.ShopAround;
import cn.belribex.app.activity.ShopShowActivity;

import app.util.UserSession;

class HomeItemClickListener implements View.OnClickListener{
final HomeFragment fragment;
	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag is unboxed from an Integer; a value outside 0 to 7 falls to default and does
		// nothing.
		int position = (int) v.getTag();
		switch (position) {
			case 0 : // 物业管理
				Intent managerSevice = new Intent(
						fragment.context, ManagementServiceActivity.class);
				fragment.startActivity(managerSevice);
				break;
			case 1 : // 房屋保障
				Intent houseHealthActivity = new Intent(
						fragment.context, InformationActivity.class);
				fragment.startActivity(houseHealthActivity);
				break;
			case 2 : // 充值中心
				// With a token the recharge screen opens at once.
				if (UserSession.getInstance().hasToken()) {
					Intent rechargeService = new Intent(fragment.context, 
							RechargeCentreActivity.class);
					fragment.startActivity(rechargeService);
				} else {
					// Recharge needs a login; the loginRedirectCode value is left in UserSession before the
					// login screen opens.
					UserSession.loginRedirectCode = 10001;
					fragment.startActivity(new Intent(fragment.context,
							LoginActivity.class));
				}
				break;
			case 3 : // 邻里公告
				Intent neighborhoodActivity = new Intent(
						fragment.context, NeighborhoodActivity.class);
				fragment.startActivity(neighborhoodActivity);
				break;
			case 4 : // 存取快件
				Intent expressageIntent = new Intent(
						fragment.context, ExpressageNewActivity.class);
				fragment.startActivity(expressageIntent);
				break;
			case 5 : // 超市百货
				Intent marketBusiness = new Intent(
						fragment.context, ShopShowActivity.class);
				// The title comes from titleResIds at the same position, so it matches the label
				// under the tapped icon.
				marketBusiness.putExtra("headTitle",
						fragment.getString(fragment.titleResIds[position]));
				marketBusiness.putExtra("typeUuid", "dfd5cdf3-ed9e-43bd-a3cf-728379818153");
				fragment.startActivity(marketBusiness);
				break;
			case 6 : // 预定发餐
				Intent foodOrder = new Intent(
						fragment.context, ShopShowActivity.class);
				foodOrder.putExtra("headTitle",
						fragment.getString(fragment.titleResIds[position]));
				foodOrder.putExtra("typeUuid", "3e148563-3a49-4e65-bb99-72284f74a3e3");
				fragment.startActivity(foodOrder);
				break;
			case 7 : // 周边商店
				Intent shopNearBy = new Intent(
						fragment.context, ShopAround.class);
				fragment.startActivity(shopNearBy);
				break;
			default:
				break;
		}

	}

}
