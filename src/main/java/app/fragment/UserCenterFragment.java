/*
 * Shows the user's profile header and entry rows, opening each row's screen or, without a login
 * token, the login screen. Views are bound in onActivityCreated, after onCreateView has inflated
 * rootView. The header is refreshed in every onResume, so it shows a login or profile change made
 * elsewhere. The last tapped view is kept so that a successful login started from it replays the
 * same tap.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageLoaderHelper;
import app.util.UserSession;

import cn.belribex.app.R;
import cn.belribex.app.activity.AboutActivity;
import cn.belribex.app.activity.LoginActivity;
import cn.belribex.app.activity.UserCenterAttentionActivity;
import cn.belribex.app.activity.UserCenterMyCoinActivity;
import cn.belribex.app.activity.UserCenterMyPostActivity;
import cn.belribex.app.activity.UserCenterOrderActivity;
import cn.belribex.app.activity.UserSettingActivity;
import cn.belribex.app.view.CircleImageView;

public class UserCenterFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private Context context;
	private TextView loginText, nameText;
	private LinearLayout setLayout, attentionLayout, invitationLayout,
			orderLayout, coinLayout, aboutLayout;
	private CircleImageView avatarView;
	/** 最后点击的入口，登录后据此打开该入口的页面 **/
	private View clickedView;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews reads rootView, so it must run after onCreateView; this callback comes later
		// in the lifecycle.
		initViews();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_usercenter, container,
				false);
		return rootView;
	}

	public void initViews() {
		// context is set here, so the click handlers depend on onActivityCreated having run.
		context = getActivity();
		loginText = (TextView) rootView.findViewById(R.id.user_login);
		nameText = (TextView) rootView.findViewById(R.id.user_name);
		avatarView = (CircleImageView) rootView.findViewById(R.id.user_image);
		setLayout = (LinearLayout) rootView.findViewById(R.id.user_center_set);
		attentionLayout = (LinearLayout) rootView
				.findViewById(R.id.user_center_attention);
		invitationLayout = (LinearLayout) rootView
				.findViewById(R.id.user_center_invatation);
		orderLayout = (LinearLayout) rootView.findViewById(R.id.user_center_order);
		coinLayout = (LinearLayout) rootView.findViewById(R.id.user_center_coin);
		aboutLayout = (LinearLayout) rootView.findViewById(R.id.user_about);
		aboutLayout.setOnClickListener(this);
		setLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		invitationLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		coinLayout.setOnClickListener(this);
		loginText.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateUserInfo();
	}

	@Override
	public void onClick(View v) {
		// Stored before the switch so that onActivityResult can replay this tap.
		clickedView = v;
		switch (v.getId()) {
			case R.id.user_login :
				// The login label starts login without requesting a result, so no replay follows,
				// and its redirect code is 0.
				UserSession.loginRedirectCode = 0;
				startActivity(new Intent(context,
						LoginActivity.class));
				break;
			case R.id.user_center_set : // 点击进入设置页面
				if (UserSession.getInstance().hasToken()) {
					startActivity(new Intent(context,
							UserSettingActivity.class));
				} else {
					// Without a token the user is sent to login with request code 10005, and the
					// same value is also left in UserSession.loginRedirectCode.
					UserSession.loginRedirectCode = 10005;
					startActivityForResult(new Intent(context,
							LoginActivity.class), 10005);
				}
				break;
			case R.id.user_center_attention : // 点击进入我的关注
				if (UserSession.getInstance().hasToken()) {
					startActivity(new Intent(context,
							UserCenterAttentionActivity.class));
				} else {
					UserSession.loginRedirectCode = 10005;
					startActivityForResult(new Intent(context,
							LoginActivity.class), 10005);
				}
				break;
			case R.id.user_center_invatation : // 点击进入我的帖子
				if (UserSession.getInstance().hasToken()) {
					startActivity(new Intent(context,
							UserCenterMyPostActivity.class));
				} else {
					UserSession.loginRedirectCode = 10005;
					startActivityForResult(new Intent(context,
							LoginActivity.class), 10005);
				}
				break;
			case R.id.user_center_order : // 点击进入我的订单
				if (UserSession.getInstance().hasToken()) {
					startActivity(new Intent(context,
							UserCenterOrderActivity.class));
				} else {
					UserSession.loginRedirectCode = 10005;
					startActivityForResult(new Intent(context,
							LoginActivity.class), 10005);
				}
				break;
			case R.id.user_center_coin : // 点击进入我的生活币
				if (UserSession.getInstance().hasToken()) {
					startActivity(new Intent(context,
							UserCenterMyCoinActivity.class));
				} else {
					UserSession.loginRedirectCode = 10005;
					startActivityForResult(new Intent(context,
							LoginActivity.class), 10005);
				}
				break;
			case R.id.user_about : // 点击进入关于页面
				startActivity(new Intent(context,
						AboutActivity.class));
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 未登录时点击的入口：登录成功（10005）后打开该入口的页面
		if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
			// The replayed onClick checks the token again: if one is now present, the entry's own
			// screen opens; otherwise login is requested again.
			onClick(clickedView);
		}
	}

	/**
	 * With a token and a login record, this shows the avatar and nickname and hides the login
	 * label; otherwise it hides the avatar and shows the hint text and the login label. An empty
	 * nickname shows the default name.
	 */
	private void updateUserInfo() {
		if (UserSession.getInstance().hasToken()
				&& UserSession.getInstance().getLogin() != null) {
			ImageLoaderHelper.getInstance().displayImage(UserSession.getInstance().getLogin().getPortraitPath(),
					avatarView);
			if ("".equals(UserSession.getInstance().getLogin().getNickname())) {
				nameText.setText(R.string.user_name_default);
			} else {
				nameText.setText(UserSession.getInstance().getLogin().getNickname());
			}
			loginText.setVisibility(View.GONE);
			avatarView.setVisibility(View.VISIBLE);
			// 更改头像
			if (UserSettingActivity.avatarPath != null) {
				// A local avatar path left by UserSettingActivity overrides the remote portrait
				// and is then cleared, so it is applied on one resume only.
				ImageLoaderHelper.getInstance().displayImage(
						"file://" + UserSettingActivity.avatarPath, avatarView);
				UserSettingActivity.avatarPath = null;
			}

		} else {
			avatarView.setVisibility(View.GONE);
			nameText.setText(R.string.user_center_hint);
			loginText.setVisibility(View.VISIBLE);
		}
	}

}
