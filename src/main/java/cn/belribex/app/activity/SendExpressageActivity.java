/*
 * Shows a form for sending a parcel. Only the back image and the recipient address view get click
 * handling here. Tapping the address hides the soft keyboard and opens an AddressPickerPopup at
 * the bottom of the screen. The popup is filled from province, city, district and zip-code data
 * that initProvinceData, inherited from ProvinceActivity, loads during onCreate.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.province.ProvinceActivity;
import cn.belribex.app.view.AddressPickerPopup;

public class SendExpressageActivity extends ProvinceActivity implements
		OnClickListener {

	private ImageView backImage;

	private TextView titleText;

	/** 快递公司 */
	private EditText companyEdit;

	/** 收件人姓名 */
	private EditText recipientNameEdit;

	/** 收件人电话 */
	private EditText recipientPhoneEdit;

	/** 收件人地址 */
	private TextView recipientAddressView;

	/** 邮编 */
	private EditText postcodeEdit;

	/** 详细地址 */
	private EditText detailAddressEdit;

	/** 常用地址 */
	private TextView oftenAddressView;

	/** 确定发送 */
	private Button confirmButton;

	/**
	 * Created lazily on the first address tap and reused on later taps.
	 */
	AddressPickerPopup addressPicker;

	/**
	 * Given to the popup as its click listener; SendExpressageClickListener holds a reference to
	 * this activity.
	 */
	private OnClickListener addressPickerListener = new SendExpressageClickListener(
			this);

	String recipientName;
	String recipientPhone;
	String recipientAddress;
	String province;
	String city;
	String district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.expressage_send);

		initViews();
	}

	/**
	 * 
	 * Description: 初始化界面
	 */
	public void initViews() {

		backImage = (ImageView) findViewById(R.id.back_image);

		titleText = (TextView) findViewById(R.id.head_title);

		companyEdit = (EditText) findViewById(R.id.expressage_company);
		recipientNameEdit = (EditText) findViewById(R.id.expressage_recipients_name);
		recipientPhoneEdit = (EditText) findViewById(R.id.expressage_recipients_phone);
		recipientAddressView = (TextView) findViewById(R.id.expressage_recipients_address);
		recipientAddressView.setOnClickListener(this);
		postcodeEdit = (EditText) findViewById(R.id.expressage_recipients_postcode);
		detailAddressEdit = (EditText) findViewById(R.id.expressage_recipients_detail_address);
		oftenAddressView = (TextView) findViewById(R.id.expressage_recipients_often_address);
		confirmButton = (Button) findViewById(R.id.expressage_determine_send);

		titleText.setText(R.string.expressage);

		backImage.setOnClickListener(this);

		loadData();
	}

	/***
	 * 
	 * Description: 加载数据
	 */
	public void loadData() {
		// Fills the province, city, district and zip data that showAddressPicker hands to the
		// popup; this must run before the first address tap, which holds because onCreate calls
		// it.
		initProvinceData();
	}

	/**
	 * Description: 点击示件人地址，显示省市区选择面板
	 */
	private void showAddressPicker(View v) {
		// Constructor arguments, including selectedProvince and selectedCity, are taken only on
		// the first tap; later taps show the same popup without rebuilding it.
		if (addressPicker == null) {
			addressPicker = new AddressPickerPopup(
					R.layout.wheel_ssq, this, provinceData, cityData, districtData, zipCodeData, selectedProvince,
					selectedCity, addressPickerListener);
		}
		addressPicker.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.expressage_recipients_address:
			// Hides the keyboard first so it does not stay over the picker, which is anchored at
			// the bottom.
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			showAddressPicker(v);
			break;
		}
	}
}
