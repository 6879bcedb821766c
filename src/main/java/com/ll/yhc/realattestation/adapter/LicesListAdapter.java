/*
 * Lists LicesValues names in a RecyclerView and reports taps on a row's content area to a
 * LicesDelegeter by position.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.view.View;

import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.LicesValues;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LicesListAdapter extends CommonAdapter<LicesValues> {
    private LicesDelegeter delegeter;
    public LicesListAdapter(Context context, List<LicesValues> licesValues) {
        super(context, R.layout.dialog_lices_list_item, licesValues);
    }

    public void setDelegeter(LicesDelegeter delegeter) {
        this.delegeter = delegeter;
    }

    @Override
    protected void convert(ViewHolder holder, LicesValues licesValues, int position) {
        holder.setText(R.id.textcontent,licesValues.getName());
        holder.getView(R.id.line_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one passed to convert when the row was bound. The delegate
                // must be set through setDelegeter before any tap, since the handler calls it
                // without a check.
                delegeter.onLicesItemClick(position);
            }
        });
    }

    public interface  LicesDelegeter{
        void onLicesItemClick(int position);
    }
}
