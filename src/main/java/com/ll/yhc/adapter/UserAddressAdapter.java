/*
 * Shows UserAddress entries as rows with the name, mobile number, joined city parts plus street
 * address, and a checkbox for the default address. Taps on the checkbox, edit and delete are each
 * passed to an optional delegate as the row position. The host then acts on its own list and
 * refreshes this adapter. Rows are reused through a ViewHolder kept in the view tag, and every
 * bind sets all the listeners again for the current position.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.UserAddress;

import java.util.List;

public class UserAddressAdapter extends BaseAdapter {
    private String tag;
    List<UserAddress> dataList;
    Context context;
    LayoutInflater mLayoutInflater;

    public UserAddressAdapter(Context context, List<UserAddress> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public UserAddress getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mLayoutInflater.inflate(R.layout.item_address, null);
            holder.userName = (TextView) rowView.findViewById(R.id.tv_user_name);
            holder.userMobile = (TextView) rowView.findViewById(R.id.tv_user_mobile);
            holder.userAddress = (TextView) rowView.findViewById(R.id.tv_user_address);
            holder.layoutDefault = (LinearLayout) rowView.findViewById(R.id.layout_default);
            holder.rbDefault = (CheckBox) rowView.findViewById(R.id.all_checkBox);
            holder.layoutEdit = (LinearLayout) rowView.findViewById(R.id.layout_edit);
            holder.layoutDelete = (LinearLayout) rowView.findViewById(R.id.layout_delete);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        final UserAddress userAddress = dataList.get(position);
        // Only an is_default value of 1 ticks the box. Any other value clears it, so a reused row
        // never keeps a tick from an earlier address.
        if (Integer.valueOf(userAddress.getIs_default()) == 1) {
            holder.rbDefault.setChecked(true);
        } else {
            holder.rbDefault.setChecked(false);
        }
        // City parts are joined with no separator and the street is appended directly, so
        // ["Shanghai", "Pudong"] plus "Road 1" shows as "ShanghaiPudongRoad 1". An empty array
        // leaves only the street.
        String[] city = userAddress.getCity();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < city.length; i++) {
            buffer.append(city[i]);
        }
        String citys = buffer.toString();
        holder.userName.setText(userAddress.getName());
        holder.userMobile.setText(userAddress.getMobile());
        holder.userAddress.setText(citys + userAddress.getAddress());


        // holder is assigned in two branches, so this final copy is what lets the anonymous
        // listener below refer to it.
        final ViewHolder finalHolder = holder;
        holder.rbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs. For the address that is already
                // default, the toast says so and the box is ticked again to undo the toggle. For
                // other addresses, the adapter leaves is_default alone and the delegate decides
                // what happens.
                if (Integer.valueOf(userAddress.getIs_default()) == 1) {
                    ToastUtils.ToastShortMessage(context, "已经是默认地址了");
                    finalHolder.rbDefault.setChecked(true);
                    return;
                }
                // The delegate gets the position, not the address, so it must look it up in the
                // same list before that list changes.
                if (userAddressAdapterDelegate != null)
                    userAddressAdapterDelegate.setDefaultAddress(position);
            }
        });

        // Edit and delete also pass only the position, and a tap does nothing while no delegate is
        // set.
        holder.layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAddressAdapterDelegate != null)
                    userAddressAdapterDelegate.editUserAddress(position);
            }
        });
        holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAddressAdapterDelegate != null)
                    userAddressAdapterDelegate.deleteUserAddress(position);
            }
        });

        return rowView;
    }

    class ViewHolder {
        public TextView userAddress;
        public CheckBox rbDefault;
        public TextView userMobile;
        public TextView userName;
        public LinearLayout layoutDefault;
        public LinearLayout layoutEdit;
        public LinearLayout layoutDelete;

    }


    public void setUserAddressAdapterDelegate(UserAddressAdapterDelegate userAddressAdapterDelegate) {
        this.userAddressAdapterDelegate = userAddressAdapterDelegate;
    }

    /**
     * Null until setUserAddressAdapterDelegate runs, and every click handler checks it before
     * calling.
     */
    UserAddressAdapterDelegate userAddressAdapterDelegate;

    /**
     * The host implements this to act on the address at the given position in the list it shares
     * with the adapter.
     */
    public interface UserAddressAdapterDelegate {
        void setDefaultAddress(int position);

        void editUserAddress(int position);

        void deleteUserAddress(int position);
    }
}
