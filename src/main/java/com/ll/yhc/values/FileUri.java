/*
 * A read-only pair of strings for an uploaded file; Serializable, so it can be passed in an
 * Intent.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 上传后的文件：uri 为服务器路径，url 为完整地址
 */
public class FileUri implements Serializable {
    private String uri;
    private String url;

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }
}
