/*
 * Fragment counterpart of the content, empty and error switching. onCreateView inflates the
 * fragment_base_request wrapper, and onViewCreated then finds its views and adds the subclass
 * layout from getContentViewResId to the content area. getSuccess, getSuccessNoData and
 * getFailNetError each show one area and hide the other two. Taps on the error area go to the
 * listener set by setOnLayoutNetErrorClick, and registerEventBus and onDestroy tie EventBus
 * registration to the fragment's lifetime.
 */
package com.ll.yhc.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.presenter.OnLayoutNetErrorClick;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRequestFragment extends BaseFragment {

    /**
     * The inflated wrapper, public so subclasses can find their own views inside it.
     */
    public View view;
    private LinearLayout layoutContent;
    private View layoutError,layoutNodata;
    private TextView tvErrorMsg,tvEmptyMsg;
    private ImageView imgEmpty,imgError;
    private OnLayoutNetErrorClick netErrorClick;

    public abstract int getContentViewResId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_base_request, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view){
        layoutError = view.findViewById(R.id.layout_error);
        layoutNodata = view.findViewById(R.id.layout_empty);
        imgEmpty = (ImageView) view.findViewById(R.id.img_empty);
        tvEmptyMsg = (TextView) view.findViewById(R.id.tv_empty_message);
        imgError = (ImageView) view.findViewById(R.id.img_error);
        tvErrorMsg = (TextView) view.findViewById(R.id.tv_error_message);
        layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
        View contentView = LayoutInflater.from(getActivity()).inflate(getContentViewResId(), null);
        // Given MATCH_PARENT in both directions explicitly, because inflating with a null parent
        // drops the root's own layout size.
        layoutContent.addView(contentView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(netErrorClick!=null){
                    netErrorClick.onNetErrorClick();
                }
            }
        });
    }

    public void setOnLayoutNetErrorClick(OnLayoutNetErrorClick netErrorClick){
        this.netErrorClick = netErrorClick;
    }


    /**
     * Usable only after onViewCreated; before that the layout fields are null. Each state call
     * hides the other two areas, so the last call decides what shows.
     */
    public void getSuccess() {
        layoutContent.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
    }

    public void getSuccessNoData() {
        layoutNodata.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutContent.setVisibility(View.GONE);
    }

    public void getFailNetError() {
        layoutError.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    /**
     * Like the other message setters, this has no null check and needs initView to have run.
     */
    public void setEmptyDrawable(Drawable drawable){
        imgEmpty.setImageDrawable(drawable);
    }

    public void setEmptyText(String txt){
        tvEmptyMsg.setText(txt);
    }
    public void setErrorDrawable(Drawable drawable){
        imgError.setImageDrawable(drawable);
    }

    public void setErrotText(String txt){
        tvErrorMsg.setText(txt);
    }

    public void registerEventBus(){
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before calling super.onDestroy. This runs when the fragment itself is
        // destroyed, not when only its view is.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
