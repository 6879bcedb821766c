/*
 * Shows the installed version and an about text fetched from the server, and runs an in-app update
 * flow. The presenter's version check answers through checkVersionSuccess or checkVersionFail.
 * Both derive the APK file name from the download URL and open the update dialog held in mDialog.
 * The dialog button either installs an APK already present in Constant.ALBUM_PATH or downloads it
 * through OkHttpUtils under a temp_ name, which is renamed once the download succeeds.
 * Installation always goes through installProcess. On Android 8.0 and later, that method may first
 * send the user to the unknown-sources settings screen, and the flow resumes in onActivityResult.
 */
package com.ll.yhc.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ll.yhc.Constant;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.MainPresenterImpl;
import com.ll.yhc.utils.FileUtil;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.MainView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于应用
 */

public class AboutAppActivity extends BaseRequestActivity implements View.OnClickListener,MainView {
    private TextView tvVersionCode;
    private TextView tvVersionDes;
    private MainPresenterImpl mainPresenter;
    /**
     * 版本信息
     */
    private String versionName;
    private int versionInt;
    private String version;
    private String serverVersion;
    private String serverVersionName;
    /** 服务器最新版本数字 */
    private int serverVersionInt;
    /**
     * 软件更新描述信息
     */
    private String update_info;
    /**
     * 版本更新地址
     */
    private String downLoadUrl;
    /**
     * 文件名
     */
    private String fileName = "";

    /**
     * 升级对话框
     */
    private Dialog mDialog;
    /**
     * 升级按钮
     */
    private TextView btnConfirm;
    private ImageView btnClose;
    /**
     * 升级的版本信息描述
     */
    private TextView versionMsg;
    /**
     * 进度条（下载）
     */
    private ProgressBar pb;
    private View view;
    private int source;
    private int interfaceCode;
    private long[] mHits = new long[4];
    private int i = 0;
    /**完成更新**/
    private boolean isComplete;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPresenter = new MainPresenterImpl(this);
        // Starts the server version check before the views are bound; the answer comes back
        // through checkVersionSuccess or checkVersionFail, which only touch fields and the dialog
        // they inflate themselves.
        mainPresenter.get_CheckVersion();
        initViews();
        setListener();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_about_app;
    }

    private void initViews() {
        setTitleText("关于优好材");
        tvVersionCode = (TextView) findViewById(R.id.tv_version_code);
        tvVersionDes = (TextView) findViewById(R.id.tv_version_desp);
        tvVersionCode.setText("当前版本  " + StringUtil.getVersion(this));
        tvVersionDes.setText("");
        // Loads the about text; on error the callback does nothing, so the description keeps the
        // empty text set just above.
        BaseRequestModelImpl.getInstance().getRequest("/api/page/default/about", null, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String desc = jsonObject.optString("desc");
                tvVersionDes.setText(desc);
            }

            @Override
            public void onError(StatusValues statusValues) {

            }
        });
    }

    private void setListener() {
        tvVersionCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void checkVersionSuccess(JSONObject jsonObj) {
        versionName = StringUtil.getVersion(this);
        // The version name is split on dots and the parts are joined into one number, e.g. "1.2.3"
        // becomes "123" and then 123; the server version is handled the same way below.
        String[] splitVersion = versionName.split("\\.");
        for (String string : splitVersion) {
            if (TextUtils.isEmpty(version)) {
                version = string;
            } else {
                version = version + string;
            }
        }
        versionInt = Integer.parseInt(version);
        try {
            serverVersionName = jsonObj.getString("android_version");
            update_info = jsonObj.getString("update_info");
            String[] serverVersionArray = serverVersionName.split("\\.");
            for (String string : serverVersionArray) {
                if (TextUtils.isEmpty(serverVersion))
                    serverVersion = string;
                else
                    serverVersion = serverVersion + string;
            }
            serverVersionInt = Integer.parseInt(serverVersion);
            source = jsonObj.getInt("android_download_source");
            downLoadUrl = jsonObj.getString("android_download_url");
            // An update is offered only when StringUtil.compareVersion ranks the server version
            // above the installed one and the URL is non-empty and longer than 12 characters.
            if (StringUtil.compareVersion(serverVersionName, versionName) > 0 && !TextUtils.isEmpty(downLoadUrl) && downLoadUrl.length() > 12) {
                // The name is the URL text starting five characters past the first "yszj", so
                // ".../yszj/app-2.0.apk" gives "app-2.0.apk", which apkFileName then reduces to
                // its last path segment.
                int startPosition = downLoadUrl.indexOf("yszj");
                fileName = apkFileName(downLoadUrl.substring(startPosition + 5, downLoadUrl.length()));
                // 删除旧安装包
                File[] files = new File(Constant.ALBUM_PATH).listFiles();
                // listFiles returns null when the folder is missing or cannot be read, and then
                // nothing is deleted.
                if (files != null) {
                    for (File file : files) {
                        // Every .apk except the target name is removed, including temp_ files left
                        // by unfinished downloads, while a finished copy of this version is kept
                        // so the dialog can offer to install it directly.
                        if (!TextUtils.equals(file.getName(),fileName) && file.getName().endsWith(".apk")) {
                            FileUtil.delete(file);
                        }
                    }
                }
                // 版本更新
                showMyDialog(downLoadUrl,Constant.ALBUM_PATH);
            }
        } catch (JSONException e) {
            // A missing key such as android_version makes getString throw, so no dialog is shown
            // for that response.
            e.printStackTrace();
        }
    }

    @Override
    public void checkVersionFail(StatusValues statusValues) {
        // Runs when the check fails with the Constant.ERROR code: the URL and update text come
        // from the error payload, and the dialog opens without any version comparison or
        // old-package cleanup.
        if (TextUtils.equals(statusValues.getError(), Constant.ERROR)) {
            interfaceCode = Constant.ERRORCODE;
            downLoadUrl = statusValues.getAndroid_download_url();
            int startPosition = downLoadUrl.indexOf("yszj");
            fileName = apkFileName(downLoadUrl.substring(startPosition + 5, downLoadUrl.length()));
            update_info = statusValues.getUpdate_info();
            showMyDialog(downLoadUrl,Constant.ALBUM_PATH);
        }
    }

    /**
     * 取下载地址中的文件名部分，保证安装包保存在下载目录内
     */
    private static String apkFileName(String name) {
        // Backslashes become slashes so File.getName keeps only the last segment, e.g.
        // "a\\b/c.apk" gives "c.apk"; a last segment of "." or ".." yields an empty name.
        String result = new File(name.replace('\\', '/')).getName();
        if (TextUtils.equals(result, "..") || TextUtils.equals(result, ".")) {
            return "";
        }
        return result;
    }

    /**
     * 更新对话框
     */
    private void showMyDialog(String downLoadUrl, String fileFolder) {
        // Each call builds a new dialog and replaces the references in mDialog, btnConfirm and pb,
        // which the click and download callbacks later read back through these fields.
        mDialog = new Dialog(this, R.style.Translucent_NoTitle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_version_update, null);
        btnConfirm = (TextView) view.findViewById(R.id.btn_update);
        btnClose = (ImageView) view.findViewById(R.id.img_close);
        versionMsg = (TextView) view.findViewById(R.id.version_msg);
        versionMsg.setText(update_info);
        pb = (ProgressBar) view.findViewById(R.id.progressBar);
        //判断文件是否存在
        File file = new File(Constant.ALBUM_PATH + fileName);
        if (file.exists()) {
            btnConfirm.setText("立即安装");
        } else {
            btnConfirm.setText("立即升级");
        }
        btnConfirm.setEnabled(true);

        // 点击关闭
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        //点击确定按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {// 更新按钮
                    @Override
                    public void onClick(View v) {
                        if (isComplete) {  // 下载完成可以删除弹窗
                            mDialog.dismiss();
                        }
                        // Disabling blocks repeated taps while a download runs; the button is
                        // re-enabled right away when the file exists, or later by downloadApk's
                        // error and success callbacks.
                        btnConfirm.setEnabled(false);
                        try {
                            File file = new File(Constant.ALBUM_PATH + fileName);
                            if (file.exists()) {
                                btnConfirm.setEnabled(true);
                                installProcess();
                            } else {
                                //直接下载
                                downloadApk(AboutAppActivity.this.downLoadUrl, AboutAppActivity.this.fileName, AboutAppActivity.this.pb);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Touching outside cannot close the dialog; the close icon, the button once isComplete is
        // set, or any key press removes it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
        mDialog.show();

        /**
         * 强制更新
         */
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            // Fires for every key event, Back included, and closes the whole page instead of only
            // the dialog; returning true consumes the event so the dialog's own key handling does
            // not run.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent keyEvent) {
                // 任意按键都会关闭当前页面
                AboutAppActivity.this.finish();
                return true;
            }
        });
    }

    private void downloadApk(final String url, final String apkName, final ProgressBar progressBar) {
        // Saving under "temp_" plus the name means the existence checks on the final name never
        // match a partial download; onResponse renames the file once it is complete.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Constant.ALBUM_PATH,"temp_" + apkName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                btnConfirm.setEnabled(true);
                btnConfirm.setText("立即升级");
                Toast.makeText(AboutAppActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction from 0 to 1, so 0.437 becomes 43.7 and is truncated to 43
                // for both the bar and the button label.
                float a  = progress * 100;
                int ia = (int) a;
                Log.i("progress", progress + "---" + total + "----" + a + "----" + ia);
                if (progressBar != null) {
                    progressBar.setProgress(ia);
                    btnConfirm.setText(ia+"%");
                }
            }

            @Override
            public void onResponse(File response, int id) {
                btnConfirm.setEnabled(true);
                btnConfirm.setText("立即安装");
                // The finished temp file is moved to the final name, because installProcess and
                // the dialog's existence checks look only for that name.
                new File(Constant.ALBUM_PATH + "temp_" + apkName).renameTo(new File(Constant.ALBUM_PATH + apkName));
                installProcess();
            }
        });
    }

    private void installProcess() {
        // 8.0需要解决好安装问题
        if (Build.VERSION.SDK_INT>=26 && !getPackageManager().canRequestPackageInstalls()){
            if (Build.VERSION.SDK_INT >= 26) {
                showHintDialog();
            }
        } else {
            FileUtil.install(this, new File(Constant.ALBUM_PATH + fileName));
        }
    }

    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The request code is matched in onActivityResult to resume the installation.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK reruns installProcess, which checks the permission again; for any other result
        // the permission is rechecked directly, and the install starts only if it is now granted.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                installProcess();
            } else {
                if (Build.VERSION.SDK_INT >= 26) {
                    if (getPackageManager().canRequestPackageInstalls()){
                        FileUtil.install(this, new File(Constant.ALBUM_PATH + fileName));
                    }
                }
            }
        }
    }

    private void showHintDialog() {
        // The positive button opens the unknown-sources settings screen; the negative one only
        // closes this hint.
        AlertDialog.Builder builder = new AlertDialog.Builder(getMContext());
        builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (Build.VERSION.SDK_INT >= 26) {
                    startInstallPermissionSettingActivity();
                }
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
