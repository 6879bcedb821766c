/*
 * Holds two shared string keys as public static fields that are not final.
 */
package com.ll.yhc.broadcast;

public class Receivers {
    public static String CONNECTSUCCESS = "connectsuccess";
    public static String HAVEMESSAGE = "haveamessage";
}
