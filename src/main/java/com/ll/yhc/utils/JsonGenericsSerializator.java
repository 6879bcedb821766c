/*
 * Adapts Gson to the HTTP library's generics serializer, so responses are parsed into the
 * requested class type.
 */
package com.ll.yhc.utils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

public class JsonGenericsSerializator implements IGenericsSerializator {

    Gson mGson = new Gson();


    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
