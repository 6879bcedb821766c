/*
 * Bottom popup where a shopper picks one value per product option and sets a quantity. It then
 * either passes the chosen SKU to an add-to-cart callback or opens ConfirmOrderActivity for an
 * immediate purchase. setdata builds a row of value chips for each option group and preselects the
 * first SKU. textList, textVeiwMap and textSelectedList hold the selection, with "0" meaning no
 * value chosen for a group. Each tap rebuilds idkey from textSelectedList and matches it against
 * SkuValues.getKey() to show that SKU's price and stock, and addcart reads the same idkey.
 */
package com.ll.yhc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.activity.ConfirmOrderActivity;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.GavValues;
import com.ll.yhc.values.Gav_List_Values;
import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.SkuValues;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Popu_From_Buttom extends PopupWindow {

    private Context mContext;

    private View view;
    /**
     * Option group name → its value chips, in the same order as the matching list in textVeiwMap,
     * so index j refers to the same value in both.
     */
    private HashMap<String, List<TextView>> textList = new HashMap<String, List<TextView>>();
    /**
     * Option group name → one map per value, holding "id" (the value id) and "selected" (a
     * Boolean); change updates these and keeps at most one selected per group.
     */
    private HashMap<String, List<HashMap<String, Object>>> textVeiwMap = new HashMap<>();
    /**
     * One entry per option group that has values, in gav list order, holding "name" and the chosen
     * value "id" ("0" when unchosen); this order fixes the order of ids in idkey.
     */
    private List<HashMap<String, Object>> textSelectedList = new ArrayList<>();
    /**
     * Chosen value ids joined with "_" in textSelectedList order, e.g. "63193_63189"; it is
     * compared as a whole string to the keys in detailsValues.getSkuValues(), so order and
     * separator must match those keys.
     */
    private String idkey = "";

    private ArrayList<GavValues> gavValuesArrayList;

    /**
     * Quantity shown in popu_txt_num; the minus and plus buttons keep it between 1 and the
     * goods-level stock.
     */
    private int count = 1;

    private TextView btn_buy;

    private ImageView pop_btom_img;
    private TextView pop_btom_textbuy;
    private TextView pop_btom_textaddshopcart;
    private TextView pop_btom_textname;
    private TextView pop_btom_textprice;
    private TextView pop_btom_textoldprice;
    private TextView pop_btom_textselect;

    private LinearLayout pop_btom_relsku;

    private TextView popu_txt_jian;
    private TextView popu_txt_num;
    private TextView popu_txt_add;

    //0显示pop_btom_line1；1和2显示pop_btom_line2；2为立即购买
    private int tag = 0;

    private LinearLayout pop_btom_line1;
    private LinearLayout pop_btom_line2;
    private GoodsDetailsValues detailsValues;

    /**
     * tag is set first because initview uses it to pick the visible button row, and initview must
     * run before setdata because setdata fills and reads the views that initview looks up.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    public Popu_From_Buttom(Context context, GoodsDetailsValues goodsDetailsValues, int tag) {
        this.tag = tag;
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.popu_from_buttom, null);

        detailsValues = goodsDetailsValues;

        initview();
        setdata();

        setOutsideTouchable(true);
        // The root consumes every touch (returns true) and dismisses only when a finger lifts
        // above the top of pop_layout, i.e. over the area above the sheet; lifts inside the sheet
        // do nothing here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions; an empty BitmapDrawable draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.popu_frombuttom_anim);
        view.getLayoutParams();
    }

    private void initview() {

        pop_btom_img = view.findViewById(R.id.pop_btom_img);
        pop_btom_relsku = view.findViewById(R.id.pop_btom_relsku);
        // btn_buy and pop_btom_textbuy are looked up by the same id, so both fields refer to one
        // view.
        btn_buy = view.findViewById(R.id.pop_btom_textbuy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tag is 2 only for this call, so a later tap on the cart row still adds to the
                // cart.
                int oldTag = tag;
                tag = 2;
                //直接购买操作
                addcart();
                tag = oldTag;
            }
        });

        pop_btom_textprice = view.findViewById(R.id.pop_btom_textprice);
        pop_btom_textname = view.findViewById(R.id.pop_btom_textname);
        pop_btom_textoldprice = view.findViewById(R.id.pop_btom_textoldprice);
        pop_btom_textoldprice.setVisibility(View.GONE);
        pop_btom_textselect = view.findViewById(R.id.pop_btom_textselect);
        pop_btom_textselect.setVisibility(View.GONE);

        popu_txt_jian = view.findViewById(R.id.popu_txt_jian);
        popu_txt_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button never takes count below 1; pressing it at 1 just shows 1 again.
                if (count > 1) {
                    --count;
                } else {
                    count = 1;
                }
                popu_txt_num.setText(count + "");
            }
        });
        popu_txt_num = view.findViewById(R.id.popu_txt_num);
        popu_txt_num.setText(count + "");
        popu_txt_add = view.findViewById(R.id.popu_txt_add);
        popu_txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus compares against the goods-level stock, which must be a string
                // Integer.parseInt accepts; with stock "3" count can reach 3 and the next tap
                // shows the low-stock toast. addcart checks per-SKU stock again.
                if (count >= Integer.parseInt(detailsValues.getStock())) {
                    ToastUtils.ToastShortMessage(mContext, "库存不足...");
                } else {
                    ++count;
                    popu_txt_num.setText(count + "");
                }
            }
        });

        pop_btom_textaddshopcart = view.findViewById(R.id.pop_btom_textaddshopcart);
        pop_btom_textbuy = view.findViewById(R.id.pop_btom_textbuy);

        pop_btom_line1 = view.findViewById(R.id.pop_btom_line1);
        // Both rows call addcart; the action depends on tag: 0 or 1 adds to the cart, 2 opens the
        // order screen.
        pop_btom_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加入购物车
                addcart();
            }
        });
        pop_btom_line2 = view.findViewById(R.id.pop_btom_line2);
        pop_btom_line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addcart();
            }
        });

        // Any other tag value leaves both rows at their layout's default visibility.
        if (tag == 0) {
            pop_btom_line1.setVisibility(View.VISIBLE);
            pop_btom_line2.setVisibility(View.GONE);
        } else if (tag == 1 || tag == 2) {
            pop_btom_line1.setVisibility(View.GONE);
            pop_btom_line2.setVisibility(View.VISIBLE);
        }
    }

    //加入购物车
    private void addcart() {
        // Any group still at id "0" blocks both actions with a prompt; with no option groups at
        // all the check passes and idkey stays empty.
        boolean flag = true;
        int size = textSelectedList.size();
        for (int i = 0; i < size; i++) {
            HashMap<String, Object> hashMap = textSelectedList.get(i);
            hashMap.get("name").toString();
            String id = hashMap.get("id").toString();
            if (id.equals("0")) {
                flag = false;
                break;
            }
        }
        //判断是否有选择sku
        if (!flag) {
            ToastUtils.ToastShortMessage(mContext, "请选择商品属性!");
        } else {
            //加入购物车
            if (tag == 0 || tag == 1) {
                // No match is found when the product has no SKU list or the combination has no
                // key; then the callback gets an empty sku string and only the quantity.
                SkuValues skuValues = getSkuIdByKey(idkey);
                if (skuValues != null) {
                    //再判断库存是否可用......
                    if (count > skuValues.getStock()) {
                        ToastUtils.ToastShortMessage(mContext, "库存不足，请选择有效库存!");
                        return;
                    }
                    try {
                        // The callback receives the SKU's key_name, URL-encoded as UTF-8, and the
                        // quantity as a decimal string, e.g. "2".
                        onAddShopCartInter.onAdd(URLEncoder.encode(String.valueOf(skuValues.getKey_name(false)), "UTF-8"), String.valueOf(count));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dismiss();
                } else {
                    onAddShopCartInter.onAdd("", String.valueOf(count));
                    dismiss();
                }
            } else if (tag == 2) {
                // Extras are added before the SKU lookup, so without a matching SKU the order
                // screen still opens with only type, sid, amount and gid.
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra("type", "goods");
                intent.putExtra("sid", detailsValues.getSid());
                intent.putExtra("amount", count);
                intent.putExtra("gid", detailsValues.getId());
                SkuValues skuValues = getSkuIdByKey(idkey);
                if (skuValues != null) {
                    if (count > skuValues.getStock()) {
                        ToastUtils.ToastShortMessage(mContext, "库存不足，请选择有效库存!");
                        return;
                    }
                    try {
                        // cart joins goods id, quantity and key_name with dots before encoding; id
                        // 12, count 2 and key_name "Color:Red" give "12.2.Color:Red", which is
                        // then URL-encoded.
                        intent.putExtra("cart", URLEncoder.encode(detailsValues.getId() + "." + count + "." + skuValues.getKey_name(false), "UTF-8"));
                        intent.putExtra("sku_id", URLEncoder.encode(String.valueOf(skuValues.getKey_name(false)), "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mContext.startActivity(intent);
                dismiss();
            }
        }
    }


    @SuppressLint("ResourceAsColor")
    private void setdata() {

        // For each option group, builds a title TextView and a MyViewGroup of value chips inside
        // pop_btom_relsku, then preselects the first SKU if there is one.
        gavValuesArrayList = detailsValues.getSku_gav_list();

        String main_pic = detailsValues.getMain_pic();
        // Without main_pic the image view keeps what the layout gives it.
        if (main_pic != null) {
            Glide.with(mContext).load(main_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pop_btom_img);
        }
        // Goods-level stock is shown until setSku replaces it with a SKU's stock.
        pop_btom_textname.setText("库存: " + detailsValues.getStock());

        //根节点(选项名节点)
        if (gavValuesArrayList != null) {
            //控制根节点
            for (int i = 0; i < gavValuesArrayList.size(); i++) {
                GavValues gavValues = gavValuesArrayList.get(i);

                List<HashMap<String, Object>> maps = new ArrayList<>();
                List<TextView> textViews1 = new ArrayList<>();
                HashMap<String, Object> hashMap_name = new HashMap<>();

                //2级目录的布局params(用于控制各个sku子选项宽度,高度...)
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // This local view shadows the field inside the loop; chips go into this per-group
                // container, not into the popup root.
                MyViewGroup view = new MyViewGroup(mContext);
                view.setLayoutParams(params2);

                //sku选项的层级目录1级(规格标题)
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 5, 0, 5);
                TextView textView = new TextView(mContext);

                //选项名
                textView.setText(gavValues.getName() + ":");
                //设置选项名颜色
                textView.setTextColor(mContext.getResources().getColor(R.color.textcolor_gray));
                textView.setTextSize(17);
                textView.setPadding(3, 0, 3, 0);

                textView.setLayoutParams(params);

                // The title and its container are added even for a group with no values, but only
                // groups with values get map entries and a textSelectedList entry.
                pop_btom_relsku.addView(textView);

                ArrayList<Gav_List_Values> list_values = gavValues.getV_list();
                if (list_values != null && list_values.size() > 0) {
                    //规格值节点
                    for (int i1 = 0; i1 < list_values.size(); i1++) {
                        final HashMap<String, Object> map = new HashMap<>();
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        params1.setMargins(5, 10, 10, 5);

                        Gav_List_Values gavListValues = list_values.get(i1);
                        final TextView textView1 = new TextView(mContext);

                        //规格值(规格条目)
                        textView1.setText(gavListValues.getValue());

                        textView1.setTextColor(mContext.getResources().getColor(R.color.bgColor_overlay_black));
                        textView1.setTextSize(15);
                        textView1.setMaxLines(1);
                        textView1.setEllipsize(TextUtils.TruncateAt.END);
                        params1.gravity = Gravity.CENTER;
                        textView1.setBackground(mContext.getResources().getDrawable(R.drawable.style_rel));

                        textView1.setLayoutParams(params1);

                        textView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // The selection change is posted to run on a later pass of the UI
                                // message queue instead of inside the click callback.
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeStatus(view);
                                    }
                                });
                            }
                        });
                        // changeStatus recovers the group and value from this "groupName_valueId"
                        // tag by splitting on "_" and taking the first two parts, so group names
                        // and value ids must not contain "_".
                        textView1.setTag(gavValues.getName() + "_" + gavListValues.getId());

                        map.put("id", gavListValues.getId());
                        map.put("selected", false);
                        maps.add(map);
                        textViews1.add(textView1);

                        view.addView(textView1);
                    }
                    // Entries are keyed by group name, so two groups with the same name replace
                    // each other's chip lists.
                    textList.put(gavValues.getName(), textViews1);
                    textVeiwMap.put(gavValues.getName(), maps);
                    //初始都没有选种 设置所有的tag_id==0
                    hashMap_name.put("name", gavValues.getName());
                    // "0" marks the group as unchosen until one of its chips is selected.
                    hashMap_name.put("id", "0");
                    textSelectedList.add(hashMap_name);
                }
                pop_btom_relsku.addView(view);
            }
        }


        //获取默认显示的sku信息
        ArrayList<SkuValues> skuValuesList = detailsValues.getSkuValues();
        // Only when SKUs exist does the popup show the price and preselect; the old-price view
        // becomes visible here, but its text is set only by setSku(..., false).
        if (skuValuesList != null && skuValuesList.size() > 0) {
            pop_btom_textoldprice.setVisibility(View.VISIBLE);
            pop_btom_textprice.setText("¥ " + detailsValues.getC_price());
            SkuValues skuValues = skuValuesList.get(0);
            String key = skuValues.getKey();
            // key and key_name are split on "_" and paired by index: the s-th part of key_name
            // names the group whose id is v_id[s]. Key "63193_63189" with key_name "A:x_B:y" picks
            // 63193 in group A and 63189 in group B.
            String[] v_id = key.split("_");
            //格式: 版本:经典版_制式:全网通 iphone X_颜色:亮面黑色  注意字符串中的空格
            String key_name = skuValues.getKey_name(false);
            String[] split1 = key_name.split("_");
            List<String> string_list = new ArrayList<>();
            //截取出版本,制式,颜色/码数...
            for (String s : split1) {
                // The group name is the text before the last ":", so "Version:Classic" gives
                // "Version"; a part without ":" makes lastIndexOf return -1 and substring throw.
                string_list.add(s.substring(0, s.lastIndexOf(":")));
            }

            //循环选择指定标题的规格值
            for (int s = 0; s < string_list.size(); s++) {
                String s_name = string_list.get(s);

                for (int j = 0; j < textSelectedList.size(); j++) {
                    HashMap<String, Object> hashMap = textSelectedList.get(j);
                    if (hashMap.get("name").equals(s_name)) {
                        // idkey restarts at j == 0 and otherwise appends, so it follows key_name
                        // order; the example above gives "63193_63189".
                        hashMap.put("id", v_id[s]);
                        if (j == 0) {
                            idkey = v_id[s];
                        } else if (j == textSelectedList.size() - 1) {
                            idkey += ("_" + v_id[s]);
                        } else {
                            idkey += ("_" + v_id[s]);
                        }
                        // With true, change marks this chip selected and red and deselects the
                        // other chips in its group.
                        change(s_name, v_id[s], true);
                    }
                }
            }
            //显示sku信息
            setSku(skuValues, true);
        }
    }

    /**
     * When is is true, shows the given SKU's stock and values. When it is false, a matched SKU's
     * prices, stock and values are shown; with null, only the selection line is rebuilt from
     * textSelectedList.
     */
    private void setSku(SkuValues skuValues, boolean is) {
        String value = "";
        if (is) {
            //这里是默认显示出来的sku信息
            pop_btom_textselect.setVisibility(View.VISIBLE);
            pop_btom_textname.setText("库存: " + skuValues.getStock());
            //截取版本,制式,颜色/码数...
            String skuname = skuValues.getKey_name(false);
            String[] split1 = skuname.split("_");
            for (String s : split1) {
                // Each "_"-separated part contributes the text after its last ":", so "A:x_B:y"
                // gives "x  y  ".
                String s_name = s.substring(s.lastIndexOf(":") + 1);
                value += s_name + "  ";
            }
            pop_btom_textselect.setText("已选择:  " + value);
        } else {
            //该选项有对应的库存区间 (完整的选项和对应的规格图片,库存信息等)
            if (skuValues != null) {
                final String old_price = skuValues.getMarket_price();
                if (!TextUtils.isEmpty(old_price)) {
                    pop_btom_textoldprice.setText("¥ " + old_price);
                    // Adds strike-through to the old price while keeping the paint's other flags.
                    pop_btom_textoldprice.getPaint().setFlags(pop_btom_textoldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // A zero or negative SKU price leaves the previously shown price in place.
                if (skuValues.getC_price() > 0) {
                    pop_btom_textprice.setText("¥ " + skuValues.getC_price());
                }
                pop_btom_textname.setText("库存: " + skuValues.getStock());
                pop_btom_textselect.setVisibility(View.VISIBLE);
                //截取版本,制式,颜色/码数...
                String skuname = skuValues.getKey_name(false);
                String[] split1 = skuname.split("_");
                for (String s : split1) {
                    String s_name = s.substring(s.lastIndexOf(":") + 1);
                    value += s_name + "  ";
                }
                pop_btom_textselect.setText("已选择:  " + value);
            }//未添加到sku表中(遍历所有已选属性,未选用的显示属性名)
            else {
                // This local count shadows the quantity field and counts only unchosen groups.
                int count = 0;
                for (int j = 0; j < textSelectedList.size(); j++) {
                    HashMap<String, Object> hashMap = textSelectedList.get(j);
                    String name = hashMap.get("name").toString();
                    String id = hashMap.get("id").toString();
                    if (id.equals("0")) {
                        count++;
                        value += (name + "  ");
                    } else {
                        // Chosen groups show their value text, looked up by id; unchosen groups
                        // show the group name as a prompt.
                        value += (getSkuName(id) + "  ");
                    }
                }
                //判断所有的属性都没被选用
                if (count == textSelectedList.size()) {
                    pop_btom_textselect.setText("请选择:  " + value);
                } else {
                    pop_btom_textselect.setText("已选择:  " + value);
                }
            }
        }
    }

    //根据规格值id查找对应的规格值名称
    private String getSkuName(String id) {
        // Searches every group's values in order and returns the first value with a matching id,
        // so an id present in two groups resolves to the earlier group; returns null when absent.
        for (int i = 0; i < gavValuesArrayList.size(); i++) {
            GavValues gavValues = gavValuesArrayList.get(i);
            ArrayList<Gav_List_Values> v_lists = gavValues.getV_list();
            if (v_lists == null) {
                continue;
            }
            for (int q = 0; q < v_lists.size(); q++) {
                if (v_lists.get(q).getId().equals(id)) {
                    //返回id对应的规格值
                    return v_lists.get(q).getValue();
                }
            }
        }
        return null;
    }

    //通过功能属性遍历所有sku列表
    private SkuValues getSkuIdByKey(String key_id) {
        // Needs an exact match on the whole key string; returns the first SKU with that key, or
        // null when there is no list or no match.
        ArrayList<SkuValues> list = detailsValues.getSkuValues();
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            if (key_id.equals(list.get(i).getKey())) {
                return list.get(i);
            }
        }
        return null;
    }

    //获取选中状态并切换
    private void changeStatus(View view) {
        // The chip's tag "groupName_valueId" gives the group name in split[0] and the value id in
        // split[1].
        String text = view.getTag().toString();
        String[] split = text.split("_");
        final String text1 = split[0];
        final String text_id = split[1];
        boolean b = false;

        //判断选中状态
        idkey = "";
        // checkCanSelect stores this value id as the group's choice before checking, so
        // textSelectedList reflects the tap even when the combination is later rejected.
        boolean isflag = checkCanSelect(text1, text_id);
        //直接改变选中状态
        if (isflag) {
            ArrayList<SkuValues> sku = detailsValues.getSkuValues();
            if (sku != null) {
                //遍历所有sku判断是否有该属性
                for (int i = 0; i < sku.size(); i++) {
                    //格式:key = 63193_63189_92866
                    String s_id = sku.get(i).getKey();
                    // Only a complete combination is looked up; with groups chosen as 63193 and
                    // 63189, idkey "63193_63189" must equal a SKU key exactly.
                    if (idkey.equals(s_id)) {
                        //显示当前sku属性组(商品详情中的一些信息会发生改变)
                        setSku(sku.get(i), false);
                        b = true;
                        break;
                    }
                }
            }
            if (b) {
                change(text1, text_id, true);
                setSku(null, false);
            } else {
                // An unknown full combination undoes this choice: change with false sets the
                // group's id back to "0" and leaves its chips unselected.
                ToastUtils.ToastShortMessage(mContext, "暂不支持该规格!");
                change(text1, text_id, false);
                setSku(null, false);
            }
        } else {
            // While a group is still unchosen, the tap only toggles the chip; tapping an already
            // selected chip deselects it and resets its group to "0".
            change(text1, text_id, true);
            setSku(null, false);
        }
    }

    //判断是否选择了全部的sku
    private boolean checkCanSelect(String text1, String text_id) {
        // Stores text_id under group text1, then returns true only if every group has a non-"0"
        // id; idkey takes every id, including "0"s, e.g. "63193_0" when the second group is
        // unchosen.
        boolean isflag = true;
        int size = textSelectedList.size();
        for (int i = 0; i < size; i++) {
            HashMap<String, Object> hashMap = textSelectedList.get(i);
            if (hashMap.get("name").toString().equals(text1)) {
                hashMap.put("id", text_id);
            }
            String text = hashMap.get("id").toString();
            if (text.equals("0")) {
                isflag = false;
            }
            //组装一个唯一索引id, 用来判断是否是一个有效的sku组合
            if (i == 0) {
                idkey = text;
            } else if (i == size - 1) {
                idkey += ("_" + text);
            } else {
                idkey += ("_" + text);
            }
        }
        return isflag;
    }

    //切换状态
    private void change(String text1, String text_id, boolean isflag) {
        //改变选中状态与颜色
        List<HashMap<String, Object>> maps = textVeiwMap.get(text1);
        List<TextView> textViews = textList.get(text1);
        Boolean newselcetd = false;
        for (int j = 0; j < maps.size(); j++) {
            HashMap<String, Object> hashMap = maps.get(j);
            // For the tapped chip, a selected chip is deselected and its group reset to "0"; an
            // unselected chip is selected only when isflag is true, otherwise the group is reset
            // to "0".
            if (hashMap.get("id").equals(text_id)) {
                boolean selected = Boolean.parseBoolean(hashMap.get("selected").toString());
                //原本是选中状态, 则需要取消选中
                if (selected) {
                    newselcetd = false;
                    hashMap.put("selected", newselcetd);
                    textViews.get(j).setBackground(mContext.getResources().getDrawable(R.drawable.style_rel));
                    textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.bgColor_overlay_black));
                    //取消选中状态下,将对应的规格id清空
                    for (int k = 0; k < textSelectedList.size(); k++) {
                        HashMap<String, Object> hashMap2 = textSelectedList.get(k);
                        if (hashMap2.get("name").toString().equals(text1)) {
                            hashMap2.put("id", "0");
                        }
                    }
                } else if (isflag) {
                    //原本未选中状态, 则切换为选取状态
                    hashMap.put("selected", true);
                    textViews.get(j).setBackground(mContext.getResources().getDrawable(R.drawable.style_rel_selected));
                    textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                } else {
                    for (int k = 0; k < textSelectedList.size(); k++) {
                        HashMap<String, Object> hashMap2 = textSelectedList.get(k);
                        if (hashMap2.get("name").toString().equals(text1)) {
                            hashMap2.put("id", "0");
                        }
                    }
                }
            } else {
                //其他所有未选择的, 都设置未选中状态
                newselcetd = false;
                hashMap.put("selected", newselcetd);
                textViews.get(j).setBackground(mContext.getResources().getDrawable(R.drawable.style_rel));
                textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.bgColor_overlay_black));
            }
        }
    }


    /**
     * sku is the URL-encoded key_name of the matched SKU, or "" when none matched; count is the
     * quantity as a decimal string.
     */
    public interface onAddShopCartInter {
        void onAdd(String sku, String count);
    }

    private onAddShopCartInter onAddShopCartInter;

    public void setOnAddShopCartInter(Popu_From_Buttom.onAddShopCartInter onAddShopCartInter) {
        this.onAddShopCartInter = onAddShopCartInter;
    }
}
