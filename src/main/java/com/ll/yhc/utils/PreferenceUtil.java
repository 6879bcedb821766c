/*
 * Wraps one private SharedPreferences file, named by name, in a lazily created singleton with
 * typed getters and setters. Each setter writes one key and commits it synchronously. The first
 * getInstance call needs MyApplication's instance to exist.
 */
package com.ll.yhc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ll.yhc.MyApplication;

public class PreferenceUtil {
    private static PreferenceUtil instance;
    private String name= "YMM";
    private SharedPreferences sp;

    private PreferenceUtil() {
        sp = MyApplication.getInstance().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    /**
     * Rechecks under the class lock, so callers that race past the first null check end up with
     * one instance.
     */
    private synchronized static void syncInit() {
        if (instance == null) {
            instance = new PreferenceUtil();
        }
    }

    /**
     * Returns a raw editor so several keys can be written at once; the caller must commit or apply
     * it.
     */
    public SharedPreferences.Editor edit(){
        return sp.edit();
    }

    public void putBool(String key ,boolean value){
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean(key,value);
        // commit blocks until the value is written, and its boolean result is dropped.
        editor.commit();
    }
    public boolean getBool(String key ,boolean dfValue){
        return  sp.getBoolean(key,dfValue);
    }

    public void putInt(String key ,int value){
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt(key,value);
        editor.commit();
    }
    /**
     * Getters return dfValue when the key is absent.
     */
    public int getInt(String key ,int dfValue){
        return  sp.getInt(key,dfValue);
    }

    public void putLong(String key ,long value){
        SharedPreferences.Editor editor=sp.edit();
        editor.putLong(key,value);
        editor.commit();
    }
    public long getLong(String key ,long dfValue){
        return  sp.getLong(key,dfValue);
    }

    public void putString(String key ,String value){
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(key,value);
        editor.commit();
    }
    public String getString(String key ,String dfValue){
        return  sp.getString(key,dfValue);
    }



}
