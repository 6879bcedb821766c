/*
 * Carries a score, sign-in related figures and a back-score status, alongside an error code and an
 * error message, in one object. Unlike the other value classes shown, it does not implement
 * Serializable. The int fields start at 0 and the String fields start at null.
 */
package com.ll.yhc.realattestation.values;

/**
 * 积分中心
 */
public class ShopScoreDetailValues {
    private int score;
    /**
     * Both status fields are ints while the sign score fields are Strings, so the two groups need
     * different handling. What each status number means is not defined in this class.
     */
    private int sign_status;
    /**
     * Text rather than a number, so any limit check must parse it first.
     */
    private String sign_people_limit;
    private String today_sign_score;
    private String yesterday_sign_score;
    private int back_score_status;
    /**
     * A result and an error can sit in the same object, and nothing here makes them exclusive.
     * Because ints default to 0, an error_code that was never set reads as 0.
     */
    private int error_code;
    private String error;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public String getSign_people_limit() {
        return sign_people_limit;
    }

    public void setSign_people_limit(String sign_people_limit) {
        this.sign_people_limit = sign_people_limit;
    }

    public String getToday_sign_score() {
        return today_sign_score;
    }

    public void setToday_sign_score(String today_sign_score) {
        this.today_sign_score = today_sign_score;
    }

    public String getYesterday_sign_score() {
        return yesterday_sign_score;
    }

    public void setYesterday_sign_score(String yesterday_sign_score) {
        this.yesterday_sign_score = yesterday_sign_score;
    }

    public int getBack_score_status() {
        return back_score_status;
    }

    public void setBack_score_status(int back_score_status) {
        this.back_score_status = back_score_status;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
