/*
 * Shows either a product's detail web page or its comment list, chosen by the type argument that
 * getInstance stores. Type 1 loads the signed detail URL into a WebView. Any other value creates
 * the comment presenter and fetches page 1 with filter code 1. Four filter tabs restyle
 * themselves, clear the comment list, reset the page number and refetch with their own filter
 * code. Results come back through v_onGetDataSuccess, which merges them into commentsList and
 * rebuilds both the list adapter and the score header. The arguments must be set, as getInstance
 * does, before the view is created, since onViewCreated reads them unchecked.
 */
package com.ll.yhc.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.presenter.AllCommentPresenter;
import com.ll.yhc.presenter.AllCommentPresenterImpl;
import com.ll.yhc.realattestation.adapter.GoodsItemDetailsCommentAdapter;
import com.ll.yhc.realattestation.values.CommentListValues;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CommentInfoValues;
import com.ll.yhc.values.GoodesDetailsComment;
import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.AllCommentView;
import com.ll.yhc.widget.NotScrollListview;

import java.util.ArrayList;

public class GoodsDetailsAndCommentFragment extends Fragment implements View.OnClickListener, AllCommentView, GoodsItemDetailsCommentAdapter.CommentDeleget{
    /**
     * 1 selects the web-page mode, and any other value selects the comment mode.
     */
    private int type;
    private WebView mWebView;
    private String url;
    private String id;
    private LinearLayout layoutComment;
    private RatingBar allcomm_ratingbar;
    private TextView allcomm_fenshu,allcomm_textall;
    private TextView     allcomm_textpic,allcomm_textappend,allcomm_textnew;
    /**
     * Comment page to request. Each filter tab resets it to 1, and no code here moves it past 1.
     */
    private int pageNum=1;
    /**
     * Filter code sent with each comment request: 1 for all, 2 for with pictures, 4 for
     * follow-ups, 3 for newest, as set by the matching tabs in onClick.
     */
    private int index=1;
    private NotScrollListview all_commnotscrolllistview;
    private RelativeLayout all_comm_relnodata;
    private ArrayList<GoodesDetailsComment> commentsList=new ArrayList<GoodesDetailsComment>(); //评论列表

    private Page pageValues;
    private CommentInfoValues infoValues; //评论详情
    private View view;   //视图
    private boolean isShow=false; //是否显示
    /**
     * Exists only in comment mode. It is created in onViewCreated's else branch and is null when
     * type is 1.
     */
    private AllCommentPresenter allCommentPresenter;

    /**
     * Stores the product id as a decimal string and the detail URL from values. For example, an id
     * of 42 is stored as "42" and is parsed back to the int 42 in web-page mode.
     */
    public static GoodsDetailsAndCommentFragment getInstance(int type, GoodsDetailsValues values) {
        GoodsDetailsAndCommentFragment brandFragment = new GoodsDetailsAndCommentFragment(); //实例化一个新的对象
        Bundle bundle = new Bundle(); //打包
        bundle.putInt("type", type);  //打包整型
        bundle.putString("id",""+values.getId()); //打包字符串
        bundle.putString("url", values.getDetail_url()); //打包字符串
        brandFragment.setArguments(bundle);  //设置参数
        return brandFragment;  //返回值
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goodsdetails_comment,null);

        return view; //返回视图
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type");
        id = getArguments().getString("id");
        url = getArguments().getString("url");

        initView(view);
        initListener();



        if (type == 1) {  //商品详情
            // The id string was produced from a number in getInstance, so parseInt turns it back
            // into that same number.
            setWebView(url,Integer.parseInt(id)); //加载网页
            mWebView.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            layoutComment.setVisibility(View.VISIBLE);
            allCommentPresenter = new AllCommentPresenterImpl(this);
            // Starts comment mode on page 1 with filter code 1, matching the "all" tab.
            allCommentPresenter.getData(id, pageNum + "", null, index + "", null, null);
        }
    }

    private void initView(View view){
        mWebView = (WebView) view.findViewById(R.id.gds_webview);
        layoutComment = (LinearLayout) view.findViewById(R.id.layout_comment);
        allcomm_ratingbar=(RatingBar) view.findViewById(R.id.allcomm_ratingbar);
        allcomm_fenshu=(TextView) view.findViewById(R.id.allcomm_fenshu);
        allcomm_textall=(TextView) view.findViewById(R.id.allcomm_textall);
        allcomm_textpic=(TextView) view.findViewById(R.id.allcomm_textpic);
        allcomm_textappend=(TextView) view.findViewById(R.id.allcomm_textappend);
        allcomm_textnew=(TextView) view.findViewById(R.id.allcomm_textnew);
        all_commnotscrolllistview=(NotScrollListview) view.findViewById(R.id.all_commnotscrolllistview);
        all_comm_relnodata=(RelativeLayout) view.findViewById(R.id.all_comm_relnodata);

    }
    private void initListener(){
        // The rating bar only displays the overall score and is not meant to take input.
        allcomm_ratingbar.setClickable(false);
        // The tabs get their listeners in both modes, but onClick sends a request through
        // allCommentPresenter, which is built only in comment mode.
        allcomm_textpic.setOnClickListener(this);
        allcomm_textappend.setOnClickListener(this);
        allcomm_textall.setOnClickListener(this);
        allcomm_textnew.setOnClickListener(this);

    }

    @SuppressWarnings("deprecation")
    private void setWebView(final String url,int goodsId) {
        ArrayList<String> otherParam = new ArrayList<>();
        otherParam.add("id="+goodsId);
        // The page URL, the token from util.getToken and a single extra parameter "id=<goodsId>"
        // go to util.sortData, and the URL it returns is the one loaded.
        String urlCollect = util.sortData(url, util.getToken(), otherParam); //拼接接口和参数 URL

        WebSettings webSettings = mWebView.getSettings(); //获取webView的设置
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //支持js自动打开窗口
        webSettings.setUseWideViewPort(true);  //支持viewport
        webSettings.setDisplayZoomControls(false); //隐藏缩放控件
        webSettings.setJavaScriptEnabled(true); //设置WebView的js脚本支持
        webSettings.setAllowFileAccess(true);       //设置可以访问文件
        webSettings.setBuiltInZoomControls(true);   //设置支持缩放,就是页面放大
        webSettings.setSupportZoom(true);    //支持缩放
        webSettings.setLoadWithOverviewMode(true);     //当webView载入超过范围的内容时把webView缩小到屏幕宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //webView尝试呈现单列页面。呈现文字来填充适当的屏幕宽度布局和非可分页的内容如表可能被剪裁。
        mWebView.setVerticalScrollBarEnabled(false); //设置视图的垂直的滚动条
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false); //设置视图的水平滚动条
        mWebView.setHorizontalScrollbarOverlay(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //不允许https页面加载http内容
        }
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        // The app cache is capped at 1024 × 1024 × 8 = 8,388,608 bytes, that is 8 MiB.
        webSettings.setAppCacheMaxSize(1024*1024*8);
        //设置缓存的模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 适配动态分辨率设置缩放因子
        int dpi = metrics.densityDpi;
        // Zoom follows the screen density. 120 dpi gets CLOSE, 160 dpi gets MEDIUM, and 213, 240
        // and 320 dpi get FAR. Any other density, for example 480 dpi, falls through to MEDIUM.
        if (dpi == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (dpi == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (dpi == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (dpi == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (dpi == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page is reloaded in this same WebView, and
                // returning true stops the system from handing it elsewhere.
                view.loadUrl(url);// 使用当前webView 处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any certificate error stops that load, so the page does not
                // appear.
                handler.cancel();//证书错误时拒绝加载
            }
        });
        //加载需要显示的网页
        mWebView.loadUrl(urlCollect);
    }
    /**
     * Builds a new adapter on each call from a copy of commentsList. The copy compiles only
     * because every GoodesDetailsComment is a CommentListValues. When there are no comments, the
     * no-data layout is shown and the list is hidden.
     */
    private void initadapter() {
        if(this.commentsList!=null&&this.commentsList.size()!=0){
            GoodsItemDetailsCommentAdapter adapter = new GoodsItemDetailsCommentAdapter(getActivity(), new ArrayList<CommentListValues>(commentsList));
            adapter.setCommentDeleget(this, 0);
            all_commnotscrolllistview.setAdapter(adapter);
            all_comm_relnodata.setVisibility(View.GONE);
            all_commnotscrolllistview.setVisibility(View.VISIBLE);
        }else{

            all_comm_relnodata.setVisibility(View.VISIBLE);
            all_commnotscrolllistview.setVisibility(View.GONE);
        }
    }
    /**
     * infoValues must already be set, as v_onGetDataSuccess does just before calling this. An
     * empty goods_score leaves the score text as it was.
     */
    private void initinfo(){
        int allscore= infoValues.getAll_score();
        allcomm_ratingbar.setRating(allscore);
        String stringscore=infoValues.getGoods_score();
        if(!TextUtils.isEmpty(stringscore)){
            allcomm_fenshu.setText(stringscore);
        }
    }

    @Override
    public void v_onGetDataSuccess(ArrayList<GoodesDetailsComment> commentlist, Page pagevalue, CommentInfoValues infovalue) {

        ArrayList<GoodesDetailsComment> tempcommentlist = commentlist;
        // A null or empty page leaves commentsList as it is. When the list already has rows, the
        // new ones are appended. When it is empty, for example after a tab cleared it, the field
        // is set to the incoming list object itself.
        if (tempcommentlist != null && tempcommentlist.size() > 0) {
            if (this.commentsList != null && this.commentsList.size() > 0) {
                this.commentsList.addAll(tempcommentlist);
            }else{
                this.commentsList = tempcommentlist;
            }
        }
        this.pageValues=pagevalue;
        this.infoValues=infovalue;
        // The adapter and header are refreshed on every success, even when no new comments
        // arrived.
        initadapter();
        initinfo();
    }

    @Override
    public void v_onGetFail(StatusValues values) {
        // Any exception while showing the toast, such as a null values, is only printed, so a
        // failed request cannot crash the fragment here.
        try {
            ToastUtils.ToastShortMessage(getActivity(), values.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.allcomm_textall: //全部
                allcomm_textall.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2));
                allcomm_textpic.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textappend.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textnew.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textall.setTextColor(getResources().getColor(R.color.textcolor_white));
                allcomm_textpic.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textappend.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textnew.setTextColor(getResources().getColor(R.color.textcolor_black));
                // Each tab sets its filter code, clears the rows and restarts at page 1, so the
                // next success replaces the list rather than appending to it.
                index=1;
                if (commentsList != null && commentsList.size() > 0) {
                    commentsList.clear();
                }
                pageNum=1;
                break;
            case R.id.allcomm_textpic: //有配图
                allcomm_textall.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textpic.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2));
                allcomm_textappend.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textnew.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textall.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textpic.setTextColor(getResources().getColor(R.color.textcolor_white));
                allcomm_textappend.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textnew.setTextColor(getResources().getColor(R.color.textcolor_black));
                index=2;
                if (commentsList != null && commentsList.size() > 0) {
                    commentsList.clear();
                }
                pageNum=1;
                break;
            case R.id.allcomm_textappend: //追评
                allcomm_textall.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textpic.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textappend.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2));
                allcomm_textnew.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textall.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textpic.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textappend.setTextColor(getResources().getColor(R.color.textcolor_white));
                allcomm_textnew.setTextColor(getResources().getColor(R.color.textcolor_black));
                index=4;
                if (commentsList != null && commentsList.size() > 0) {
                    commentsList.clear();
                }
                pageNum=1;
                break;
            case R.id.allcomm_textnew: //最新
                allcomm_textall.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textpic.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textappend.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2_se));
                allcomm_textnew.setBackground(getResources().getDrawable(R.drawable.bg_round_btn2));
                allcomm_textall.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textpic.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textappend.setTextColor(getResources().getColor(R.color.textcolor_black));
                allcomm_textnew.setTextColor(getResources().getColor(R.color.textcolor_white));
                index=3;
                if (commentsList != null && commentsList.size() > 0) {
                    commentsList.clear();
                }
                pageNum=1;
                break;
        }
        // Runs after any tab click, using the filter code and page just set by that tab.
        allCommentPresenter.getData(id, pageNum + "", null, index + "", null, null);
    }

    /**
     * A buyer neither replies to nor reports comments: both go to the seller's endpoints, so the
     * seller's 回复/举报 rows take no action on this page.
     */
    @Override
    public void onComplain(int groupPosition, int positon) {
    }

    /**
     * Intentionally empty: a buyer does not reply to comments on this page.
     */
    @Override
    public void onReply(int outPosition, int position) {
    }
}
