/*
 * Hosts four tab fragments in one container and switches between them with hide and show
 * transactions, keeping the tab views' selection, label colours and status bar mode in step with
 * the chosen index. On creation it removes any fragments the system restored, adds fresh ones,
 * logs in again silently when the stored login expiry is missing or past, and asks the presenter
 * for the server's version. A newer server version with download source 2 leads, depending on
 * network type and interfaceCode, to an update dialog, a mobile-data confirmation or a direct
 * OkHttp download to a temp file. That file is renamed when complete and installed only if its
 * package name and signatures match this app. Cart badge text arrives as String events on the main
 * thread, and back must be pressed twice within two seconds to exit.
 */
package com.ll.yhc.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.Constant;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseActivity;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.fragment.GoodsTypeFragment;
import com.ll.yhc.fragment.IndexFragment;
import com.ll.yhc.fragment.MineFragment;
import com.ll.yhc.fragment.ShopCartFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.MainPresenterImpl;
import com.ll.yhc.utils.FileUtil;
import com.ll.yhc.utils.StatusBarUtil;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.MainView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainView so the presenter created in onCreate can report the version check back
 * through checkVersionSuccess and checkVersionFail.
 */
public class MainActivity extends BaseActivity implements MainView {
    /**
     * Fragment
     */
    private FragmentManager fragmentManager;
    private IndexFragment indexFragment;
    private GoodsTypeFragment sortFragment;
    private ShopCartFragment shopCartFragment;
    private MineFragment mineFragment;
    /**
     * Indexed 0 to 3 in the same order as mTabs and the values onTabClicked assigns, so one index
     * selects both the fragment and its tab view.
     */
    private Fragment[] fragments;

    // tab数组
    private RelativeLayout[] mTabs;

    private RelativeLayout layoutIndex;// 首页Tab
    private RelativeLayout layoutSort;// 分类Tab
    private RelativeLayout layoutshopCart;// 购物车Tab
    private RelativeLayout layoutMine;// 我的Tab

    private TextView main_text_sort;// 分类
    private TextView main_text_shopcart;// 购物车
    private TextView main_text_mine;// 我的
    private TextView main_text_index;// 首页

    /**
     * Static so code outside this activity can reach the view; onDestroy clears it only when it
     * still belongs to this instance.
     */
    public static TextView tv_all_order_number;

    /**
     * Badge over the cart tab; onEventMainThread sets its text and visibility.
     */
    public TextView shop_cart_count;// 购物车数量

    private Intent serviceIntent;

    /**
     * Requested tab, set by onTabClicked, toCatgary or onResume; reset compares it with
     * currentTabIndex and applies it.
     */
    private int index;
    private int currentTabIndex = 0;//当前fragment的index

    private long logInTime;//当前登录时间
    /**
     * Holds -1 when no expiry is stored; logIn sets it to logInTime plus one day after a
     * successful login.
     */
    private long afterLogInTime;//登录后的时间戳保存到本地，24小时后再次登录
    private long curentsTimes;//现在的时间
    private long afterCurentsTimes;//24小时后时间的时间戳存到本地，到这个时间后自动登录

    private String version;// APP当前的版本
    private int versionInt;
    private String versionName;// APP当前的版本 ---转换为String
    private int serverVersionInt;// 服务器的版本
    private String serverVersionName;// 服务器的版本名称
    private String serverVersion;// 服务器的版本 --转换为String
    private String isFrom = "";
    private String downLoadUrl;// 存放下载链接的字符串
    /**
     * 1 leaves updating to the app market and 2 downloads the apk from downLoadUrl; any other
     * value does nothing.
     */
    private int source;// 存放判断是否需要跳转

    /**
     * Name under Constant.ALBUM_PATH that the apk is saved as, built from the server version name,
     * e.g. "2.1.0" gives "2.1.0.apk"; installProcess and every existence check read this field.
     */
    private String fileName = "";
    /**
     * Compared with Constant.ERRORCODE to choose between showing the update dialog and downloading
     * without any dialog.
     */
    private int interfaceCode;


    /**
     * Simple class names at which the superclass walk in invokeFragmentManagerNoteStateNotSaved
     * stops to look for the mFragments field.
     */
    private String[] activityClassName = {"Activity", "FragmentActivity"};

    private MainPresenterImpl mainPresenter;// 请求接口

    // 用于版本更新信息
    private View view;
    /**
     * The dialog views below are created by showMyDialog; until it runs pb stays null, and
     * downloadApk then skips progress updates.
     */
    private ProgressBar pb;// 进度条
    private TextView btnConfirm;
    private View btnClose;
    private TextView versionMsg;
    private Dialog mDialog;
    private String update_info;//更新说明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        StatusBarUtil.immersive(this);
        /**
         ** 解决重启时的Fragment异常
         */
        if (savedInstanceState != null) {
            // When restoring, one pop is requested per back stack entry before super.onCreate
            // runs, and initData later removes the restored tab fragments, so the activity starts
            // from the four fresh fragments only.
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); ++i) {
                    if (supportFragmentManager.getBackStackEntryAt(i) != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
            }
        }
        super.onCreate(savedInstanceState);
        // Must be set before initData, which uses it for the first transaction, and before any
        // reset call.
        fragmentManager = getSupportFragmentManager();
        // 初始化Presenter
        mainPresenter = new MainPresenterImpl(this);
        // 注册EventBus
        registerEventBus();
        // 初始化view
        initView();

        // 初始化数据
        initData();

    }

    // 初始化布局
    @SuppressLint("ResourceAsColor")
    private void initView() {
        // 存放tab的数组
        mTabs = new RelativeLayout[4];
        // 存放tab的布局
        mTabs[0] = (RelativeLayout) findViewById(R.id.layout_index);
        mTabs[1] = (RelativeLayout) findViewById(R.id.layout_sort);
        mTabs[2] = (RelativeLayout) findViewById(R.id.layout_shop_cart);
        mTabs[3] = (RelativeLayout) findViewById(R.id.layout_mine);
        // Tab 0 starts selected and red to match currentTabIndex 0 and the initial transaction,
        // which shows only indexFragment.
        mTabs[0].setSelected(true);
        main_text_sort = (TextView) findViewById(R.id.main_text_sort);
        main_text_shopcart = (TextView) findViewById(R.id.main_text_shopcart);
        main_text_mine = (TextView) findViewById(R.id.main_text_mine);
        main_text_index = (TextView) findViewById(R.id.main_text_index);
        tv_all_order_number = (TextView) findViewById(R.id.tv_all_order_number);
        // 字体变色
        main_text_index.setTextColor(getResources().getColor(R.color.textcolor_red));
    }

    // 从ExaminActivity进入时切换到“我的”
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                String tag = bundle.getString("tag", "");
                // Each resume re-reads the same intent extras; later resumes set index to 3 again,
                // but reset returns early once tab 3 is current.
                if (!TextUtils.isEmpty(tag) && tag.equals("ExaminActivity")) {
                    index = 3;
                    reset();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The context check ensures that a newer MainActivity that already set the static view
        // keeps it, while this destroyed instance stops being reachable through it.
        if (tv_all_order_number != null && tv_all_order_number.getContext() == this) {
            tv_all_order_number = null;
        }
    }

    // 初始化数据
    private void initData() {

        fragments = new Fragment[4];

        // 首页1
        indexFragment = new IndexFragment();
        sortFragment = new GoodsTypeFragment();
        shopCartFragment = new ShopCartFragment();
        mineFragment = new MineFragment();

        // 加入 fragments 数组方便后面调用
        fragments[0] = indexFragment;
        fragments[1] = sortFragment;
        fragments[2] = shopCartFragment;
        fragments[3] = mineFragment;

        // 添加要加载的Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启事务
        // 重建时移除系统恢复的旧Fragment
        for (String tag : new String[]{"index", "sort", "shop_cart", "mine"}) {
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        // All four are added at once and later toggled with hide and show, so each fragment's view
        // and state survive tab switches instead of being recreated.
        transaction.add(R.id.content_container, indexFragment, "index")// 添加fragment对象
                .add(R.id.content_container, sortFragment, "sort")// 添加fragment对象
                .add(R.id.content_container, shopCartFragment, "shop_cart")// 添加fragment对象
                .add(R.id.content_container, mineFragment, "mine")// 添加fragment对象
                .show(indexFragment)// 是否显示fragment对象
                .hide(sortFragment)// 是否显示fragment对象
                .hide(shopCartFragment)// 是否显示fragment对象
                .hide(mineFragment)// 是否显示fragment对象
                .commit();// 提交
        shop_cart_count = (TextView) findViewById(R.id.shop_cart_count);

        // 记录登录时间
        logInTime = new Date().getTime();

        afterLogInTime = util.getAfterLogInTime();// 获取保存在本地的时间戳
        // 如果是第一次登录或者是现在的时间已超过本地保存的时间
        if (afterLogInTime == -1 || afterLogInTime < logInTime) {
            logIn();// 自动登录
        }
        // 检测版本信息
        checkVersionFromServer();
    }

    /**
     * 自动登录
     */
    private void logIn() {// 登陆接口
        String URL = BaseApi.URL_LOGIN;
        util.sortData(URL, null, null);
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("mobile", util.getMobile());
            jsonobject.put("password", util.getPsw());
            jsonobject.put("type", util.getLoginType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only success changes state, storing token, next expiry and login flag; onError leaves
        // afterLogInTime as it was, so the next launch tries again.
        BaseRequestModelImpl.getInstance().post_Login(util.getMobile(), util.getPsw(), "", new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // 24小时后再次登录
                    afterLogInTime = logInTime + 86400000L;
                    util.setToken(jsonObject.getString("token"));
                    util.setAfterLogInTime(afterLogInTime);
                    util.setIsLogin(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(StatusValues status) {

            }
        });
    }

    // 点击事件
    public void onTabClicked(View view) {
        // A view id not listed leaves index unchanged, and reset then finds it equal to
        // currentTabIndex and does nothing.
        switch (view.getId()) {
            case R.id.layout_index:// 首页
                index = 0;
                break;
            case R.id.layout_sort:// 分类
                index = 1;
                break;
            case R.id.layout_shop_cart:// 购物车
                index = 2;
                break;
            case R.id.layout_mine:// 我的
                index = 3;
                break;
        }
        reset();

    }

    // 改变颜色
    @SuppressLint("ResourceAsColor")
    private void reSetColor() {
        // Only tab 0 turns status bar dark mode on; each case leaves exactly one label red and the
        // other three gray.
        switch (index) {
            case 0:
                StatusBarUtil.darkMode(this, true);
                main_text_index.setTextColor(getResources().getColor(R.color.textcolor_red));
                main_text_sort.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_shopcart.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_mine.setTextColor(getResources().getColor(R.color.textcolor_gray));
                break;
            case 1:
                StatusBarUtil.darkMode(this, false);
                main_text_index.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_sort.setTextColor(getResources().getColor(R.color.textcolor_red));
                main_text_shopcart.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_mine.setTextColor(getResources().getColor(R.color.textcolor_gray));
                break;
            case 2:
                StatusBarUtil.darkMode(this, false);
                main_text_index.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_sort.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_shopcart.setTextColor(getResources().getColor(R.color.textcolor_red));
                main_text_mine.setTextColor(getResources().getColor(R.color.textcolor_gray));
                break;
            case 3:
                StatusBarUtil.darkMode(this, false);
                main_text_index.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_shopcart.setTextColor(getResources().getColor(R.color.textcolor_gray));
                main_text_mine.setTextColor(getResources().getColor(R.color.textcolor_red));
                main_text_sort.setTextColor(getResources().getColor(R.color.textcolor_gray));
                break;

            default:
                break;
        }
    }

    /**
     * 切换Fragment
     */
    private void reset() {
        // Returning early avoids a transaction that would hide and then show the same fragment.
        if (currentTabIndex == index) {
            return;
        }
        FragmentTransaction trx = fragmentManager.beginTransaction();
        trx.hide(fragments[currentTabIndex]);// 隐藏
        // initData adds all four fragments, so this add only runs if one has been removed since.
        if (!fragments[index].isAdded()) {
            trx.add(R.id.content_container, fragments[index]);
        }
        // commit runs the transaction asynchronously, while the tab selection below changes at
        // once.
        trx.show(fragments[index]).commit();
        mTabs[currentTabIndex].setSelected(false);
        // 把当前 Tab 设为选中状态
        mTabs[index].setSelected(true);
        // Must be updated here because the next reset hides fragments[currentTabIndex] as the
        // visible one.
        currentTabIndex = index;
        reSetColor();// 改变字体颜色
    }


    /**
     * 跳转到分类
     *
     * @param index 0：首页 1：分类 2：购物车 3：我的
     */
    public void toCatgary(int index) {
        // Callers must pass 0 to 3; any other value indexes past fragments and mTabs in reset
        // unless it equals the current tab.
        this.index = index;
        reset();

    }

    // 接收EventBus传递过来的值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String num) {
        // Receives every String posted on the bus; null or empty hides the badge with INVISIBLE,
        // which keeps its layout space, and the text is set either way.
        if (StringUtil.isEmpty(num)) {
            shop_cart_count.setVisibility(View.INVISIBLE);
        } else {
            shop_cart_count.setVisibility(View.VISIBLE);
        }
        shop_cart_count.setText(num);
    }

    /**
     * 两次退出应用
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check means holding back counts as one press, so it cannot reach the
        // exit branch by auto-repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // E.g. a first press at 10,000 ms shows the toast and stores 10,000; a second press at
        // 11,500 gives 1,500, not above 2,000, so the app exits. Since mExitTime starts at 0, the
        // first press always shows the toast.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出示例商城", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // Terminates the whole process, not only this activity.
            System.exit(0);
        }
    }

    /**
     * 进行APP版本更新
     */
    // 获取服务器版本
    private void checkVersionFromServer() {
        // The answer arrives later through checkVersionSuccess or checkVersionFail; the fail
        // callback does nothing.
        mainPresenter.get_CheckVersion();
    }

    @Override
    public void checkVersionFail(StatusValues status) {

    }

    @SuppressLint("NewApi")
    @Override
    public void checkVersionSuccess(JSONObject jsonObject) {
        versionName = StringUtil.getVersion(this);// 获取当前版本
        // The dotted name is joined without separators, e.g. "1.2.10" becomes "1210" and then
        // 1210; the update decision below compares the dotted names with compareVersion instead.
        String[] split_app = versionName.split("\\.");// 字符串的切割
        for (String string : split_app) {
            if (TextUtils.isEmpty(version)) {
                version = string;
                continue;
            }
            version += string;
        }
        versionInt = Integer.parseInt(version);
        try {
            // A missing key among the four read here throws JSONException, caught at the end, so
            // no update is attempted.
            serverVersionName = jsonObject.getString("android_version");// 获取服务器版本
            update_info = jsonObject.getString("update_info");//更行说明
            String[] split_api = serverVersionName.split("\\.");// 切割服务器版本
            for (String string : split_api) {
                if (TextUtils.isEmpty(serverVersion)) {
                    serverVersion = string;
                    continue;
                }
                serverVersion += string;
            }
            serverVersionInt = Integer.parseInt(serverVersion);
            source = jsonObject.getInt("android_download_source");
            downLoadUrl = jsonObject.getString("android_download_url");// 获取下载链接
            // 版本号不一致，三方更新
            if (StringUtil.compareVersion(serverVersionName, versionName) > 0) {
                // 应用市场更新，此处不做处理
                if (source == 1) {
                } else if (source == 2) {
                    // URLs of nine characters or fewer are ignored, as well as empty ones.
                    if (!TextUtils.isEmpty(downLoadUrl) && downLoadUrl.length() > 9) {
                        fileName = serverVersionName + ".apk";
                        // 下载安装包更新
                        updateForYYB(downLoadUrl);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateForYYB(String downLoadUrl)// 三方更新
        // 需要判断当前的网络状态和防止安装包的存在
    {
        if (!TextUtils.isEmpty(downLoadUrl)) {

            int netType = util.getNetworkType(getMContext());
            // Only 1 and 0 are handled; any other network type leaves the update unstarted.
            if (netType == 1)// Wifi
            {
                // On Wi-Fi, ERRORCODE shows the update dialog; otherwise an existing apk is
                // installed at once or a download starts with no dialog, passing pb, which may
                // still be null.
                if (interfaceCode == Constant.ERRORCODE) {
                    showMyDialog(downLoadUrl, Constant.ALBUM_PATH);
                } else {
                    File filepath2 = new File(Constant.ALBUM_PATH + fileName);
                    // 如果文件已存在
                    if (filepath2.exists()) {
                        installProcess();// 安装程序
                    } else {
                        downloadApk(downLoadUrl, fileName, pb);
                    }
                }


            } else if (netType == 0)// 流量
            {// 流量
                try {
                    File filepath = new File(Constant.ALBUM_PATH + fileName);
                    // 如果文件已存在
                    if (filepath.exists()) {
                        installProcess();// 安装程序
                    } else {
                        showNoWifiDialog(downLoadUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Cancel only dismisses; confirm makes the same ERRORCODE choice as the Wi-Fi branch and does
     * not check for an existing file, which showMyDialog does itself.
     */
    private void showNoWifiDialog(final String downLoadUrl) {
        final MaterialDialog dialog = new MaterialDialog(getMContext());
        dialog.isTitleShow(false).content("您已断开WiFi连接，是否继续使用流量下载？").btnText("取消", "确定").show();
        dialog.setCancelable(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                if (interfaceCode == Constant.ERRORCODE) {
                    showMyDialog(downLoadUrl, Constant.ALBUM_PATH);
                } else {
                    downloadApk(downLoadUrl, fileName, pb);
                }
            }
        });

    }

    private void showMyDialog(String downLoadUrl, String path)
    // 自定义对话框的区域
    {
        // Each call creates a new dialog and replaces the view fields, so download callbacks
        // update the latest dialog's bar and button.
        mDialog = new Dialog(this, R.style.Translucent_NoTitle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_version_update, null);
        btnConfirm = (TextView) view.findViewById(R.id.btn_update);
        btnClose = (View) view.findViewById(R.id.img_close);
        versionMsg = (TextView) view.findViewById(R.id.version_msg);
        versionMsg.setText(update_info);
        pb = (ProgressBar) view.findViewById(R.id.progressBar);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing ends the process, and the key listener below does the same on any key
                // event, so this dialog can only be left by installing.
                finish();
                System.exit(0);
            }
        });
        // The label offers install or upgrade depending on whether the final apk file is already
        // on disk.
        File filepath = new File(Constant.ALBUM_PATH + fileName);
        // 如果文件已存在
        if (filepath.exists()) {
            btnConfirm.setEnabled(true);
            btnConfirm.setText("立即安装");
        } else {
            btnConfirm.setText("立即升级");
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Disabled before acting so repeated taps do not start several downloads.
                    // downloadApk re-enables it on completion only when interfaceCode is
                    // ERRORCODE, and after a failed download.
                    btnConfirm.setEnabled(false);
                    File filepath = new File(Constant.ALBUM_PATH + fileName);
                    // 如果文件已存在
                    if (filepath.exists()) {
                        installProcess();// 安装程序
                    } else {
                        downloadApk(MainActivity.this.downLoadUrl, fileName, pb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
        mDialog.show();
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                MainActivity.this.finish();
                System.exit(0);
                return true;
            }
        });
    }

    private void downloadApk(String url, final String apkName, final ProgressBar progressBar)
    // 下载安装用
    {
        // The download is written as "temp_" plus the name and renamed only on success, e.g.
        // "temp_2.1.0.apk" becomes "2.1.0.apk", so the exists() checks elsewhere see only complete
        // downloads.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Constant.ALBUM_PATH, "temp_" + apkName) {

            @Override
            public void inProgress(float progress, long total, int id) // 返回下载进度
            {
                super.inProgress(progress, total, id);
                // progress is a fraction from 0 to 1; e.g. 0.374 becomes 37.4 and then 37 after
                // truncation, shown as "37%".
                float f = progress * 100;
                int i = (int) f;
                Log.i("progress", progress + "---" + total + "----" + f + "----" + i);
                if (progressBar != null) {
                    progressBar.setProgress(i);
                    btnConfirm.setText(i + "%");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (btnConfirm != null) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setText("立即升级");
                }
                Toast.makeText(MainActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file, int id) {
                if (interfaceCode == Constant.ERRORCODE) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setText("立即安装");
                }
                // Rebuilds the path of the temp file this callback was given, then moves it to the
                // final name.
                File f = new File(Constant.ALBUM_PATH + "temp_" + apkName);
                f.renameTo(new File(Constant.ALBUM_PATH + apkName));
                // installProcess reads the fileName field, not apkName; the two match because
                // every caller passes fileName.
                installProcess();
            }
        });
    }

    // 判断如何安装apk文件
    private void installProcess() {
        File apk = new File(Constant.ALBUM_PATH + fileName);
        // A file that is not an update of this app is deleted, so later exists() checks do not
        // find it again.
        if (!isUpdateOfThisApp(apk)) {
            apk.delete();
            return;
        }
        // canRequestPackageInstalls exists from API 26 on; below it the install starts directly.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                FileUtil.install(MainActivity.this, new File(Constant.ALBUM_PATH + fileName));
            } else {
                //请求安装未知应用来源的权限
                if (Build.VERSION.SDK_INT >= 26) {
                    showHintDialog();
                }
            }
        } else {
            FileUtil.install(MainActivity.this, new File(Constant.ALBUM_PATH + fileName));
        }
    }

    // 安装包需与当前应用包名一致且签名相同
    private boolean isUpdateOfThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            // A file the package manager cannot parse yields null and is rejected.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            Signature[] own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // The set comparison ignores order and duplicates; an installed app that reports no
            // signatures also rejects the archive.
            return own != null && own.length > 0
                    && new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            // Any failure during the check counts as a mismatch, and installProcess then deletes
            // the file.
            return false;
        }
    }

    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // onActivityResult matches this same request code, so the two values must stay equal.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10086:
                // RESULT_OK goes through installProcess, which verifies the apk again.
                if (resultCode == RESULT_OK) {
                    installProcess();
                } else {
                    // Otherwise the permission is checked directly, and the apk is installed if it
                    // has been granted and the apk matches this app.
                    if (Build.VERSION.SDK_INT >= 26) {
                        boolean b = getPackageManager().canRequestPackageInstalls();
                        File apk = new File(Constant.ALBUM_PATH + fileName);
                        if (b && isUpdateOfThisApp(apk)) {
                            FileUtil.install(MainActivity.this, apk);
                        }
                    }
                }
                break;
        }
    }

    private void showHintDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getMContext());
        alert.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm opens the unknown-sources settings page for this package; close only
                // dismisses, leaving the apk on disk.
                if (Build.VERSION.SDK_INT >= 26) {
                    startInstallPermissionSettingActivity();
                }
            }
        });
        alert.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }


    //-------------------------------------------------------------------

    // 用于解决重建、切换语言的时候fragmentmanager的null异常 for API level >= 11
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Runs after the superclass has saved state, then calls noteStateNotSaved on the fragment
        // manager through reflection.
        super.onSaveInstanceState(outState);
        invokeFragmentManagerNoteStateNotSaved();
    }

    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;

    // 用于解决重建、切换语言的时候fragmentmanager的null异常
    private void invokeFragmentManagerNoteStateNotSaved() {
        // for API level >= 11
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        try {
            // The field value and method are cached after the first lookup, so later saves skip
            // the reflection.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }

            // The walk starts at the direct superclass; if neither name is found, cls eventually
            // becomes null and getSimpleName throws, which the catch below swallows.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!activityClassName[0].equals(cls.getSimpleName()) && !activityClassName[1].equals(cls.getSimpleName()));

            // prepareField looks only at fields declared in cls itself, not in its superclasses.
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                // The search starts at the runtime class of the object read from mFragments.
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    // 用于解决重建、切换语言的时候fragmentmanager的null异常
    @SuppressWarnings("unused")
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {

        // Walks from the object's class up to, but not including, Object, returning the first
        // declared match, which may be private; null if none matches.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                // ignore
            }
        }

        return null;
    }

    // 用于解决重建、切换语言的时候fragmentmanager的null异常
    private Field prepareField(Class<?> topInheritedClass, String fieldName) throws NoSuchFieldException {
        if (topInheritedClass == null) {
            // A null class is reported the same way as a missing field.
            throw new NoSuchFieldException();
        }
        try {
            Field field = topInheritedClass.getDeclaredField(fieldName);
            // Lets a private field be read through get().
            field.setAccessible(true);
            return field;
        } finally {
            topInheritedClass = topInheritedClass.getSuperclass();
        }
    }
}
