/*
 * Lets the user type a keyword or pick a past or popular search, then opens a goods list, goods
 * detail, shop or web page for it. onCreate reads an optional "sid" from the launching intent.
 * Each onResume builds a presenter that requests the history and hot lists, and the presenter
 * answers through the UserSearchView callbacks. Those callbacks store the lists that the grid
 * click handlers index by position. A typed search with a non-empty sid goes to GoodsListActivity
 * with from 3 plus the sid; otherwise it goes there with from 2.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.SearchHistoryAdapter;
import com.ll.yhc.adapter.SearchHotAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.UserSearchPresenterImpl;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.SearchValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UserSearchView;
import com.ll.yhc.widget.NotScrollGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class UserSearchActivity extends BaseRequestActivity implements View.OnClickListener, UserSearchView {

    private EditText edContent;
    private TextView btnSearch;
    private TextView btnClear;
    private ImageView btnLeft;
    private TextView tvEmptyHistory;
    private NotScrollGridView gvHistory;
    private NotScrollGridView gvHot;
    private LinearLayout layout_history;

    private SearchHistoryAdapter searchHistoryAdapter;
    private UserSearchPresenterImpl userSearchPresenter;
    /**
     * Empty when the intent carries no "sid". The same emptiness test picks from 3 or from 2 for
     * typed searches, and decides whether sid is forwarded on grid clicks.
     */
    private String sid;

    /**
     * Replaced wholesale by getSearchHistorySuccess; gvHistory click positions index into
     * whichever list was stored last.
     */
    private List<String> historyDataList = new ArrayList<>();
    /**
     * Replaced by getSearchHotSuccess; gvHot click positions index into it to fetch the target
     * URL.
     */
    private List<SearchValues> hotDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                sid = bundle.getString("sid", "");
            }
        }
        initViews();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        intdate();
    }

    /**
     * A fresh presenter is created on every resume, and the clear button in onClick uses whichever
     * one was created last.
     */
    private void intdate() {
        userSearchPresenter = new UserSearchPresenterImpl(this);
        // Both grids are filled on every resume, so a search made meanwhile shows in the history.
        userSearchPresenter.getUserSearchHistoryList();
        userSearchPresenter.getUserSearchHotList(1);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_search;
    }

    private void initViews() {
        btnLeft = (ImageView) findViewById(R.id.img_back);
        edContent = (EditText) findViewById(R.id.ed_content);
        btnSearch = (TextView) findViewById(R.id.btn_search);
        btnClear = (TextView) findViewById(R.id.btn_clear);
        layout_history = (LinearLayout) findViewById(R.id.layout_history);
        tvEmptyHistory = (TextView) findViewById(R.id.tv_empty_history);
        gvHistory = (NotScrollGridView) findViewById(R.id.gv_history);
        gvHot = (NotScrollGridView) findViewById(R.id.gv_hot);


        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // unconsumed for the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    if (!TextUtils.isEmpty(edContent.getText().toString().trim())) {
                        // The text is trimmed before the check, so input made only of spaces shows
                        // the empty-content toast instead of searching.
                        util.hideSoftKeyboard(UserSearchActivity.this, edContent);
                        if (!TextUtils.isEmpty(sid)) {
                            startActivity(new Intent(UserSearchActivity.this, GoodsListActivity.class)
                                    .putExtra("keywords", edContent.getText().toString().trim()).putExtra("sid", sid).putExtra("from", 3));
                        } else {
                            startActivity(new Intent(UserSearchActivity.this, GoodsListActivity.class)
                                    .putExtra("keywords", edContent.getText().toString().trim()).putExtra("from", 2));
                        }
                    } else {
                        ToastUtils.toastError(UserSearchActivity.this,"搜索内容不能为空");
                    }
                }
                return false;
            }
        });

        // Unlike a typed search, a history tap sends from 2 even when sid is forwarded.
        gvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(UserSearchActivity.this, GoodsListActivity.class);
                if (!TextUtils.isEmpty(sid)) {
                    intent.putExtra("sid", sid);
                }
                intent.putExtra("keywords", historyDataList.get(position));
                intent.putExtra("from", 2);
                startActivity(intent);
            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = hotDataList.get(position).getUrl();
                // The goods test is a plain substring check, while the shop and search tests are
                // full-string regex matches, so a goods URL wins when several patterns appear. The
                // id comes from replaceAll: "/h5/goods/view?id=42&x=1" yields "42". The \b stops
                // "pid=7" from matching. A URL with no id=digits does not match, so the whole URL
                // is passed on as the id.
                if (url.contains("/h5/goods/view")) {
                    //商品详情
                    String goodsId = url.replaceAll(".*\\bid=(\\d+).*", "$1");
                    startActivity(new Intent(UserSearchActivity.this, GoodsDetailsActivity.class)
                            .putExtra("id", goodsId));
                } else if (url.matches("(.*)/h5/shop/view(.*)")) {
                    //店铺
                    String shopId = url.replaceAll(".*\\bid=(\\d+).*", "$1");
                    startActivity(new Intent(UserSearchActivity.this, ShopActivity.class)
                            .putExtra("sid", shopId));
                } else if (url.matches("(.*)/h5/default/search(.*)")) {
                    // The greedy leading .* picks the last "keywords=", and [^&]* stops at the
                    // next parameter. So "search?keywords=red%20tea&page=2" yields "red%20tea",
                    // which decodes to "red tea". Without "keywords=" the whole URL is kept.
                    String keywords = url.replaceAll(".*keywords=([^&]*).*", "$1");
                    try {
                        // Every Java platform supports UTF-8; a malformed escape such as a stray
                        // '%' throws IllegalArgumentException. On failure the undecoded text is kept.
                        keywords = URLDecoder.decode(keywords, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // 搜索
                    Intent intent = new Intent();
                    intent.setClass(UserSearchActivity.this, GoodsListActivity.class);
                    if (!TextUtils.isEmpty(sid)) {
                        intent.putExtra("sid", sid);
                    }
                    intent.putExtra("from", 2);
                    intent.putExtra("keywords", keywords);
                    startActivity(intent);
                } else {
                    //其他
                    startActivity(new Intent(UserSearchActivity.this, WebViewActivity.class).putExtra("url", url));
                }
            }
        });
        // Puts the cursor in the search box as soon as the page is built.
        edContent.requestFocus();
        edContent.findFocus();
    }

    private void setListener() {
        btnLeft.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed once before the switch; only the btn_search branch uses it.
        String keywords = edContent.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_back:
                util.hideKeyBord(this);
                finish();
                break;
            case R.id.btn_clear:
                // History is cleared only for a logged-in user with a non-empty list. The result
                // arrives later in getDeleteSearchHistorySuccess or getDeleteSearchHistoryFail.
                if (util.isLogin()) {
                    if (historyDataList != null && historyDataList.size() != 0) {
                        userSearchPresenter.getDeleteSearchHistoryList();
                    } else {
                        ToastUtils.ToastShortMessage(this, "没有可清除的内容");
                    }
                } else {
                    ToastUtils.ToastShortMessage(this, "请登录...");
                }
                break;
            case R.id.btn_search:
                // Connectivity is checked before the keyword, so with no network an empty box
                // still shows the network toast.
                if (!util.isNetWorkConnected(this)) {
                    ToastUtils.ToastShortMessage(this, "无法连接网络，请检查网络设置");
                    return;
                }
                if (StringUtil.isEmpty(keywords)) {
                    ToastUtils.ToastShortMessage(this, "关键词不能为空");
                    return;
                }
                if (!TextUtils.isEmpty(sid)) {
                    startActivity(new Intent(this,
                            GoodsListActivity.class).putExtra("keywords", keywords).putExtra("sid", sid).putExtra("from", 3));
                } else {
                    startActivity(new Intent(this,
                            GoodsListActivity.class).putExtra("keywords", keywords).putExtra("from", 2));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getSearchHistorySuccess(ArrayList<String> values) {
        // A null or empty result removes the grid's previous adapter and does not create a
        // new one.
        historyDataList = values;
        if (historyDataList != null && historyDataList.size() != 0) {
            searchHistoryAdapter = new SearchHistoryAdapter(this, historyDataList);
            gvHistory.setAdapter(searchHistoryAdapter);
        } else {
            gvHistory.setAdapter(null);
        }
    }

    @Override
    public void getSearchHistoryFail(StatusValues values) {
        ToastUtils.ToastShortMessage(this, values.getError_message());
    }

    @Override
    public void getSearchHotSuccess(ArrayList<SearchValues> values) {
        // The hot list is stored and shown as received, with no empty check, and a new adapter is
        // built on each call.
        hotDataList = values;
        SearchHotAdapter adapter = new SearchHotAdapter(this, hotDataList);
        gvHot.setAdapter(adapter);
    }

    @Override
    public void getSearchHotFail(StatusValues values) {
        ToastUtils.ToastShortMessage(this, values.getError_message());
    }

    @Override
    public void getDeleteSearchHistorySuccess() {
        // Clears, in place, the list that getSearchHistorySuccess handed to the current adapter,
        // then tells that adapter to redraw the grid.
        historyDataList.clear();
        searchHistoryAdapter.notifyDataSetChanged();
        ToastUtils.ToastShortMessage(this, "清除成功");
    }

    @Override
    public void getDeleteSearchHistoryFail(StatusValues values) {
        ToastUtils.ToastShortMessage(this, values.getError_message());
    }
}
