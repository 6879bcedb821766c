/*
 * Editable list of goods specifications, one row per GoodsSpecValue. Three EditTexts write the
 * name, the price text and the stock text straight back into the bound item as the user types. The
 * row's delete area and picture slot forward taps to an optional Delegate. The picture slot shows
 * the item's path first, then its img_src, and otherwise an add-picture icon.
 */
package com.ll.yhc.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsSpecValue;
import com.mob.MobSDK;

import java.util.List;

public class GoodsSpecAdapter extends BaseQuickAdapter<GoodsSpecValue, BaseViewHolder> {

    /**
     * Callback for row actions; the adapter only passes the tapped item and leaves removing it or
     * choosing a picture to the implementer.
     */
    public interface Delegate {

        void deleteSpec(GoodsSpecValue goodsSpecValue);

        void addPicture(GoodsSpecValue goodsSpecValue);
    }

    private Delegate delegate;

    /**
     * Until a delegate is set, taps on delete and on the picture are ignored.
     */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public GoodsSpecAdapter(List<GoodsSpecValue> list) {
        super(R.layout.rc_item_goods_spec, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsSpecValue item) {

        // The text watchers added below capture this item; with recycling off, these views are not
        // reused for another spec, so typing cannot be written into the wrong item.
        helper.setIsRecyclable(false);


        EditText etName = helper.getView(R.id.et_name);
        EditText etPrice = helper.getView(R.id.et_price);
        EditText etNumber = helper.getView(R.id.et_number);


        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the model on every keystroke, so the list holds the typed text without
                // any separate save step.
                item.setKey_name(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The price is kept as the raw typed string; no parsing happens here.
                item.setPriceStr(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setStockStr(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The texts are set after the watchers are attached, so each setText fires them and writes
        // the shown value back into the item. For example, a spec with a null priceStr and a
        // stored price ends up with priceStr equal to the formatted amount.
        helper.setText(R.id.et_name, item.getKey_name());
        // A typed price string takes precedence over the stored price, so an edit survives a
        // rebind; only when nothing was typed is the numeric price formatted by
        // util.getAmountStr2.
        helper.setText(R.id.et_price, item.getPriceStr() != null ? item.getPriceStr() : util.getAmountStr2(item.getPrice()));
        // Stock follows the same rule: the typed string if there is one, otherwise getStock()
        // joined to an empty string.
        helper.setText(R.id.et_number, item.getStockStr() != null ? item.getStockStr() : item.getStock() + "");

        //删除规格
        helper.getView(R.id.layout_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.deleteSpec(item);
                }
            }
        });
        //添加规格图片
        helper.getView(R.id.img_spec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.addPicture(item);
                }
            }
        });
        ImageView img = (ImageView) helper.getView(R.id.img_spec);
        // A non-empty path is shown before img_src; with neither set, the add-picture icon is
        // shown instead.
        if (!TextUtils.isEmpty(item.getPath())) {
            Glide.with(MobSDK.getContext()).load(item.getPath()).into(img);
        } else if (!TextUtils.isEmpty(item.getImg_src())) {
            Glide.with(MobSDK.getContext()).load(item.getImg_src()).into(img);
        } else {
            helper.setImageResource(R.id.img_spec, R.mipmap.icon_add_picture);
        }

    }

}
