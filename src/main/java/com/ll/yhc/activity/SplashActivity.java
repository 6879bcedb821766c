/*
 * Shows the splash screen, then opens MainActivity after a short countdown. On first launch, when
 * the "isagress" preference is not true, a privacy popup is shown first: refusing closes the
 * activity, and agreeing continues to the storage-permission step. On later launches that
 * permission step runs directly. Once write-storage permission is held, or the SDK level is 16 or
 * lower, checkNetwork starts the countdown. messageHandler then drives the countdown one message
 * per second until it opens MainActivity.
 */
package com.ll.yhc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.PrivacyPopUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;

public class SplashActivity extends BaseRequestActivity {
    private ImageView imageView;
    private TextView btnStep;
    /**
     * Seconds left on the countdown. Starting from 1, the first message (about one second in)
     * turns 1 into 0 and updates the text. The second message (about two seconds in) finds 0 and
     * opens MainActivity.
     */
    private int delayTime=1;
    /**
     * Created in a field initializer, so it is bound to the main looper the activity is built on
     * and can touch btnStep and start activities. Each message either decrements and reschedules
     * itself, or at zero navigates and finishes.
     */
    private Handler messageHandler= new Handler() {

        //处理接收的消息
        @Override
        public void handleMessage(Message msg) {
            if (delayTime>0) {
                delayTime--;
                btnStep.setText(delayTime+"s"+"后跳过");
                messageHandler.sendEmptyMessageDelayed(0,1000);
            } else if (delayTime==0){
                Intent intent=new Intent(getMContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        setTitleBarVisible(View.GONE);
        initviews();
        if (!PreferenceUtil.getInstance().getBool("isagress",false)){
            // The popup is shown after a half-second pause on a background thread, so it appears
            // after onCreate has returned. It is posted back with runOnUiThread because views may
            // only be touched on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PrivacyPopUtil.getInstance().init(SplashActivity.this, imageView, new PrivacyPopUtil.Delegate() {
                                @Override
                                public void agree() {
                                    if (Build.VERSION.SDK_INT > 16){
                                        if (util.checkPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            //已有权限
                                            checkNetwork();
                                        } else {
                                            //申请权限 申请写入数据权限
                                            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    }else{
                                        checkNetwork();
                                    }
                                }

                                @Override
                                public void refuse() {
                                    finish();
                                }
                            });
                        }
                    });
                }
            }).start();
            // Returning here holds back the permission flow below until the user agrees in the
            // popup.
            return;
        }

        if (Build.VERSION.SDK_INT > 16){
            if (util.checkPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //已有权限
                checkNetwork();
            } else {
                //申请权限 申请写入数据权限
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }else{
            checkNetwork();
        }
    }

    private void initviews() {
        imageView=findViewById(R.id.imgView_splash);
        btnStep=findViewById(R.id.btn_step_time);
        // Message 0 is removed first; otherwise the pending handler message would still reach zero
        // and launch MainActivity a second time.
        btnStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageHandler.removeMessages(0);
                Intent intent=new Intent(getMContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void checkNetwork() {
        starttime();
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On denial only a toast is shown and the countdown is never started, so the splash stays
        // on screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkNetwork();
            } else {
                ToastUtils.ToastShortMessage(this, "权限被禁止，无法存储相关信息");
            }
        }
    }


    //初始化广告时间控件
    private void starttime(){
        // The skip button is hidden while counting, so its text is set but not visible. The first
        // message is scheduled one second out.
        btnStep.setVisibility(View.GONE);
        btnStep.setText(delayTime+"s"+"后跳过");
        messageHandler.sendEmptyMessageDelayed(0,1000);

    }
    @Override
    public int getContentViewResId() {
        return R.layout.acitivity_splash;
    }

    @Override
    protected void onDestroy() {
       // Clearing pending messages stops the handler from opening MainActivity after this activity
       // is gone. The privacy popup is also dismissed if one exists.
       messageHandler.removeMessages(0);
       if (PrivacyPopUtil.getInstance().popWindow!=null){
           PrivacyPopUtil.getInstance().popWindow.dissmiss();
       }
        super.onDestroy();
    }
}
