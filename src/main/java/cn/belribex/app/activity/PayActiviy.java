/*
 * Lets the user pick a payment method and pay either a recharge or a goods order passed in the
 * intent. onCreate reads the recharge under reInfo, or else the GoodsPay under goodsorder, and
 * shows its amount. onClick tracks the chosen method in payType. With Alipay chosen, pay_next
 * builds and signs the order string with AlipayParams and hands it to PayRunnable on a new thread;
 * the WeChat choice only shows a tip. The handler field holds a PayHandler bound to this activity.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.GoodsPay;
import cn.belribex.app.modle.Rechardge;
import app.pay.AlipayParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class PayActiviy extends BaseActivity  implements View.OnClickListener {
	
	private static final int PAY_RESULT_FLAG = 1;
	private static final int PAY_CHECK_FLAG = 2;
	
	private ImageButton alipaySelectButton, weixinSelectButton;
	private Button payNextButton;
	private TextView payMoneyText;
    private Rechardge recharge;
    private GoodsPay goodsPay;
    
    /**
     * 1 selects Alipay, the default, and 2 selects WeChat; only the two select buttons change it.
     */
    private int payType = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_layout);
		
		Intent in = getIntent();
        if (in != null) {
           // A recharge takes priority; without reInfo the goods order extra is read, so one of
           // the two must be present for the amount display below.
           if(in.hasExtra("reInfo")){
        	   recharge = (Rechardge) in.getSerializableExtra("reInfo");
           }else{
        	   goodsPay = (GoodsPay) in.getSerializableExtra("goodsorder");
           }
        }
        
        alipaySelectButton = (ImageButton) findViewById(R.id.alipay_select_btn);
        alipaySelectButton.setOnClickListener(this);
        weixinSelectButton = (ImageButton) findViewById(R.id.weixin_select_btn);
        weixinSelectButton.setOnClickListener(this);
        payNextButton = (Button) findViewById(R.id.pay_next);
        payNextButton.setOnClickListener(this);
        
        TextView titleText = (TextView) findViewById(R.id.head_title);
        titleText.setText(getString(R.string.choose_pay_way));
        
        View backImage = findViewById(R.id.back_image);
        backImage.setOnClickListener(this);
        
        payMoneyText = (TextView) findViewById(R.id.pay_money);
        if(recharge != null) {
	        // Always shows two decimals: 12.5 shows as 12.50 and 3 as 3.00.
	        DecimalFormat decimalFormat = new DecimalFormat("0.00");  
	        payMoneyText.setText(decimalFormat.format(recharge.getRechargeMoney()));
       
        }else{
        	
        	DecimalFormat decimalFormat = new DecimalFormat("0.00");  
 	        payMoneyText.setText(decimalFormat.format(goodsPay.getActualTotalPay()));
 	       
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.alipay_select_btn:
			payType = 1;
			alipaySelectButton.setBackgroundResource(R.drawable.check_img_y);
			weixinSelectButton.setBackgroundResource(R.drawable.check_img_n);
			break;
		case R.id.weixin_select_btn:
			payType = 2;
			alipaySelectButton.setBackgroundResource(R.drawable.check_img_n);
			weixinSelectButton.setBackgroundResource(R.drawable.check_img_y);
			break;
		case R.id.pay_next:
			if (payType == 1) {
				String orderInfo;
                if(recharge!=null){
                	orderInfo = AlipayParams.buildRechargeParams(recharge);
                }else{
                	orderInfo = AlipayParams.buildOrderParams(goodsPay);
                }
				// The order string is signed unencoded, and only the signature is URL-encoded, in
				// UTF-8. If encoding throws, the raw signature is sent.
				String sign = AlipayParams.sign(orderInfo);
				try {
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// order info, URL-encoded signature and sign type
				String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
						+ AlipayParams.getSignType();

				// PayRunnable runs on its own thread, off the UI thread.
				PayRunnable payRunnable = new PayRunnable(this, payInfo);
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			} else {
				// WeChat can be selected but only shows the click_weixin_tips message.
				showToast(getString(R.string.click_weixin_tips));
			}
			break;
			default:
				break; 
		}
	}
	
	Handler handler = new PayHandler(this);

}
