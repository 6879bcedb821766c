/*
 * Settings screen that shows the cache size and app version, opens the about, feedback and
 * agreement pages, clears the cache, logs out and checks for a newer version. Tapping the version
 * row calls get_CheckVersion, and checkVersionSuccess decides from the reply whether to offer an
 * update. For download source 2, updateForYYB starts a thread that reads the remote size into
 * fileSize and shows a dialog. Its confirm button starts a worker thread that installs a complete
 * local APK, reports a running download, or calls downLoadFile. downLoadFile posts codes through
 * sendMsg to handler1 on the main thread, and code 2 leads to checkIsAndroid, which checks the
 * APK's signature before installing or opening the unknown-sources settings. The threads share
 * fileSize, the static downloading flag and the path Constant.ALBUM_PATH + filename.
 */
package com.ll.yhc.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ll.yhc.Constant;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.ButtonUtils;
import com.ll.yhc.utils.DataCleanManage;
import com.ll.yhc.utils.FileUtil;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseRequestActivity implements View.OnClickListener {

    private TextView tvCacheSize;//缓存文件大小
    private LinearLayout layoutAbout, layoutClear;
    private TextView btnLogout, versionTv;
    private int versionInt, serverVersionInt;
    private String serverVersionName, serverVersion;
    private String versionName, version;
    private boolean isPermission;
    /**
     * downLoadFileSize counts bytes written in the current download; source is the server's
     * download-source code that picks the update path.
     */
    private int downLoadFileSize,source;
    private String downLoadUrl,update_info;
    /**
     * The dialog check, downLoadFile, handler1 and checkIsAndroid all build the APK path from
     * Constant.ALBUM_PATH plus this name.
     */
    private String filename = "app-release.apk";
    /**
     * Remote APK length in bytes, written by getNetFileSize and downLoadFile and read by the
     * confirm thread; while it is still 0, any existing local file passes the size check there.
     */
    int fileSize = 0;
    /**
     * Static and volatile, so every instance of this activity shares the flag and worker threads
     * see its updates; it is true from the start of downLoadFile's try block until its finally.
     */
    private static volatile boolean downloading;
    private TextView btnConfirm;
    private ProgressBar pb;

    /**
     * Runs on its own thread because Android does not allow network calls on the main thread; on
     * any exception fileSize keeps its previous value, and getContentLength gives -1 when the
     * server sends no length.
     */
    Runnable getNetFileSize = new Runnable() {
        public void run() {
            URL url;
            try {
                url = new URL(downLoadUrl);
                java.net.URLConnection con = url.openConnection();
                con.connect();
                InputStream is = con.getInputStream();
                fileSize = con.getContentLength();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_setting;
    }

    private void initViews() {
        setTitleText("设置");
        tvCacheSize = (TextView) findViewById(R.id.tv_cach_size);
        layoutAbout = (LinearLayout) findViewById(R.id.layout_about);
        layoutClear = (LinearLayout) findViewById(R.id.layout_clear_cach);
        btnLogout = (TextView) findViewById(R.id.btn_logout);
        try {
            // getTotalCacheSize may throw, and then the label keeps its layout text.
            tvCacheSize.setText(DataCleanManage.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionTv = (TextView) findViewById(R.id.tv_version);
        versionTv.setText(StringUtil.getVersion(this));
        findViewById(R.id.layout_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FeedbackActivity.class));
            }
        });
        findViewById(R.id.layout_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewActivity receives the page as the "url" extra and its heading as "title";
                // this row and the next differ only in the type query value and the title.
                startActivity(new Intent(SettingActivity.this, WebViewActivity.class).putExtra("url", BaseApi.BaseIp + "/h5/join/agreement?type=10").putExtra("title", "隐私协议"));
            }
        });
        findViewById(R.id.layout_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, WebViewActivity.class).putExtra("url", BaseApi.BaseIp + "/h5/join/agreement?type=1").putExtra("title", "用户协议"));

            }
        });
    }

    private void setListener() {
        layoutAbout.setOnClickListener(this);
        layoutClear.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        findViewById(R.id.layout_version).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_about://关于
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            case R.id.layout_clear_cach:
                DataCleanManage.cleanApplicationData(this);
                ToastUtils.ToastShortMessage(this, "已清除缓存");
                try {
                    // The label is set straight to "0M" and the size is not measured again after
                    // cleaning.
                    tvCacheSize.setText(0 + "M");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_logout://退出登录
                logout();
                break;
            case R.id.layout_version:
                // Taps that isFastDoubleClick flags for this id within 3000 ms send no version
                // request.
                if (!ButtonUtils.isFastDoubleClick(R.id.layout_version, 3000L)) {
                    BaseRequestModelImpl.getInstance().get_CheckVersion(new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(JSONObject responseObject) {
                            checkVersionSuccess(responseObject);
                        }

                        @Override
                        public void onError(StatusValues values) {
                            checkVersionFail(values);
                        }
                    });
                }
                break;

        }
    }

    /**
     * Resets each stored user field to an empty, zero or -1 value and clears the login flag, then
     * calls close on the application object. LoginActivity is started with "isNew" set to true in
     * a new task before this screen finishes.
     */
    private void logout() {
        util.setToken("");
        util.setId(0);
        util.setInvite_code("");
        util.setMobile("");
        util.setNickName("");
        util.setLoginType("");
        util.setGender("0");
        util.setHave_password(0);
        util.setHave_payment_password(0);
        util.setAvatar("");
        util.setYun_yue_no("");
        util.setUserLevel(0);
        util.setIsLogin(false);
        util.setAfterCurentsTimes(-1L);
        util.setAfterLogInTime(-1L);
        getMyApplication().close();



        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isNew", true);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void checkVersionFail(StatusValues values) {

    }

    /**
     * Needs the keys android_version, update_info, android_download_source and
     * android_download_url; a missing key throws JSONException, which is caught, so no update is
     * offered.
     */
    public void checkVersionSuccess(JSONObject responseObject) {
        versionName = StringUtil.getVersion(this);
        // Joins the version parts without dots, e.g. "2.3.1" gives "231" and then 231; the server
        // version is joined the same way below.
        String[] v = versionName.split("\\.");
        version = "";
        for (String s : v) {
            if (TextUtils.isEmpty(version)) {
                version = s;
            } else {
                version = version + s;
            }
        }
        try {
            versionInt = Integer.parseInt(version);
            serverVersionName = responseObject.getString("android_version");
            update_info = responseObject.getString("update_info");

            String[] serverV = serverVersionName.split("\\.");
            serverVersion = "";
            for (String s : serverV) {
                if (TextUtils.isEmpty(serverVersion)) {
                    serverVersion = s;
                } else {
                    serverVersion = serverVersion + s;
                }
            }
            serverVersionInt = Integer.parseInt(serverVersion);
            source = responseObject.getInt("android_download_source");//android版本下载来源
            downLoadUrl = responseObject.getString("android_download_url");

            // The update decision compares the dotted strings through compareVersion, not the
            // joined integers; a positive result for (server, local) means an update is offered.
            if (StringUtil.compareVersion(serverVersionName, versionName) > 0) {

                // Only source 2 leads to the download dialog; source 1 and any other value do
                // nothing here.
                if (source == 1) {

                } else if (source == 2) {
                    updateForYYB(downLoadUrl);
                }

            } else {
                ToastUtils.toastError(getMContext(), "当前是最新版本");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateForYYB(String downLoadUrl) {
        // The size lookup runs alongside the dialog, so fileSize may not be set yet when the user
        // taps confirm.
        new Thread(getNetFileSize).start();
        // The size thread has already started even when the URL is empty and no dialog appears.
        if (!TextUtils.isEmpty(downLoadUrl))
            showMyDialog(downLoadUrl, Constant.ALBUM_PATH);
    }

    private void showMyDialog(String url, String dir) {
        final Dialog mDialog = new Dialog(this, R.style.Translucent_NoTitle);
        //dialog  布局
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_version_update, null);
        btnConfirm = (TextView) v.findViewById(R.id.btn_update);
        ImageView imgClose = (ImageView) v.findViewById(R.id.img_close);
        TextView tvMsg = (TextView) v.findViewById(R.id.version_msg);
        tvMsg.setText(update_info);
        pb = (ProgressBar) v.findViewById(R.id.progressBar);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The file check and the download run on a new thread because downLoadFile does
                // network and disk I/O; each tap on confirm starts another thread.
                new Thread() {


                    @Override
                    public void run() {
                        try {
                            File file = new File(Constant.ALBUM_PATH + filename);
                            if (file.exists()) {
                                long fileSize1 = FileUtil.getFileSize(new File(Constant.ALBUM_PATH + filename));//本地文件大小
                                // A local file at least as large as the known remote size counts
                                // as complete and goes straight to the signature check and
                                // install.
                                if (fileSize1 >= fileSize) {//如果本地文件大小>=服务器文件大小
                                    checkIsAndroid();//已存在 直接安装.apk文件 不需要再次下载


                                } else if (downloading) {//否则文件正在下载

                                    // The notice is a dialog, and dialogs must be shown on the UI
                                    // thread, which is why this worker posts it with
                                    // runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(SettingActivity.this)
                                                    .setTitle("温馨提示")
                                                    .setMessage("新版本正在后台下载中...")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show().setCancelable(false);
                                        }
                                    });
                                } else {//上次下载中断，重新下载
                                    // A partial file with no download running is written again
                                    // from the start, because the new FileOutputStream truncates
                                    // it.
                                    downLoadFile(url, dir);
                                }

                            } else {//本地文件不存在
                                downLoadFile(url, dir);
                            }


                        } catch (Exception e) {
                            // An IOException from downLoadFile, such as a failed connection, ends
                            // the thread here with only a stack trace.
                            e.printStackTrace();
                        }
                    }


                }.start();

            }
        });
        // The confirm button does not close the dialog; only the close icon dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(v);
        mDialog.show();

    }

    /**
     * Returns true only when the archive parses, has at least one signature, carries this app's
     * package name and has a signature array equal, in order, to the installed app's. A null
     * archive or NameNotFoundException gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An APK that fails the signature check is deleted and nothing is installed, so the next
     * confirm tap downloads it again. On Android 8.0 and later, if the app may not install unknown
     * apps, the settings screen opens with request code 10010 and onActivityResult tries again.
     */
    private void checkIsAndroid() {
        File apkFile = new File(Constant.ALBUM_PATH + filename);
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            return;
        }
        // 兼容Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
// 来判断应用是否安装未知应用来源权限
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                //有安装未知来源应用的权限
                isPermission = true;
                FileUtil.install(this, new File(Constant.ALBUM_PATH + filename));
            } else {
                //没有安装未知来源应用的权限
                isPermission = false;
// 请求安装权限：安装未知应用不是运行时权限，要去设置里为本应用打开
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 10010);
            }
        } else {
            // 安装应用
            FileUtil.install(this, new File(Constant.ALBUM_PATH + filename));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从设置返回：已允许安装未知应用就安装
        if (requestCode == 10010 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
            checkIsAndroid();
        }
    }

    /*
     * 下载文件
     * urlStr 下载连接
     * path 存到哪里
     */
    public void downLoadFile(String urlStr, String path) throws IOException {
        URL url = new URL(urlStr);
        java.net.URLConnection con = url.openConnection();
        con.connect();
        InputStream is = con.getInputStream();
        FileOutputStream fos = null;
        try {
            downloading = true;
            fileSize = con.getContentLength();
            if (fileSize <= 0) throw new RuntimeException("无法获知文件大小 ");
            if (is == null) throw new RuntimeException("stream is null");
            File path1 = new File(path);
            File file = new File(path + filename);
            // Creates the folder and an empty file if they are missing, before the stream opens
            // the same path.
            if (!path1.exists()) {
                path1.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(path + filename);
            //把数据存入路径+文件名
            byte buf[] = new byte[1024 * 4096];
            downLoadFileSize = 0;
            sendMsg(0);
            do {
                int numread = is.read(buf);
                // End of stream posts code 2, which makes handler1 run the install check on the
                // main thread.
                if (numread == -1) {
                    sendMsg(2);//下载完成
                    break;
                }
                fos.write(buf, 0, numread);
                downLoadFileSize += numread;
                sendMsg(1);//更新进度条
            } while (true);
        } finally {
            // The flag is cleared even on failure, so a later confirm tap can start again, and the
            // nested finally closes the output even if closing the input fails.
            downloading = false;
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
                Log.e("tag", "error: " + ex.getMessage(), ex);
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
    }


    /**
     * Each call sends a new message with the code in what; handler1 acts only on 2 and -1, so 0
     * and 1 reach it without effect.
     */
    private void sendMsg(int i) {
        Message msg1 = new Message();
        msg1.what = i;
        handler1.sendMessage(msg1);
    }
    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates it;
     * the activity is built on the main thread, so handleMessage runs there, where Toast and
     * checkIsAndroid may touch the UI.
     */
    private Handler handler1 = new Handler() {

        public void handleMessage(Message msg) {

            if (Thread.currentThread().isInterrupted()) {
            } else {
                switch (msg.what) {
                    case 2:
                        Toast.makeText(SettingActivity.this, "文件下载完成", Toast.LENGTH_SHORT).show();
                        File file = new File(Constant.ALBUM_PATH + filename);
                        String fileName1 = file.getName();
                        if (fileName1.endsWith(".apk")) {
                            checkIsAndroid();
                        }
                        break;
                    case -1:
                        // Code -1 expects the message text in its data bundle under "error".
                        String error = msg.getData().getString("error");
                        Toast.makeText(SettingActivity.this, error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
}
