/*
 * Binds browsed goods to item_user_track_list rows in a RecyclerView through BaseQuickAdapter,
 * with an optional checkbox per row for multi-selection. The adapter never changes the selection
 * itself. It reads checkedDataList to set each checkbox and reports checkbox taps and row taps to
 * the delegate, so the host has to update that shared list. setCheckVisible only stores a flag
 * read in convert, so it takes effect when rows are next bound and the host refreshes the adapter
 * after calling it.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.values.GoodsValues;

import java.util.List;

public class UserTrackAdapter extends BaseQuickAdapter<GoodsValues,BaseViewHolder>
{
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<GoodsValues> dataList;
    private boolean checkIsVisible;
    /**
     * Shared with the host and only read here. Membership goes through List.contains, so checked
     * state depends on how GoodsValues defines equality.
     */
    private List<GoodsValues> checkedDataList;

    public void setUserTrackAdapterDelegate(UserTrackAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public UserTrackAdapter( Context context, List<GoodsValues> dataList,List<GoodsValues> checkedDataList) {
        super( R.layout.item_user_track_list, dataList );
        this.context = context;
        this.dataList = dataList;
        this.checkedDataList = checkedDataList;
    }

    public void setCheckVisible(boolean checkIsVisible){
        this.checkIsVisible = checkIsVisible;
    }

    private UserTrackAdapterDelegate delegate;
    @Override
    protected void convert( BaseViewHolder helper, final GoodsValues item )
    {
        ImageView imgProduct=helper.getView(R.id.img_product);
        TextView tvProductName=helper.getView(R.id.tv_product_name);
        TextView tvProductDesp=helper.getView(R.id.tv_product_desp);
        TextView tvProductPrice=helper.getView(R.id.tv_product_price);
        final CheckBox checkBox=helper.getView(R.id.track_checkBox);
        LinearLayout layoutContent = helper.getView(R.id.layout_content);

        // Runs before the null check, so even a row with a null item follows the current selection
        // mode.
        if (checkIsVisible){
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }


        // A null item returns early, leaving image, texts, checked state and listeners as the
        // reused row had them.
        if (item == null){
            return;
        }

        Glide.with( context ).load(item.getMain_pic()).asBitmap().placeholder( R.drawable.shape_img_default ).error( R.drawable.shape_img_default ).into( imgProduct );

        // Title and description are set only when non-empty, so an empty one keeps the text from
        // the row's previous use.
        if (!TextUtils.isEmpty(item.getTitle())){
            tvProductName.setText(item.getTitle());
        }

        if (!TextUtils.isEmpty(item.getDesc())){
            tvProductDesp.setText(item.getDesc());
        }

        tvProductPrice.setText("¥ "+item.getShowPrice());

        if(null != checkedDataList  &&  checkedDataList.contains(item)){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        // An OnClickListener is used rather than a change listener, so the setChecked calls above
        // trigger no callback. By the time onClick runs, the CheckBox has already toggled, so
        // isChecked() passes the new state.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                if (delegate != null){
                    delegate.selectUserTrack(item,checkBox.isChecked());
                }
            }
        });

        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                if (delegate != null){
                    delegate.onRecyItemClick(item);
                }
            }
        });


    }

    /**
     * selectUserTrack receives the tapped goods and its new checked state. onRecyItemClick fires
     * for taps on the row content outside the checkbox.
     */
    public interface UserTrackAdapterDelegate{

        void selectUserTrack(GoodsValues item,boolean ischecked);
        void onRecyItemClick(GoodsValues item);
    }

}
