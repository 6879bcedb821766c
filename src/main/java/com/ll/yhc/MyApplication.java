package com.ll.yhc;

import android.app.Activity;
import android.app.Application;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存实例，记录打开的页面，退出登录时统一关闭。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private List<Activity> list = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobSDK.init(this);
    }

    public List<Activity> getList() {
        return list;
    }

    public void addActivity(Activity activity) {
        list.add(activity);
    }

    public void removeActivity(Activity activity) {
        list.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public void close() {
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
