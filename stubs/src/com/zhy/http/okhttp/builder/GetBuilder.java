/*
 * Stand-in for okhttputils (see OkHttpUtils): a GET on a URL whose query is already built.
 */
package com.zhy.http.okhttp.builder;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
}
