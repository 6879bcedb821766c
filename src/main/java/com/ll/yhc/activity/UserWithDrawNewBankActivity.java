/*
 * Collects bank-card withdrawal details and submits them through the presenter with type 1. The
 * bank name comes back from UserSelectBankActivity as an activity result. The area comes from a
 * province, city and district picker whose options are parsed from the asset city.xml on a worker
 * thread. mHandler coordinates that parsing with showing the picker on the main thread. The amount
 * field gets the same two-decimal typing filter as the Alipay screen, and the presenter reports
 * back through the two postUserWithDrawNext callbacks.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.WithDrawNextPresenterImpl;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CityModel;
import com.ll.yhc.values.DistrictModel;
import com.ll.yhc.values.ProvinceModel;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.WithDrawNextView;
import com.ll.yhc.wheel.widget.XmlParserHandler;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 *        提现到银行卡
 */
public class UserWithDrawNewBankActivity extends BaseRequestActivity implements View.OnClickListener,WithDrawNextView{

    /**
     * Message codes for mHandler. A tap on the area field sends MSG_LOAD_DATA, and
     * initProvinceDatas sends MSG_LOAD_SUCCESS once the option lists are built.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Request code that onActivityResult checks to recognise the bank-selection result.
     */
    public final int REQUEST_SELECT=1001;
    private WithDrawNextPresenterImpl withDrawNextPresenter;
    private TextView btnSubmit;
    private TextView tvBankArea;
    private TextView tvTotalMoney;
    private TextView tvBankName;
    private EditText edTrueName;
    private EditText edBankNo;
    private EditText edBankNo2;
    private EditText edMoney;
    private Double money;
    private DecimalFormat df=new DecimalFormat("######0.00");

    private AlertDialog dialog;

    /**
     * Stays null until the first tap on the area field. mHandler uses it to decide between
     * starting the load and reopening the picker.
     */
    private Thread thread;
    /**
     * Set to the zipcode of the chosen district, or to "" when the chosen city has no district
     * list.
     */
    private String address="";
    /**
     * Parsed provinces from city.xml. The picker callback indexes this list by the same positions
     * as the option lists, to look up zipcodes.
     */
    private List<ProvinceModel> lisdata;
    /**
     * Parallel option lists indexed by picker position: options1Items[p] is a province name,
     * options2Items[p][c] is a city name in that province, and options3Items[p][c][d] is a
     * district name.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setListener();
        intdate();
    }

    private void intdate(){
        withDrawNextPresenter=new WithDrawNextPresenterImpl(this);
    }

    private void initViews(){
        setTitleText("提现到银行卡");
        btnSubmit=(TextView)findViewById(R.id.btn_submit);
        edTrueName=(EditText)findViewById(R.id.ed_true_name);
        edBankNo=(EditText)findViewById(R.id.ed_bank_no);
        edBankNo2=(EditText)findViewById(R.id.ed_bank_no_2);
        tvBankName=(TextView)findViewById(R.id.ed_bank_name);
        tvBankArea=(TextView)findViewById(R.id.ed_bank_area);
        edMoney=(EditText)findViewById(R.id.ed_money);
        tvTotalMoney=(TextView)findViewById(R.id.tv_total_money);
        tvTotalMoney.setText(util.getCommission());

        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter as the Alipay screen: "12.345" is cut to "12.34", and a lone "."
                // becomes "0.".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edMoney.setText(s);
                    edMoney.setSelection(s.length());
                }

                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edMoney.setText(s);
                    edMoney.setSelection(s.length());
                }

                if(s.toString().startsWith("0") && s.toString().trim().length()>1 && !s.toString().substring(1, 2).equals(".")){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setListener(){
        tvBankArea.setOnClickListener(this);
        tvBankName.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ed_bank_name:
                // The chosen bank comes back in onActivityResult under REQUEST_SELECT.
                startActivityForResult(new Intent(this,UserSelectBankActivity.class),REQUEST_SELECT);
                break;
            case R.id.ed_bank_area:
                // The click is routed through the handler, so loading and picker display follow
                // its thread-state rules.
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;
            case R.id.btn_submit:
                if(StringUtil.isEmpty(edTrueName.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"姓名不能为空!");
                    return;
                }
                if(StringUtil.isEmpty(edBankNo.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"银行卡号不能为空!");
                    return;
                }
                if(StringUtil.isEmpty(edBankNo2.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"确认银行卡号不能为空!");
                    return;
                }

                // Both card numbers are compared after trimming, so "6222 " and "6222" count as
                // equal.
                if(!edBankNo2.getText().toString().trim().equals(edBankNo.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"2次输入的卡号不一致!");
                    return;
                }

                // The area text is empty until the picker callback sets it, so the user must pick
                // an area before submitting.
                if(StringUtil.isEmpty(tvBankArea.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"开户行地区不能为空!");
                    return;
                }

                // Bank name and area fill the first two slots, the description names the bank, and
                // the final 1 marks a bank-card withdrawal. The amount is the one typed in edMoney.
                withDrawNextPresenter.postWithDrawNewAlipay(tvBankName.getText().toString().trim(),tvBankArea.getText().toString().trim(),
                        edTrueName.getText().toString().trim(),edBankNo.getText().toString().trim(),
                        "",edMoney.getText().toString().trim(),"提现到"+tvBankName.getText().toString().trim(),1);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the previous bank name.
        if(requestCode==REQUEST_SELECT&&resultCode==RESULT_OK){
            if(data!=null){
                // The selection screen is read under the "bank_name" extra key.
                tvBankName.setText(data.getStringExtra("bank_name"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_with_draw_new_bank;
    }

    @Override
    public void postUserWithDrawNextSuccess() {
        ToastUtils.ToastShortMessage(this,"提现成功");
        // Closes the form after a successful submission.
        finish();
    }

    @Override
    public void postUserWithDrawNextFail(StatusValues statusValues) {
        ToastUtils.ToastShortMessage(this,statusValues.getError_message());
    }

    /**
     * Runs on the worker thread started by mHandler and appends to the option lists. A success
     * message is posted only after every province has been added. If parsing throws, the exception
     * is printed and no success message is sent, so the picker does not open from this load.
     */
    private void initProvinceDatas()
    {
        AssetManager asset = getAssets();
        try
        {
            InputStream input = asset.open("city.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            // 得到一个解析xml的工具，只要把输入流交给这个工具，它就能自动的帮我们解析这个xml文档
            XmlParserHandler handler = new XmlParserHandler();
            //开始解析
            parser.parse(input, handler);
            // The stream is closed after a successful parse. Its contents are no longer needed,
            // because handler.getDataList holds the parsed data.
            input.close();
            // 获取解析出来的数据
            lisdata = handler.getDataList();
            // 构建省、市、区三级选项
            for(int provinceIndex=0; provinceIndex<lisdata.size(); provinceIndex++){
                options1Items.add(lisdata.get(provinceIndex).getName());
                ArrayList<String> cityList=new ArrayList<>();
                ArrayList<ArrayList<String>> provinceDistricts=new ArrayList<>();
                for (int cityIndex=0; cityIndex<lisdata.get(provinceIndex).getCityList().size(); cityIndex++){
                    cityList.add(lisdata.get(provinceIndex).getCityList().get(cityIndex).getName());
                    ArrayList<String> districts=new ArrayList<>();
                    // A city with a null or empty district list gets a single "" entry, so every
                    // city has at least one third-level item and the three picker columns stay
                    // aligned. Picking such a city yields options3 0, and the area text is then
                    // just the province and city names.
                    if(lisdata.get(provinceIndex).getCityList().get(cityIndex).getDistrictList()==null||lisdata.get(provinceIndex).getCityList().get(cityIndex).getDistrictList().size()==0){
                        districts.add("");
                    }else{
                        for (int districtIndex=0; districtIndex<lisdata.get(provinceIndex).getCityList().get(cityIndex).getDistrictList().size(); districtIndex++){
                            districts.add(lisdata.get(provinceIndex).getCityList().get(cityIndex).getDistrictList().get(districtIndex).getName());
                        }
                    }
                    provinceDistricts.add(districts);
                }
                options2Items.add(cityList);
                options3Items.add(provinceDistricts);
            }
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (RuntimeException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * A Handler built with no Looper binds to the thread that creates it. This field is
     * initialised with the activity on the main thread, so ShowPickerView runs there even when the
     * parsing thread sends the message.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA:
                    // On the first tap, parsing starts and MSG_LOAD_SUCCESS opens the picker
                    // later. Taps while the thread is still alive do nothing. Taps after it has
                    // finished open the picker at once with the lists already built, without
                    // parsing again.
                    if (thread == null){
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initProvinceDatas();
                            }
                        });
                        thread.start();
                    }else if (!thread.isAlive()){
                        ShowPickerView();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    break;
            }

        }
    };

    private void ShowPickerView(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The area is the three names joined with no separator. For a city with only the
                // "" placeholder, the district part adds nothing.
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                tvBankArea.setText(tx);

                List<DistrictModel> districts=lisdata.get(options1).getCityList().get(options2).getDistrictList();
                // Reads the zipcode from the parsed model with the same indices as the option
                // lists. The placeholder case has no model, so it uses "" instead.
                address=(districts==null||districts.isEmpty())?"":districts.get(options3).getZipcode();
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Uses the three parallel lists, so the city column follows the chosen province and the
        // district column follows the chosen city.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }
}
