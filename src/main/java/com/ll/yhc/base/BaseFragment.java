/*
 * Gives fragments a shared setup. onCreate fetches the application object, a private preferences
 * file named "YMM" and an ACache bound to the context. relogin then uses these to clear the login
 * flag, call close on the application and open the login screen.
 */
package com.ll.yhc.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ll.yhc.MyApplication;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.utils.ACache;

public class BaseFragment extends Fragment{
    private MyApplication myApplication;
    protected ACache aCache;
    protected SharedPreferences sharedPreferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, so the fragment must already be attached to an activity whose
        // application is a MyApplication.
        myApplication = (MyApplication) getActivity().getApplication();
        sharedPreferences = getActivity().getSharedPreferences("YMM",getActivity().MODE_PRIVATE);
        aCache = ACache.get(getContext());
    }

    protected void relogin(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isLogin",false);
        // commit writes synchronously, so the flag is stored as false before the login screen
        // starts.
        editor.commit();
        myApplication.close();
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
