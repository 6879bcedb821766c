/*
 * Empty class with no fields or methods; it only declares a type.
 */
package com.ll.yhc.values;

public class WxPayRefresh {
}
