/*
 * Serializable profile record whose accessor pairs only assign and return fields, with no
 * validation, conversion or defaults beyond Java's own. Every field is a String except user_sex,
 * which is an int. Counts, levels, points and times therefore arrive and leave as text, and a
 * caller must parse them before doing arithmetic. All field types are String or int, which
 * serialize directly. With no serialVersionUID declared, the runtime derives one from the class
 * shape, so changing members breaks reading of copies serialized earlier. Each String getter
 * returns null until its setter has run.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class Yunyue_user implements Serializable {

    /**
     * Kept as text even when it holds digits; compare it with equals rather than ==, since two
     * equal values may be distinct String objects.
     */
    private String user_id;
    private String user_name;
    private String user_phone;
    private String user_type;
    private String user_nick_name;
    /**
     * Stored exactly as given; no date format is parsed or checked here, so any ordering or
     * arithmetic on it is left to the caller.
     */
    private String user_lastlogin_time;
    private String user_logo;
    private String user_logo_thumb;
    /**
     * The only primitive field: it reads as 0 when never set, whereas the String fields read as
     * null.
     */
    private int user_sex;
    private String user_address;
    private String user_signature;
    private String user_cover;
    private String user_qr_code;
    private String user_push_channel_id;
    private String user_self_recommend_code;
    private String user_recommend_code;
    private String user_emchat_name;
    private String user_birthday;
    /**
     * Level figures are strings, so comparing them directly is lexicographic: "9".compareTo("10")
     * is positive, which places 9 after 10. Parse them with Integer.parseInt first, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private String user_level_point;
    private String user_level;
    /**
     * Nothing in this class derives this value from the other point fields, so it reflects only
     * what its own setter was given.
     */
    private String user_next_level_need_point;
    private String user_level_name;
    private String user_last_level_point;
    private String user_no;
    /**
     * Stored as text, so sorting records by it as strings puts "10" before "2"; convert it to a
     * number to order records numerically.
     */
    private String row_number;
    private String friend_alias;

    /**
     * Setters throughout accept null and empty strings without checks, so any getter may return
     * either.
     */
    public void setUser_id(String user_id) {
         this.user_id = user_id;
     }
     public String getUser_id() {
         return user_id;
     }

    public void setUser_name(String user_name) {
         this.user_name = user_name;
     }
     public String getUser_name() {
         return user_name;
     }

    public void setUser_phone(String user_phone) {
         this.user_phone = user_phone;
     }
     public String getUser_phone() {
         return user_phone;
     }

    public void setUser_type(String user_type) {
         this.user_type = user_type;
     }
     public String getUser_type() {
         return user_type;
     }

    public void setUser_nick_name(String user_nick_name) {
         this.user_nick_name = user_nick_name;
     }
     public String getUser_nick_name() {
         return user_nick_name;
     }

    public void setUser_lastlogin_time(String user_lastlogin_time) {
         this.user_lastlogin_time = user_lastlogin_time;
     }
     public String getUser_lastlogin_time() {
         return user_lastlogin_time;
     }

    public void setUser_logo(String user_logo) {
         this.user_logo = user_logo;
     }
     public String getUser_logo() {
         return user_logo;
     }

    public void setUser_logo_thumb(String user_logo_thumb) {
         this.user_logo_thumb = user_logo_thumb;
     }
     public String getUser_logo_thumb() {
         return user_logo_thumb;
     }

    public void setUser_sex(int user_sex) {
         this.user_sex = user_sex;
     }
     public int getUser_sex() {
         return user_sex;
     }

    public void setUser_address(String user_address) {
         this.user_address = user_address;
     }
     public String getUser_address() {
         return user_address;
     }

    public void setUser_signature(String user_signature) {
         this.user_signature = user_signature;
     }
     public String getUser_signature() {
         return user_signature;
     }

    public void setUser_cover(String user_cover) {
         this.user_cover = user_cover;
     }
     public String getUser_cover() {
         return user_cover;
     }

    public void setUser_qr_code(String user_qr_code) {
         this.user_qr_code = user_qr_code;
     }
     public String getUser_qr_code() {
         return user_qr_code;
     }

    public void setUser_push_channel_id(String user_push_channel_id) {
         this.user_push_channel_id = user_push_channel_id;
     }
     public String getUser_push_channel_id() {
         return user_push_channel_id;
     }

    public void setUser_self_recommend_code(String user_self_recommend_code) {
         this.user_self_recommend_code = user_self_recommend_code;
     }
     public String getUser_self_recommend_code() {
         return user_self_recommend_code;
     }

    public void setUser_recommend_code(String user_recommend_code) {
         this.user_recommend_code = user_recommend_code;
     }
     public String getUser_recommend_code() {
         return user_recommend_code;
     }

    public void setUser_emchat_name(String user_emchat_name) {
         this.user_emchat_name = user_emchat_name;
     }
     public String getUser_emchat_name() {
         return user_emchat_name;
     }

    public void setUser_birthday(String user_birthday) {
         this.user_birthday = user_birthday;
     }
     public String getUser_birthday() {
         return user_birthday;
     }

    public void setUser_level_point(String user_level_point) {
         this.user_level_point = user_level_point;
     }
     public String getUser_level_point() {
         return user_level_point;
     }

    public void setUser_level(String user_level) {
         this.user_level = user_level;
     }
     public String getUser_level() {
         return user_level;
     }

    public void setUser_next_level_need_point(String user_next_level_need_point) {
         this.user_next_level_need_point = user_next_level_need_point;
     }
     public String getUser_next_level_need_point() {
         return user_next_level_need_point;
     }

    public void setUser_level_name(String user_level_name) {
         this.user_level_name = user_level_name;
     }
     public String getUser_level_name() {
         return user_level_name;
     }

    public void setUser_last_level_point(String user_last_level_point) {
         this.user_last_level_point = user_last_level_point;
     }
     public String getUser_last_level_point() {
         return user_last_level_point;
     }

    public void setUser_no(String user_no) {
         this.user_no = user_no;
     }
     public String getUser_no() {
         return user_no;
     }

    public void setRow_number(String row_number) {
         this.row_number = row_number;
     }
     public String getRow_number() {
         return row_number;
     }

    public void setFriend_alias(String friend_alias) {
         this.friend_alias = friend_alias;
     }
     public String getFriend_alias() {
         return friend_alias;
     }

}
