/*
 * Static helpers used across the app. Login and profile values are read and written through the
 * PreferenceUtil singleton, each under its own string key, with a fixed default when the key is
 * absent. The other groups check network, screen, keyboard, permissions and installed payment
 * apps, validate input, format money and timestamps, and build signed request URLs. For those URLs
 * the parameters are sorted by key and their values are joined into an MD5 signature.
 */
package com.ll.yhc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ll.yhc.MyApplication;
import com.ll.yhc.activity.SeeImgActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 工具类：登录信息（存于 PreferenceUtil）、设备、校验、金额、日期和接口地址。
 */
public class util {

    // ---------------- 登录信息 ----------------

    private static PreferenceUtil sp() {
        // The singleton is looked up on every call, not cached, so each accessor goes through
        // PreferenceUtil.getInstance().
        return PreferenceUtil.getInstance();
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().putString("token", token);
    }

    public static boolean isLogin() {
        return sp().getBool("isLogin", false);
    }

    public static void setIsLogin(boolean isLogin) {
        sp().putBool("isLogin", isLogin);
    }

    public static String getMobile() {
        return sp().getString("mobile", "");
    }

    public static void setMobile(String mobile) {
        sp().putString("mobile", mobile);
    }

    public static String getPsw() {
        return sp().getString("psw", "");
    }

    public static void setPsw(String psw) {
        sp().putString("psw", psw);
    }

    public static String getLoginType() {
        return sp().getString("type", "");
    }

    public static void setLoginType(String loginType) {
        sp().putString("type", loginType);
    }

    public static String getNickName() {
        return sp().getString("nickname", "");
    }

    public static void setNickName(String nickName) {
        sp().putString("nickname", nickName);
    }

    public static String getAvatar() {
        return sp().getString("avatar", "");
    }

    public static void setAvatar(String avatar) {
        sp().putString("avatar", avatar);
    }

    /** "0" 未知，"1" 男，"2" 女（存为整数，与退出登录时写入的一致） */
    public static String getGender() {
        // The stored int is turned back into a string, so an unset gender reads as "0".
        return String.valueOf(sp().getInt("gender", 0));
    }

    public static void setGender(String gender) {
        // Null or empty maps to 0. Any non-numeric text makes Integer.parseInt throw
        // NumberFormatException before anything is written.
        sp().putInt("gender", TextUtils.isEmpty(gender) ? 0 : Integer.parseInt(gender));
    }

    public static int getUserLevel() {
        return sp().getInt("userLevel", 0);
    }

    public static void setUserLevel(int userLevel) {
        sp().putInt("userLevel", userLevel);
    }

    public static int getHave_password() {
        return sp().getInt("have_password", 0);
    }

    public static void setHave_password(int have_password) {
        sp().putInt("have_password", have_password);
    }

    public static int getHave_payment_password() {
        return sp().getInt("have_payment_password", 0);
    }

    public static void setHave_payment_password(int have_payment_password) {
        sp().putInt("have_payment_password", have_payment_password);
    }

    public static void setId(int id) {
        sp().putInt("id", id);
    }

    public static void setUid(String uid) {
        sp().putString("uid", uid);
    }

    public static void setInvite_code(String invite_code) {
        sp().putString("invite_code", invite_code);
    }

    public static void setYun_yue_no(String yun_yue_no) {
        sp().putString("yun_yue_no", yun_yue_no);
    }

    public static String getCommission() {
        // Defaults to "0", unlike the other string values here, which default to empty.
        return sp().getString("commission", "0");
    }

    public static void setCommission(String commission) {
        sp().putString("commission", commission);
    }

    /** 下次需要自动登录的时间，-1 表示没有 */
    public static long getAfterLogInTime() {
        return sp().getLong("afterLogInTime", -1L);
    }

    public static void setAfterLogInTime(long time) {
        sp().putLong("afterLogInTime", time);
    }

    public static void setAfterCurentsTimes(long time) {
        sp().putLong("afterCurentsTimes", time);
    }

    // ---------------- 设备 ----------------

    public static boolean isNetWorkConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 1 为 Wi-Fi，0 为移动网络 */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network also gives 0, so 0 covers both mobile data and offline.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5 is
        // 5.0, so 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyBord(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftKeyboard(activity, view);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 是否已有该权限 */
    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        // Only installation is checked, and the API object is created with a null app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("alipays://platformapi/startApp"));
        // True when some installed activity can handle this scheme URI.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** 看大图 */
    public static void previewPicture(int index, java.util.ArrayList<String> urls) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, which is
        // set below.
        Intent intent = new Intent(MyApplication.getInstance(), SeeImgActivity.class);
        // The list is copied into an array under key "imgurl", and the start position goes under
        // "index".
        intent.putExtra("imgurl", urls.toArray(new String[urls.size()]));
        intent.putExtra("index", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    // ---------------- 校验 ----------------

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isCode(String code, int length) {
        // Builds a regex of exactly length digits; for example, length 6 gives \d{6}. Leading
        // zeros are allowed.
        return code != null && code.matches("\\d{" + length + "}");
    }

    /** 禁止输入特殊字符 */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Matches a source chunk that contains any of these ASCII or full-width punctuation marks.
        final Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\\"-]");
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted chunk, so pasting "ab!c" inserts nothing;
                // null keeps the input as typed. setFilters replaces any filters already on the
                // EditText, such as a max length.
                return pattern.matcher(source.toString()).find() ? "" : null;
            }
        }});
    }

    // ---------------- 金额 ----------------

    public static String getAmountStr(float amount) {
        // Always two decimals: 3 gives "3.00" and 2.5 gives "2.50". Rounding uses DecimalFormat's
        // default HALF_EVEN mode.
        return new DecimalFormat("0.00").format(amount);
    }

    public static String getAmountStr(String amount) {
        // Null or empty gives "0.00". Non-numeric text makes parseFloat throw
        // NumberFormatException.
        return TextUtils.isEmpty(amount) ? getAmountStr(0f) : getAmountStr(Float.parseFloat(amount));
    }

    public static String getAmountStr2(float amount) {
        // Up to two decimals with trailing zeros dropped: 2.50 gives "2.5" and 3.00 gives "3".
        return new DecimalFormat("0.##").format(amount);
    }

    public static float floatAdd(float a, float b) {
        // Float.toString gives the shortest decimal form of each operand, so the sum is exact on
        // those decimals. Converting the result back to float may round it again. The subtract and
        // multiply helpers below work the same way.
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float floatSubtract(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float floatMultiply(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }

    // ---------------- 日期 ----------------

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made on each call, so no instance of that class, which is not
        // thread-safe, is shared between callers. It uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 毫秒 → yyyy-MM-dd HH:mm:ss */
    public static String getDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** 秒 → yyyy-MM-dd HH:mm */
    public static String stringToTimes(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // The input is in seconds and is scaled by 1000 to milliseconds. Non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds) * 1000L);
    }

    /** 秒 → yyyy-MM-dd */
    public static String times(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        return format("yyyy-MM-dd", Long.parseLong(seconds) * 1000L);
    }

    /** 秒 → yyyy.MM.dd */
    public static String longToDate(long seconds) {
        return format("yyyy.MM.dd", seconds * 1000L);
    }

    /** 秒 → yyyy-MM-dd */
    public static String stringToDate(String seconds) {
        // Gives the same output as times, including "" for empty input.
        return times(seconds);
    }

    /** 秒 → yyyy-MM-dd HH:mm:ss */
    public static String stringToDate2(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(seconds) * 1000L);
    }

    // ---------------- 接口地址 ----------------

    /**
     * 拼出带签名的完整地址：params 为 "key=value"，token 不为空时也放进参数里，签名方式与
     * BaseRequestModelImpl.makeUrl 相同。url 是完整地址，原样作为前缀。
     */
    public static String sortData(String url, String token, List<String> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (String param : params) {
                // Each param must contain '='. It is split at the first one, so "q=a=b" gives key
                // "q" and value "a=b". Without '=', indexOf returns -1 and substring throws.
                int i = param.indexOf('=');
                // A repeated key keeps its last value. A param named like one of the fixed fields
                // put below is overwritten by that field.
                map.put(param.substring(0, i), param.substring(i + 1));
            }
        }
        // A null token is left out, but an empty string is still included.
        if (token != null) {
            map.put("token", token);
        }
        map.put("appid", "android");
        map.put("nonce", RandomUtils.generateMixString(5).trim());
        // The timestamp is in seconds and stored as a Long; toString turns it into text when it is
        // encoded.
        map.put("timestamp", System.currentTimeMillis() / 1000);
        map.put("version", "3.0.0");
        String[] keySet = map.keySet().toArray(new String[map.size()]);
        // Keys are sorted in natural String order, with uppercase before lowercase, so the
        // signature input has a fixed order.
        Arrays.sort(keySet);
        StringBuilder md5 = new StringBuilder();
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (String key : keySet) {
            // The signature input is the raw values joined in key order, with no keys or
            // separators, while the query gets URL-encoded values.
            md5.append(map.get(key));
            try {
                query.append(key).append('=').append(URLEncoder.encode(map.get(key).toString(), "UTF-8")).append('&');
            } catch (UnsupportedEncodingException e) {
            }
        }
        // Each pair ends with '&', so sign closes the query, and the MD5 covers the values plus a
        // fixed suffix. For example, with params ["b=2","a=1"] and a null token, the keys sort as
        // a, appid, b, nonce, timestamp, version, so the MD5 input is "1android2" + nonce +
        // timestamp + "3.0.0" + suffix.
        return query.append("sign=").append(MD5Utils.encode(md5 + "YOUR_APP_SECRET")).toString();
    }
}
