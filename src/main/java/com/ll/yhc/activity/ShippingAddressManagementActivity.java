/*
 * A form that adds or edits an address, with the mode taken from the intent's "type": a new
 * address, editing an existing one, changing an order's delivery address by orderNo, or a merchant
 * address that hides the name and mobile fields. The region comes from a three-level
 * province/city/district picker. Its data is parsed from assets/city.xml on a worker thread, and
 * Handler messages decide whether to load or to show. Save validates the fields, then calls the
 * presenter method for the mode. The presenter answers through the EditAddressView callbacks, and
 * success returns the entered values as the activity result.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.ShippingAddressManagementPresenterImpl;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.TextUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CityModel;
import com.ll.yhc.values.DistrictModel;
import com.ll.yhc.values.ProvinceModel;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.view.EditAddressView;
import com.ll.yhc.wheel.widget.XmlParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 编辑地址
 */
public class ShippingAddressManagementActivity extends BaseRequestActivity implements View.OnClickListener, EditAddressView {

    /**
     * Comes from the intent. Mode 1 reads it in setParameters without a null check, so that mode
     * needs it; modes 2 and 3 fill the form only when it is present.
     */
    private UserAddress userAddress;
    private LinearLayout receiver_mobile_layout,receiver_name_layout;
    private EditText receiver_name_et,receiver_mobile_et,receiver_details_address_et;
    private LinearLayout layout_select_address;
    private TextView select_address_tv;
    private Button save_bt;
    /**
     * Holds a region code, either from userAddress or from the picker's district zipcode. Empty
     * means no region, and save is refused.
     */
    private String area = "";
    private String receiverName = "";
    private String receiverMobile = "";
    private String receiverDetailsAddress = "";
    private ShippingAddressManagementPresenterImpl presenter;
    /**
     * For any other value no title is set, and save stops after validation without calling the
     * presenter.
     */
    private int type = 0;// 0新增地址，1编辑地址,2修改收货地址,3 商家地址
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        userAddress = (UserAddress)getIntent().getSerializableExtra("UserAddress");
        presenter = new ShippingAddressManagementPresenterImpl(this);
        initView();
        if (type==0){
            setTitleText("新增地址");
        }else if (type==1){
            setTitleText("修改地址");
            setParameters();
        }else if (type==2){
            setTitleText("修改收货地址");
            orderNo = getIntent().getStringExtra("orderNo");
            if(userAddress != null)  setParameters();
        }else if (type==3){
            setTitleText("新增地址");
            if(userAddress != null)  setParameters();
            // In mode 3 the name and mobile rows are hidden, and the save checks skip them.
            receiver_mobile_layout.setVisibility(View.GONE);
            receiver_name_layout.setVisibility(View.GONE);
            receiver_details_address_et.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_detail_tip).setVisibility(View.GONE);//地址提示符
        }

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_shipping_address_management;
    }

    private void initView() {

        receiver_mobile_layout = (LinearLayout)findViewById(R.id.receiver_mobile_layout);
        receiver_name_layout = (LinearLayout)findViewById(R.id.receiver_name_layout);
        receiver_name_et = (EditText)findViewById(R.id.receiver_name_et);
        receiver_mobile_et = (EditText)findViewById(R.id.receiver_mobile_et);
        layout_select_address = (LinearLayout)findViewById(R.id.layout_select_address);
        select_address_tv = (TextView)findViewById(R.id.select_address_tv);
        receiver_details_address_et = (EditText)findViewById(R.id.receiver_details_address_et);
        save_bt = (Button)findViewById(R.id.save_bt);

        layout_select_address.setOnClickListener(this);
        save_bt.setOnClickListener(this);
    }

    /**
     * The city parts are joined without separators, e.g. {"A","B","C"} becomes "ABC", while the
     * picker joins with spaces.
     */
    private void setParameters() {
        String[] city = userAddress.getCity();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < city.length; i++) {
            sb.append(city[i]);
        }
        String receiver_select_address = sb.toString();
        select_address_tv.setText(""+receiver_select_address);
        receiver_name_et.setText(""+userAddress.getName());
        receiver_mobile_et.setText(""+userAddress.getMobile());
        receiver_details_address_et.setText("" + userAddress.getAddress());
        // Copying the area lets a save without reopening the picker keep the original region.
        area = userAddress.getArea();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_select_address://选择地址
                util.hideKeyBord(this);
                // Goes through the handler so the choice between loading and showing is made in
                // one place.
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;
            case R.id.save_bt://保存
                receiverName = receiver_name_et.getText().toString().trim();
                receiverMobile = receiver_mobile_et.getText().toString().trim();
                receiverDetailsAddress = receiver_details_address_et.getText().toString().trim();
                if (TextUtils.isEmpty(receiverName) && this.type != 3) {
                    ToastUtils.toastError(this,"收货人不能为空!");
                    return;
                }
                if (!TextUtil.isMobile(receiverMobile) && this.type != 3) {
                    ToastUtils.toastError(this,"收货人联系方式格式不正确!");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.toastError(this,"所在地区不能为空!");
                    return;
                }
                if (StringUtil.isEmpty(receiverDetailsAddress)) {
                    ToastUtils.toastError(this,"详细地址不能为空!");
                    return;
                }

                if(this.type == 0 || this.type == 1){
                    // Passes -1 as the id when there is no existing address.
                    presenter.saveAddress(userAddress == null ? -1 : userAddress.getId(),area, receiverDetailsAddress, receiverName, receiverMobile);
                }else if(this.type == 2){
                    presenter.modifyOrderAddress(orderNo,area, receiverDetailsAddress, receiverName, receiverMobile);

                }else if(this.type == 3){
                    // Mode 3 passes only the area to the presenter, though the detail field must
                    // still be filled to get here.
                    presenter.saveShopAddress(area);
                }
                break;
        }
    }

    /**
     * 地址选择
     */
    private List<ProvinceModel> lisdata;

    /**
     * Parallel lists: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The worker thread that parses the region data. It is created once and kept, so the parse
     * runs at most once per activity.
     */
    private Thread thread;

    /**
     * Built on the main thread during field setup, so handleMessage runs on the UI thread even
     * when the worker sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The first tap starts the parse, and the picker opens when MSG_LOAD_SUCCESS
                    // arrives. Taps while the thread is still alive do nothing, and taps after it
                    // ends open the picker straight away.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        initProvinceDatas();
                                    }
                                });
                        thread.start();
                    } else if (!thread.isAlive()) {
                        ShowPickerView();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It fills the lists, then posts MSG_LOAD_SUCCESS. If anything
     * throws, the trace is printed and no message is sent, so that tap opens no picker.
     */
    private void initProvinceDatas() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("city.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();

            lisdata = handler.getDataList();//获取解析出来的数据

            for (int i = 0; i < lisdata.size(); i++) {//将数据进行分类处理
                options1Items.add(lisdata.get(i).getName());
                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                for (int j = 0; j < lisdata.get(i).getCityList().size(); j++) {
                    CityModel cityModel = lisdata.get(i).getCityList().get(j);
                    String CityName = cityModel.getName();
                    options2Items_01.add(CityName);
                    ArrayList<String> options3Items_01_01 = new ArrayList<>();
                    if (cityModel.getDistrictList() == null
                            || cityModel.getDistrictList().size() == 0) {
                        // A city without districts gets one empty entry so the third column still
                        // has index 0. This matches the empty-area branch in the selection
                        // handler.
                        options3Items_01_01.add("");
                    } else {
                        for (int k = 0; k < cityModel.getDistrictList().size(); k++) {
                            options3Items_01_01.add(cityModel
                                    .getDistrictList().get(k).getName());
                        }
                    }
                    options3Items_01.add(options3Items_01_01);
                }
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_01);
            }
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);//加载成功，发送成功信息
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析后数据处理，显示到PickerView上
     */
    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ShippingAddressManagementActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Names are joined with spaces, e.g. "P C D". A city with no districts leaves a
                // trailing space.
                String tx = options1Items.get(options1) + " " + options2Items.get(options1).get(options2) + " " + options3Items.get(options1).get(options2).get(options3);
                select_address_tv.setText(tx);
                // Relies on the option lists sharing indexes with lisdata. area becomes the
                // district's zipcode, not the displayed name, or empty when the city has no districts.
                List<DistrictModel> districts = lisdata.get(options1).getCityList().get(options2).getDistrictList();
                if (districts == null || districts.size() == 0) {
                    area = "";
                } else {
                    area = districts.get(options3).getZipcode();//区域码
                }
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).build();
        // Passing all three lists makes the picker cascade: changing a province refreshes its
        // cities, and changing a city refreshes its districts.
        pvOptions.setPicker(options1Items,options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void v_onEditAddressSuccess() {
        // The result carries the entered values and the region label as shown, not the area code.
        Intent intent = new Intent();
        intent.putExtra("receiverName",receiverName);
        intent.putExtra("receiverMobile",receiverMobile);
        intent.putExtra("receiverDetailsAddress",receiverDetailsAddress);
        intent.putExtra("cityInfo",select_address_tv.getText().toString());
        setResult(RESULT_OK, intent);
        util.hideKeyBord(this);
        ToastUtils.ToastShortMessage(ShippingAddressManagementActivity.this, "保存成功");
        finish();
    }

    @Override
    public void v_onEditAddressFail(StatusValues statusValue) {
        // On failure only the server message is shown, and the form stays open for another try.
        ToastUtils.ToastShortMessage(ShippingAddressManagementActivity.this, statusValue.getError_message());
    }
}
