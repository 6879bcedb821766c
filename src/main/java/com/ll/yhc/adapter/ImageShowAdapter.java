/*
 * Drag-sortable image grid backed by a list of ImageItemT. It shows each image plus a trailing
 * add-picture tile until the list reaches MAX_IMAGE_SIZE. A per-image delete label removes its
 * entry, and entries move when DragSortAdapter reports a reorder. Each change to the list ends
 * with notifyDataSetChanged, so the grid recounts its cells.
 */
package com.ll.yhc.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.imagepick.ImagePicker;
import com.ll.yhc.imagepick.bean.ImageItemT;
import com.ll.yhc.widget.dgsort.DragSortAdapter;
import com.ll.yhc.widget.dgsort.MyReorderArray;

import java.util.ArrayList;
import java.util.List;

public class ImageShowAdapter extends DragSortAdapter {
    private Activity mcontext;
    private ImagePicker imagePicker;
    private Boolean isShowDel;
    private List<ImageItemT> mDataList = new ArrayList<>();
    private Boolean isShowAdd = true;

    /**
     * Cap on the number of images; once the list is this size the add tile disappears. It defaults
     * to 9 and setMAX_IMAGE_SIZE can change it.
     */
    private int MAX_IMAGE_SIZE = 9;
    private String prefStr;
    private SharedPreferences sp;

    /**
     * Replaces the list reference, not its contents, so later deletes and reorders act on the
     * caller's list.
     */
    public void setData(List<ImageItemT> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public ImageShowAdapter(Activity mcontext, List<ImageItemT> mDataList, ImagePicker imagePicker2, boolean b) {
        this.mcontext = mcontext;
        this.mDataList = mDataList;
        this.imagePicker = imagePicker2;
        this.isShowDel = b;

    }

    /**
     * The count includes the add tile. With the default cap, 3 images give 4 cells with the add
     * tile at position 3, and 9 images give 9 cells with no add tile. A null list gives 1 cell,
     * the add tile alone.
     */
    @Override
    public int getCount() {
        if (mDataList == null)
            return 1;

        if (mDataList.size() == MAX_IMAGE_SIZE) {
            return MAX_IMAGE_SIZE;
        }
        return mDataList.size() + 1;
    }

    /**
     * Returns null for the add-tile position, so callers must check before casting.
     */
    @Override
    public Object getItem(int position) {
        if (mDataList != null && mDataList.size() == MAX_IMAGE_SIZE) {
            return mDataList.get(position);
        }

        if (mDataList != null && position < mDataList.size() && position >= 0) {
            return mDataList.get(position);
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so no state from an
        // earlier cell carries over.
        View convertView2 = View.inflate(mcontext, R.layout.item_publish, null);
        ImageView image = (ImageView) convertView2.findViewById(R.id.item_grid_image);
        TextView textView = (TextView) convertView2.findViewById(R.id.item_grid_image_delete);
        if (isShowAddItem(position)) {
            image.setImageResource(R.mipmap.img_add_pic);
        } else {
            ImageItemT item = mDataList.get(position);
            // The constructor's boolean decides whether image cells show their delete label.
            if (isShowDel) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            Glide.with(mcontext).load(item.path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this cell was built; because every
                    // removal rebuilds the grid, the cells' positions again match the list.
                    mDataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView2;
    }

    /**
     * The add tile sits at the index equal to the list size, one past the last image.
     */
    private boolean isShowAddItem(int position) {

        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }

    @Override
    public MyReorderArray getReorderArray() {
        // Sized from getCount, so the reorder array includes the add-tile slot whenever that tile
        // is shown.
        int size = getCount();
        return new MyReorderArray(size);
    }

    @Override
    public int getDataListSize() {
        return mDataList.size();
    }

    @Override
    public void onReOrderContent(int from, int to) {
        // Removes the entry and then inserts it at the target index; for example, moving from 0 to
        // 2 in [A, B, C] gives [B, C, A].
        ImageItemT imageItem = mDataList.remove(from);
        mDataList.add(to, imageItem);
        notifyDataSetChanged();
    }

    public int getMAX_IMAGE_SIZE() {
        return MAX_IMAGE_SIZE;
    }

    public void setMAX_IMAGE_SIZE(int MAX_IMAGE_SIZE) {
        this.MAX_IMAGE_SIZE = MAX_IMAGE_SIZE;
    }
}
