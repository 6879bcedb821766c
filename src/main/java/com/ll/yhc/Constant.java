package com.ll.yhc;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    /** 安装包下载目录，以分隔符结尾 */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/yhc/";
    /** 检查版本时服务器要求强制更新的错误码 */
    public static final String ERROR = "FORCE_UPDATE";
    /** 强制更新标记 */
    public static final int ERRORCODE = 1;
}
