/*
 * A dialog anchored to the bottom of the screen that lets the user pick one SKU of a product and a
 * quantity, then hands both to a ClickInterface callback. The constructor fixes the minimum order
 * quantity from the product data and starts the count there. onCreate inflates the layout at full
 * screen width, and initView wires the views, a text watcher on the quantity field, and either the
 * SKU tag list or the product-level stock and price. Quantity changes from the plus and minus
 * buttons, typing and SKU switches all go through changeSelectCount, which clamps the value and
 * writes it back to the field. bottomClick checks the SKU choice and the stock before calling
 * okClick and dismissing.
 */
package com.ll.yhc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.SkuValues;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;
import java.util.Set;

public class ChooseGoodsSkuDialog extends Dialog implements View.OnClickListener {


    private ImageView img_close;
    private Context mContext;
    private TextView price_tv;
    private TextView oldprice_tv;
    private TextView inventory_tv;
    private TextView selected_tv;
    private LinearLayout pop_btom_relsku;

    private ImageView imageview;

    private EditText number_tv;
    private TagFlowLayout flowLayout;

    private TextView minus_tv;
    private TextView plus_tv;
    private TextView ok_tv;

    /**
     * Quantity shown in number_tv and passed to okClick; only the constructor and
     * changeSelectCount write it.
     */
    private int count = 1;
    private String idkey = "";

    private List<SkuValues> skuValuesList;

    /**
     * After the constructor this is at least 1, because a min_buy_num of 0 is turned into 1.
     */
    private int minNumber = 1;
    private TextView stockTipTv;


    private ClickInterface clickInterface;
    private GoodsDetailsValues detailsValues;
    /**
     * Null when the product has no SKUs or when the user has deselected every tag.
     */
    private SkuValues selectSkuValue;


    public ChooseGoodsSkuDialog(Context context, GoodsDetailsValues activity, ClickInterface clickInterface) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        // This local shadows the field and is copied into it only after the 0-to-1 adjustment.
        int minNumber = activity.getMin_buy_num();
        if (minNumber == 0)
            minNumber = 1;
        this.minNumber = minNumber;
        this.count = minNumber;
        this.detailsValues = activity;
        this.clickInterface = clickInterface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_goods_specification, null);
        setContentView(contentView);
        // setContentView has given the view layout params, so the width can be forced to the
        // screen width in pixels to make the sheet span edge to edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //初始化界面数据
        initView();
    }

    /**
     * Relies on number_tv having been bound by initView, so it must not run before onCreate.
     */
    @Override
    public void dismiss() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(number_tv.getWindowToken(), 0);
        super.dismiss();
    }

    private void initView() {
        img_close = (ImageView) findViewById(R.id.img_close);
        imageview = (ImageView) findViewById(R.id.imageview);
        price_tv = (TextView) findViewById(R.id.price_tv);
        oldprice_tv = (TextView) findViewById(R.id.oldprice_tv);
        inventory_tv = (TextView) findViewById(R.id.inventory_tv);
        selected_tv = (TextView) findViewById(R.id.selected_tv);
        pop_btom_relsku = (LinearLayout) findViewById(R.id.pop_btom_relsku);

        minus_tv = (TextView) findViewById(R.id.minus_tv);
        plus_tv = (TextView) findViewById(R.id.plus_tv);
        number_tv = (EditText) findViewById(R.id.number_tv);
        ok_tv = (TextView) findViewById(R.id.ok_tv);

        // The initial text is set before the watcher is added, so it does not reach
        // changeSelectCount while stockTipTv is still unbound.
        number_tv.setText(count + "");
        img_close.setOnClickListener(this);
        ok_tv.setOnClickListener(this);
        minus_tv.setOnClickListener(this);
        plus_tv.setOnClickListener(this);

        number_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replacing an empty field with "1" re-enters this watcher with "1", which then
                // goes through changeSelectCount; for example, with minNumber 3, clearing the
                // field shows "1", then a toast appears and the field becomes "3".
                if (s.length() == 0) {
                    number_tv.setText("1");
                    number_tv.setSelection(number_tv.getText().length());
                } else {
                    // The recursion stops because changeSelectCount rewrites the field only when
                    // the text differs; for example, typing 50 with a stock of 20 rewrites the
                    // field to "20", the watcher fires again with "20", and nothing changes after
                    // that.
                    int countStr = Integer.parseInt(s.toString());
                    changeSelectCount(countStr);
                    number_tv.setSelection(number_tv.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        stockTipTv = (TextView) findViewById(R.id.tv_stock_tip);

        skuValuesList = detailsValues.getSkuValues();
        flowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        // Products without SKUs show the product image, stock and price directly and skip
        // changeSelectCount, so no stock tip appears at first.
        if (skuValuesList == null || skuValuesList.size() == 0) {
            if (!TextUtils.isEmpty(detailsValues.getMain_pic())) {
                Glide.with(mContext).load(detailsValues.getMain_pic()).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageview);
            }
            inventory_tv.setText("库存: " + detailsValues.getStock());
            price_tv.setText(util.getAmountStr(detailsValues.getD_price()));
        } else {
            // Preselects the first SKU so that it matches setSelectedList(0) below.
            selectSkuValue = skuValuesList.get(0);
            TagAdapter tagAdapter = new TagAdapter<SkuValues>(skuValuesList) {

                @Override
                public View getView(FlowLayout parent, int position, SkuValues o) {
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.fl_item_sku, parent, false);
                    view.setText(o.getKey_name());
                    return view;
                }

            };
            tagAdapter.setSelectedList(0);
            flowLayout.setAdapter(tagAdapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    //点击已选中的tag时返回true
                    return ((TagView) view).isChecked();
                }
            });
            flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet.size() > 0) {
                        selectSkuValue = skuValuesList.get(selectPosSet.iterator().next());
                        changeSkuSelect();
                    } else {
                        selectSkuValue = null;
                        changeSkuSelect();
                    }
                }
            });


            // Applies the preselected first SKU to the header views and the count.
            changeSkuSelect();
        }
    }

    /**
     * Refreshes the header for the current SKU and re-clamps the count to that SKU's stock; for
     * example, a count of 5 with a switch to a SKU with stock 2 gives a count of 2 and the tip
     * "最多可以购买2件".
     */
    private void changeSkuSelect() {
        if (selectSkuValue == null) {
            imageview.setImageResource(R.drawable.shape_img_default);
            inventory_tv.setText("");
            selected_tv.setText("");
            oldprice_tv.setVisibility(View.INVISIBLE);
            price_tv.setText("");
        } else {
            if (!TextUtils.isEmpty(selectSkuValue.getImg())) {
                Glide.with(mContext).load(selectSkuValue.getImg()).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageview);
            } else {
                imageview.setImageResource(R.drawable.shape_img_default);
            }
            inventory_tv.setText("库存: " + selectSkuValue.getStock());
            selected_tv.setText("已选择" + selectSkuValue.getKey_name());
            price_tv.setText(util.getAmountStr(selectSkuValue.getShowPrice()));
            // Math.max raises a count that is below minNumber without a toast; for example, a
            // count of 0 left from an empty SKU becomes 1, then a stock of 0 brings it back to 0.
            changeSelectCount(Math.max(count, minNumber));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;

            case R.id.ok_tv:
                bottomClick();
                break;

            case R.id.minus_tv:
                // A value below minNumber makes changeSelectCount show the minimum-quantity toast
                // and restore minNumber.
                changeSelectCount(count - 1);
                break;

            case R.id.plus_tv:
                changeSelectCount(count + 1);
                break;
        }
    }

    private void bottomClick() {
        // The product has SKUs but the user has deselected all of them.
        if (skuValuesList != null && skuValuesList.size() > 0 && selectSkuValue == null) {
            //选择规格
            ToastUtils.toastError(mContext, "请选择规格");
            return;
        }
        if (selectSkuValue != null) {
            // The chosen SKU's own stock is checked here. Products without SKUs are checked
            // against the product stock below.
            if (selectSkuValue.getStock() == 0) {
                ToastUtils.ToastShortMessage(mContext, "暂无库存！正在紧急补货");
                return;
            }
            if (count > selectSkuValue.getStock()) {
                ToastUtils.ToastShortMessage(mContext, "库存不足！已超出可购买数量限制");
                return;
            }
        } else if (!TextUtils.isEmpty(detailsValues.getStock())) {
            int stock = Integer.valueOf(detailsValues.getStock());
            if (stock <= 0) {
                ToastUtils.ToastShortMessage(mContext, "暂无库存！正在紧急补货");
                return;
            }
            if (count > stock) {
                ToastUtils.ToastShortMessage(mContext, "库存不足！已超出可购买数量限制");
                return;
            }
        }
        // For products without SKUs the callback receives a null SKU.
        clickInterface.okClick(selectSkuValue, count);
        dismiss();
    }

    /**
     * Clamps the requested count to the stock and mirrors it into the field. Below minNumber a
     * toast is shown and the request is raised to minNumber.
     */
    private void changeSelectCount(int count) {
        stockTipTv.setText("");
        //1.验证最小起订量
        if (count < minNumber) {
            ToastUtils.toastError(mContext, "最少购买" + minNumber + "件");
            count = minNumber;
        }
        // Returns before count is written, so count stays as it was and the field keeps whatever
        // was typed.
        if (skuValuesList != null && skuValuesList.size() > 0) {
            //当前商品有规格
            if (selectSkuValue == null) {
                //选择规格
                ToastUtils.toastError(mContext, "请选择规格");
                return;
            }
        }
        int selectStock;
        // Without SKUs, the limit is the product stock string parsed as an integer; an empty
        // string sets no limit.
        if (selectSkuValue == null && !TextUtils.isEmpty(detailsValues.getStock())) {
            selectStock = Integer.valueOf(detailsValues.getStock());

        } else if (selectSkuValue == null) {
            // With no SKU and no stock string, the quantity has no upper limit.
            selectStock = Integer.MAX_VALUE;
        } else {
            selectStock = selectSkuValue.getStock();
        }
        if (count > selectStock) {
            this.count = selectStock;
        } else {
            this.count = count;
        }

        //2.验证库存
        if (this.count <= 0) {
            if (selectStock != 0) {
                this.count = 1;
            } else {
                this.count = 0;
            }
        }
        // The field is rewritten only when its text differs, which ends the loop through the text
        // watcher.
        if (!TextUtils.equals(this.count + "", number_tv.getText().toString())) {
            number_tv.setText(this.count + "");
        }

        //显示提示文本
        if(this.count == selectStock){
            stockTipTv.setText("最多可以购买"+selectStock+"件");
        }


    }

    /**
     * Implemented by the caller; the skuValue passed is null for a product without SKUs.
     */
    public interface ClickInterface {
        void okClick(SkuValues skuValue, int number);
    }
}
