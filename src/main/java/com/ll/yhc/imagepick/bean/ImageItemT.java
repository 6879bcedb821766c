package com.ll.yhc.imagepick.bean;

import java.io.Serializable;

/**
 * 选中的一张图片：path 为本地路径或网址，name 为文件名（已上传过的旧图由调用方标为 "old"）。
 */
public class ImageItemT implements Serializable {

    public String name;
    public String path;
}
