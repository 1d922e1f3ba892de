/*
 * Shows a confirmation screen for an OrderInfo passed in the launching intent. It lists the goods
 * grouped by business, collects the receiver's name, phone and a three-part address, and sends the
 * order for payment. onCreate builds the views before reading the intent, because showOrderInfo
 * writes into those views and fills remarkEdits with one remarks field for each business that has
 * goods. The pay button validates the inputs and then opens a pay-password dialog, opens a
 * set-password dialog, or calls submitOrder directly, depending on whether easy money is in use.
 * submitOrder copies the entered data onto orderInfo, then builds a separate payInfo object and
 * hands it to ServerApi.goToPay.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.OrderBusinessList;
import cn.belribex.app.modle.OrderGoods;
import cn.belribex.app.modle.OrderInfo;
import cn.belribex.app.view.PayPasswordDialog;
import cn.belribex.app.view.SetPayPasswordDialog;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import app.util.UserPrefs;
import app.util.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsOrderConfirmActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backImage;
    private TextView headTitle;
    private LinearLayout goodsInfoLayout;
    private Button toPayButton;
    private LayoutInflater inflater;
    private TextView easyMoneyCount;
    private TextView orderVillage;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText villageEdit1;
    private EditText villageEdit2;
    private EditText villageEdit3;
    /**
     * Entered number of easy-money units, watched by easyWatcher; it is reset to "0" when easy
     * money is switched off.
     */
    EditText easyEnterCount;
    TextView easyToMoney;
    private Button easyButton;
    private LinearLayout easyLayout;
    OrderInfo orderInfo;
    private TextView goodsPrice;
    private TextView deliverPrice;
    TextView coinCount;
    TextView totalMoney;
    /**
     * Read from the account in readIntent before showOrderInfo runs, because showOrderInfo divides
     * the account's easy-money total by it.
     */
    double easyMoneyRate;
    /**
     * Starts true and is flipped by the easy button; the pay button checks it to decide whether a
     * pay password is required.
     */
    private boolean easyEnabled = true;
    /**
     * These receiver fields are filled with trimmed input when the pay button passes validation;
     * submitOrder reads them, so it relies on that step having run first.
     */
    private String receiveName;
    private String receivePhone;
    private String villagePart1;
    private String villagePart2;
    private String villagePart3;
    /**
     * submitOrder writes entry i into business i, so the entries must follow the business order in
     * which showOrderInfo added them.
     */
    private List<EditText> remarkEdits = new ArrayList<EditText>();
    private PayPasswordDialog payPasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_order_confirm_layout);
        inflater = LayoutInflater.from(this);
        initViews();
        // Must come after initViews, since it fills the views found there.
        readIntent();
    }

    private void initViews() {
        goodsInfoLayout = (LinearLayout) findViewById(R.id.order_goods_info_layout);
        backImage = (ImageView) findViewById(R.id.back_image);
        backImage.setOnClickListener(this);
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(getString(R.string.confirm_str));
        toPayButton = (Button) findViewById(R.id.to_pay_btn);
        toPayButton.setOnClickListener(this);
        easyMoneyCount = (TextView) findViewById(R.id.easy_money_count);
        orderVillage = (TextView) findViewById(R.id.order_village);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        villageEdit1 = (EditText) findViewById(R.id.village_edit1);
        villageEdit2 = (EditText) findViewById(R.id.village_edit2);
        villageEdit3 = (EditText) findViewById(R.id.village_edit3);
        easyEnterCount = (EditText) findViewById(R.id.easy_enter_count);
        easyEnterCount.addTextChangedListener(easyWatcher);
        easyToMoney = (TextView) findViewById(R.id.easy_to_money);
        easyButton = (Button) findViewById(R.id.btn_easy_layout);
        easyButton.setOnClickListener(this);
        easyLayout = (LinearLayout) findViewById(R.id.easy_layout);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        coinCount = (TextView) findViewById(R.id.coin_count);
        totalMoney = (TextView) findViewById(R.id.total_money);
        deliverPrice = (TextView) findViewById(R.id.deliver_price);
    }

    /**
     * Inflates one row per goods item, walking the businesses in order. Within a business, only
     * the first row keeps its header and top line, and only the last row shows a remarks field.
     * For three items, row 0 shows the header and row 2 shows the remarks; a business with a
     * single item shows both on that one row.
     */
    private void showOrderInfo() {
        // Clears earlier rows so the list is rebuilt from orderInfo.
        goodsInfoLayout.removeAllViews();
        List<OrderBusinessList> businessList = orderInfo
                .getOrdersBusinessVoList();
        for (int i = 0; i < businessList.size(); i++) {
            OrderBusinessList business = businessList.get(i);
            List<OrderGoods> list = business.getOrdersMerchandiseVoList();
            for (int j = 0; j < list.size(); j++) {
                OrderGoods goods = list.get(j);
                View view = inflater.inflate(
                        R.layout.order_goods_info_item_layout, null);
                // The checkbox controls of the shared item layout are hidden, because nothing can
                // be selected on this screen.
                view.findViewById(R.id.all_check_imageview).setVisibility(
                        View.GONE);
                view.findViewById(R.id.check_btn).setVisibility(View.GONE);

                ImageView goodsImage = (ImageView) view
                        .findViewById(R.id.goods_icon);
                TextView goodsName = (TextView) view
                        .findViewById(R.id.goods_name);
                TextView goodsCount = (TextView) view
                        .findViewById(R.id.goods_count);
                TextView priceText = (TextView) view
                        .findViewById(R.id.goods_price);

                LinearLayout headLayout = (LinearLayout) view
                        .findViewById(R.id.head_layout);
                View lineOne = view.findViewById(R.id.head_line);
                View lineTwo = view.findViewById(R.id.bottom_line);
                LinearLayout remarksLayout = (LinearLayout) view
                        .findViewById(R.id.remarks_layout);
                EditText remarksEdit = (EditText) view
                        .findViewById(R.id.remarks_edit);

                // Only the first image path is shown; with a null or empty list, the icon keeps
                // its layout default.
                if (goods.getMerchandiseImagePath() != null
                        && goods.getMerchandiseImagePath().size() > 0) {
                    ImageLoaderHelper.getInstance().displayImage(
                            goods.getMerchandiseImagePath().get(0), goodsImage);
                }
                goodsName.setText(goods.getName());
                goodsCount.setText("x" + goods.getNumber());
                priceText.setText("￥" + goods.getCurrentPrice());
                if (j != 0) {
                    headLayout.setVisibility(View.GONE);
                    lineOne.setVisibility(View.GONE);
                }
                // one remarks field per business, shown under its last item
                if (j == list.size() - 1) {
                    remarkEdits.add(remarksEdit);
                    remarksLayout.setVisibility(View.VISIBLE);
                }
                // The second row of a business hides its bottom line but keeps the space, because
                // it uses INVISIBLE rather than GONE.
                if (j == 1) {
                    lineTwo.setVisibility(View.INVISIBLE);
                }

                goodsInfoLayout.addView(view);
            }
        }

        // The second argument is the total divided by easyMoneyRate and turned into text by string
        // concatenation: a total of 500 with a rate of 100 gives "5.0". Because this is double
        // division, a rate of 0 yields "Infinity" or "NaN" rather than an exception.
        easyMoneyCount.setText(String.format(
                getString(R.string.order_easy_money_str),
                orderInfo.getAccountClientVo().getEasyMoneyTotalNum(),
                orderInfo.getAccountClientVo().getEasyMoneyTotalNum()
                        / easyMoneyRate + ""));
        orderVillage.setText(String.format(getString(R.string.select_invitaion_tips),UserPrefs.getInvitionName(this)));
        goodsPrice.setText("￥" + orderInfo.getMerchandiseTotalPrice());
        // Delivery and total amounts are formatted to two decimals, so 5 becomes "5.00", while the
        // goods total is shown as its raw value.
        deliverPrice.setText("￥"
                + new DecimalFormat("0.00").format(orderInfo
                        .getDeliveryTotalCharge()));
        totalMoney.setText(String.format(getString(R.string.total_money),
                new DecimalFormat("0.00").format(orderInfo
                        .getCurrentTotalPrice())));
        // Only the phone is pre-filled from the order; the name and address fields are left for
        // the user.
        phoneEdit.setText(orderInfo.getReceiveTelephone());
    }

    /**
     * Reads the serialized "orderInfo" extra; if it is absent, nothing is shown and orderInfo
     * stays null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderInfo = (OrderInfo) intent.getSerializableExtra("orderInfo");
            if (orderInfo != null) {
                easyMoneyRate = orderInfo.getAccountClientVo()
                        .getRyx_easy_money_rate();
                showOrderInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_image:
            finish();
            break;
        case R.id.to_pay_btn:
            // The inputs are trimmed, so entries made only of whitespace count as empty.
            receiveName = nameEdit.getText().toString().trim();
            receivePhone = phoneEdit.getText().toString().trim();
            villagePart1 = villageEdit1.getText().toString().trim();
            villagePart2 = villageEdit2.getText().toString().trim();
            villagePart3 = villageEdit3.getText().toString().trim();
            // Checks run in order and stop at the first failure with a toast. The name must be 1
            // to 8 characters, and the phone must be non-empty and accepted by
            // StringUtils.isPhoneNumber. All three address parts must be non-empty, and they may
            // be at most 3, 3 and 8 characters long.
            if (receiveName.length() == 0) {
                showToast(getString(R.string.receivename_tips));
            } else if (receiveName.length() > 8) {
                showToast(getString(R.string.recivename_tips2));
            } else if (receivePhone.length() == 0 || !StringUtils.isPhoneNumber(receivePhone)) {
                showToast(getString(R.string.receivephone_tips));
            } else if (villagePart1.length() == 0 || villagePart2.length() == 0 || villagePart3.length() == 0) {
                showToast(getString(R.string.village_tips));
            } else if (villagePart1.length() > 3) {
                showToast(getString(R.string.village1_tips));
            } else if (villagePart2.length() > 3) {
                showToast(getString(R.string.village2_tips));
            } else if (villagePart3.length() > 8) {
                showToast(getString(R.string.village3_tips));
            } else {
                // This uses orderInfo's own easy total, not the account total shown on screen. A
                // password status of "1" opens the entry dialog, and any other status opens the
                // dialog to set one; on both of these paths, submitOrder is not called here.
                if (easyEnabled && orderInfo.getEasyMoneyTotalNum() > 0) {
                    if (UserSession.getInstance().getLogin()
                            .getPayPasswordStatus().equals("1")) {
                        showPasswordDialog();
                    } else {
                        new SetPayPasswordDialog(this).show();
                    }
                } else {
                    submitOrder();
                }
            }
            break;
        case R.id.btn_easy_layout:
            // Switching off zeroes the order's easy total and the entered count, so a later
            // payment skips the password path. Switching back on shows the field again but
            // restores neither value here.
            if (easyEnabled) {
                easyButton.setBackgroundResource(R.drawable.btn_off);
                easyEnabled = false;
                easyLayout.setVisibility(View.GONE);
                orderInfo.setEasyMoneyTotalNum(0);
                // Because easyWatcher is a TextWatcher on this field, this setText call also fires
                // it.
                easyEnterCount.setText("0");
                easyToMoney.setText(String.format(
                        getString(R.string.easy_to_money), 0));
            } else {
                easyButton.setBackgroundResource(R.drawable.btn_on);
                easyEnabled = true;
                easyLayout.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Writes the receiver data onto orderInfo and copies each remarks field into its business. It
     * then sends a reduced copy of the order rather than orderInfo itself.
     */
    final void submitOrder() {
        orderInfo.setReceiveName(receiveName);
        orderInfo.setReceiveTelephone(receivePhone);
        // The address is the session's village name followed by the three parts joined with
        // hyphens; parts "3", "2" and "1201" give the name followed by "3-2-1201".
        orderInfo.setReceiveAddress(new StringBuilder().append(
                UserSession.getInstance().getVillageName()).append(villagePart1)
                .append("-").append(villagePart2).append("-").append(villagePart3).toString());
        for (int i = 0; i < remarkEdits.size(); i++) {
            String remarks = remarkEdits.get(i).getText().toString();
            // A remark longer than 100 characters stops the submission with a toast. By then, the
            // receiver fields and the messages of earlier businesses are already written to
            // orderInfo.
            if (remarks.length() > 100) {
                showToast(getString(R.string.remarks_tips));
                return;
            } else {
                orderInfo.getOrdersBusinessVoList().get(i).setMessage(remarks);
            }
        }

        // A new request object that carries only the fields copied below.
        OrderInfo payInfo = new OrderInfo();
        payInfo.setCurrentTotalPrice(orderInfo.getCurrentTotalPrice());
        payInfo.setDeliveryTotalCharge(orderInfo.getDeliveryTotalCharge());
        payInfo.setEasyMoneyTotalNum(orderInfo.getEasyMoneyTotalNum());
        payInfo.setMerchandiseTotalPrice(orderInfo.getMerchandiseTotalPrice());
        payInfo.setMerchandiseTotalweight(orderInfo.getMerchandiseTotalweight());
        payInfo.setReceiveAddress(orderInfo.getReceiveAddress());
        payInfo.setReceiveName(orderInfo.getReceiveName());
        payInfo.setReceiveTelephone(orderInfo.getReceiveTelephone());
        payInfo.setUserVillageUuid(orderInfo.getUserVillageUuid());

        List<OrderBusinessList> list = new ArrayList<OrderBusinessList>();
        for (int i = 0; i < orderInfo.getOrdersBusinessVoList().size(); i++) {
            OrderBusinessList business = orderInfo.getOrdersBusinessVoList().get(i);
            OrderBusinessList payBusiness = new OrderBusinessList();
            payBusiness.setBusinessUuid(business.getBusinessUuid());
            payBusiness.setCurrentPrice(business.getCurrentPrice());
            payBusiness.setDeliveryCharge(business.getDeliveryCharge());
            payBusiness.setMerchandisePrice(business.getMerchandisePrice());
            payBusiness.setMessage(business.getMessage());
            payBusiness.setName(business.getName());
            payBusiness.setUuid(business.getUuid());
            List<OrderGoods> ordersMerchandiseVoList = business
                    .getOrdersMerchandiseVoList();
            // A new ArrayList holding the same OrderGoods objects, so the request does not share
            // the list instance with orderInfo.
            List<OrderGoods> goodsList = new ArrayList<OrderGoods>();
            goodsList.addAll(ordersMerchandiseVoList);
            payBusiness.setOrdersMerchandiseAddDtoList(goodsList);
            list.add(payBusiness);
        }

        payInfo.setOrderBusinessAddDtoList(list);
        ServerApi.getInstance().goToPay(this, payInfo,
                new GoodsPayCallback(this, this));

    }

    private void showPasswordDialog() {
        payPasswordDialog = new PayPasswordDialog(this);
        payPasswordDialog.show();
        payPasswordDialog
                .setPayPasswordListener(new PayPasswordListener(this));
    }

    /**
     * As a field initializer, this exists before onCreate runs, which initViews relies on when it
     * registers the watcher.
     */
    private TextWatcher easyWatcher = new GoodsPriceWatcher(this);
}
