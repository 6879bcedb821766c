/*
 * Loads all provinces with their nested cities and areas in one request and shows the three levels
 * side by side in RecyclerViews. The three lists are the same objects the adapters hold, so every
 * change clears and refills them in place and then notifies the adapter. A province tap replaces
 * the city list and empties the area list, and a city tap replaces the area list. An area tap
 * records selectAreaValue, which the title bar's right button returns. A failed load closes the
 * screen.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.R;
import com.ll.yhc.adapter.AreaAdapter;
import com.ll.yhc.adapter.CityAdapter;
import com.ll.yhc.adapter.ProvinceAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.AreaValue;
import com.ll.yhc.values.CityValue;
import com.ll.yhc.values.ProvinceValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Three-level province, city and area picker. The confirm button returns the chosen AreaValue as
 * the "area" extra with RESULT_OK; with no area chosen it closes as back does.
 */
public class SelectAreaActivity extends BaseRequestActivity {

    private RecyclerView provinceRc;
    private RecyclerView cityRc;
    private RecyclerView areaRc;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    /**
     * These instances are handed to the adapters in onCreate. Reassigning a field instead of using
     * clear/addAll would leave the adapter showing the old list.
     */
    private List<ProvinceValue> provinceValueList = new ArrayList<>();
    private List<CityValue> cityValueList = new ArrayList<>();
    private List<AreaValue> areaValueList = new ArrayList<>();
    /**
     * Set only by an area tap and reset to null by any province or city tap, so an area from an
     * earlier city is never returned.
     */
    private AreaValue selectAreaValue;

    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provinceRc = (RecyclerView) findViewById(R.id.rc_province);
        cityRc = (RecyclerView) findViewById(R.id.rc_city);
        areaRc = (RecyclerView) findViewById(R.id.rc_area);

        provinceRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cityRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        areaRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        progressHUD = new SVProgressHUD(this);
        // The HUD stays up until the request answers, and both callbacks dismiss it.
        progressHUD.show();

        provinceRc.setAdapter(provinceAdapter = new ProvinceAdapter(this, provinceValueList));
        cityRc.setAdapter(cityAdapter = new CityAdapter(this, cityValueList));
        areaRc.setAdapter(areaAdapter = new AreaAdapter(this, areaValueList));

        Map<String, Object> params = new HashMap<>();
        // The level 3 tree response is parsed below as p_list. The province objects already carry
        // their cities and areas through getC_list and getA_list, so the taps below make no
        // further requests.
        params.put("level", 3);
        params.put("format", "tree");

        BaseRequestModelImpl.getInstance().getProvinceList(params, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues error) {
                progressHUD.dismiss();
                ToastUtils.toastError(SelectAreaActivity.this, error.getError_message());
                finish();
            }

            @Override
            public void onSuccess(JSONObject object) {
                progressHUD.dismiss();
                JSONArray array = object.optJSONArray("p_list");
                List<ProvinceValue> provinceValues = new ArrayList<>();
                // A missing or empty p_list, or Gson returning null, leaves the province list
                // empty rather than failing.
                if (array != null && array.length() != 0) {
                    provinceValues = new Gson().fromJson(array.toString(),
                            new TypeToken<List<ProvinceValue>>() {}.getType());

                    if (provinceValues == null) {
                        provinceValues = new ArrayList<>();
                    }
                }
                provinceValueList.addAll(provinceValues);
                provinceAdapter.notifyDataSetChanged();
            }
        });

        provinceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProvinceValue province = provinceValueList.get(position);
                // The chosen area is dropped before the early return. Re-tapping the selected
                // province therefore still makes confirm return RESULT_CANCELED until an area is
                // tapped again.
                selectAreaValue = null;
                if (province.isSelect()) {
                    return;
                }
                // Single selection: every flag is cleared before the tapped province is marked.
                for (ProvinceValue temp : provinceValueList) {
                    temp.setSelect(false);
                }
                province.setSelect(true);
                provinceAdapter.notifyDataSetChanged();
                List<CityValue> city = province.getC_list();

                // Cities come from the province's own data, and a null list gives an empty column.
                // Their select flags are reset because these objects keep the state from an
                // earlier visit.
                cityValueList.clear();
                if (city != null) {
                    cityValueList.addAll(city);
                }
                for (CityValue temp : cityValueList) {
                    temp.setSelect(false);
                }

                cityAdapter.notifyDataSetChanged();
                // No city is chosen yet, so the area column is emptied.
                areaValueList.clear();
                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        cityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CityValue city = cityValueList.get(position);

                selectAreaValue = null;
                // Unlike provinces there is no early return, so re-tapping the selected city
                // rebuilds the area list and clears its selection.
                for (CityValue temp : cityValueList) {
                    temp.setSelect(false);
                }
                city.setSelect(true);
                cityAdapter.notifyDataSetChanged();
                List<AreaValue> areas = city.getA_list();

                areaValueList.clear();
                if (areas != null) {
                    areaValueList.addAll(areas);
                }
                for (AreaValue temp : areaValueList) {
                    temp.setSelect(false);
                }

                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        areaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (AreaValue temp : areaValueList) {
                    temp.setSelect(false);
                }
                // Only this handler sets selectAreaValue, so the confirm button returns an area
                // only after one of these taps.
                selectAreaValue = areaValueList.get(position);
                selectAreaValue.setSelect(true);
                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        setRightText("确定");
        setTitleText("选择地址");
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // If no area was tapped, the picker closes as back does (RESULT_CANCELED).
                Intent intent = new Intent();
                // The extra is put even when nothing was chosen; the result code tells the caller
                // whether to read it.
                intent.putExtra("area", selectAreaValue);
                setResult(selectAreaValue == null ? RESULT_CANCELED : RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        // Layout the base activity inflates for this screen.
        return R.layout.activity_select_area;
    }
}
