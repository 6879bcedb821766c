package com.ll.yhc.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.values.ShopCartGoodsValues;
import com.ll.yhc.values.ShopCartShopValues;
import com.ll.yhc.values.ShopCartValues;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cart grouped by shop. Groups are the shops; the children of a shop are looked up in the map
 * under its id as a string (id + ""), the key ShopCartFragment fills it with. Taps are handed to
 * the three listeners, which change the data and the totals.
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {
    private ArrayList<ShopCartValues> groups;
    private Map<String, List<ShopCartGoodsValues>> children;
    private Context context;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEditorListener groupEditorListener;
    private DecimalFormat df = new DecimalFormat("#0.00");

    public ShopCartAdapter(ArrayList<ShopCartValues> groups, Map<String, List<ShopCartGoodsValues>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    private List<ShopCartGoodsValues> childList(int groupPosition) {
        return children.get(groups.get(groupPosition).getShop().getId() + "");
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_group, null);
        }
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_shop);
        final ShopCartShopValues shop = groups.get(groupPosition).getShop();
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(shop.getName());
        checkBox.setChecked(shop.isChoosed());
        // The shop's own flag is set here; checkGroup then applies it to the shop's goods.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop.setChoosed(checkBox.isChecked());
                checkInterface.checkGroup(groupPosition, checkBox.isChecked());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_goods, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_goods);
            holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvSpec = (TextView) convertView.findViewById(R.id.tv_spec);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvReduce = (TextView) convertView.findViewById(R.id.tv_reduce);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCartGoodsValues good = childList(groupPosition).get(childPosition);
        Glide.with(context).load(good.getMain_pic()).asBitmap()
                .placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default)
                .into(holder.imgGoods);
        holder.tvName.setText(good.getName());
        holder.tvSpec.setText(good.getSku_key_name());
        holder.tvPrice.setText("¥" + df.format(good.getD_price()));
        holder.tvAmount.setText(String.valueOf(good.getAmount()));
        holder.checkBox.setChecked(good.isChoosed());

        final CheckBox checkBox = holder.checkBox;
        final TextView tvAmount = holder.tvAmount;
        // Listeners are set on every bind so a recycled row reports the goods it shows now.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkChild expects the goods' flag to hold the new state already.
                good.setChoosed(checkBox.isChecked());
                checkInterface.checkChild(groupPosition, childPosition, checkBox.isChecked());
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doIncrease(groupPosition, childPosition, tvAmount, checkBox.isChecked());
            }
        });
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, tvAmount, checkBox.isChecked());
            }
        });
        // Tapping the amount asks for a typed one. Only digits, at most 5, can be entered; 0 or
        // an empty entry keeps the stored amount.
        tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                editText.setText(String.valueOf(good.getAmount()));
                new AlertDialog.Builder(context).setTitle("修改数量").setView(editText)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String text = editText.getText().toString();
                                int amount = text.isEmpty() ? 0 : Integer.parseInt(text);
                                if (amount > 0) {
                                    modifyCountInterface.onSetAmount(groupPosition, childPosition, amount, tvAmount);
                                } else {
                                    modifyCountInterface.doUpdate(groupPosition, childPosition, tvAmount, checkBox.isChecked());
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
        View.OnClickListener contentClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.onContentViewClick(groupPosition, childPosition);
            }
        };
        holder.imgGoods.setOnClickListener(contentClick);
        holder.tvName.setOnClickListener(contentClick);
        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        ImageView imgGoods;
        TextView tvName;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvReduce;
        TextView tvAmount;
        TextView tvAdd;
    }

    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void onSetAmount(int groupPosition, int childPosition, int amount, View showCountView);

        void childDelete(int groupPosition, int childPosition);

        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void onContentViewClick(int groupPosition, int childPosition);
    }

    public interface GroupEditorListener {
        void groupEditor(int groupPosition);
    }
}
