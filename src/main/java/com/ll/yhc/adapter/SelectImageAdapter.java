/*
 * Backs a grid of picked image URLs plus one trailing add cell, capped at maxCount. getCount
 * decides whether the add cell exists, and getView repeats that test to tell image cells from the
 * add cell. Each delete icon's DeleteListener removes its URL from the shared urlList and calls
 * notifyDataSetChanged, so the grid recounts and rebinds.
 */
package com.ll.yhc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;

import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    private List<String> urlList;
    private Context mContext;
    private int maxCount;

    public SelectImageAdapter(Context mContext, List<String> urlList, int maxCount) {
        this.mContext = mContext;
        this.urlList = urlList;
        this.maxCount = maxCount;
    }

    /**
     * With maxCount 4, two URLs give 3 cells, the last being the add cell; four URLs give exactly
     * 4 image cells and no add cell.
     */
    @Override
    public int getCount() {
        // one extra slot for the "add" item until the limit is reached
        if(urlList.size() == maxCount){
            return maxCount;
        }
        return urlList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        viewHolder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.gr_item_select_picture, null);
        viewHolder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        viewHolder.delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
        view.setTag(viewHolder);

        // Cells are square, a quarter of the screen width left after subtracting
        // util.dip2px(mContext, 54); if that returns 162 on a 1080-pixel screen, (1080-162)/4 =
        // 229.5 truncates to 229. The cast requires mContext to be an Activity.
        int widthPixels = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        View relativeLayout = view.findViewById(R.id.relativeLayout);
        int width =  (int)((widthPixels - util.dip2px(mContext, 54))/4.00);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width,width);
        relativeLayout.setLayoutParams(linearParams);

        // A cell shows an image and a delete icon when the list is full or it is not the last
        // cell; otherwise it is the add cell, which loads nothing and hides the delete icon.
        if(urlList.size() == maxCount || position != getCount() - 1){
            Glide.with(mContext).load(urlList.get(position)).into(viewHolder.imageView1);
            viewHolder.delete_iv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.delete_iv.setVisibility(View.GONE);
        }
        viewHolder.delete_iv.setOnClickListener(new DeleteListener(position));

        return view;
    }

    class DeleteListener implements View.OnClickListener {
        private int position;

        public DeleteListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // position is the one fixed when the cell was bound; notifyDataSetChanged rebinds
            // every cell, so the listeners that follow receive shifted positions.
            urlList.remove(position);
            notifyDataSetChanged();
        }

    }

    ViewHolder viewHolder;

    class ViewHolder {
        ImageView imageView1;
        ImageView delete_iv;
    }
}
