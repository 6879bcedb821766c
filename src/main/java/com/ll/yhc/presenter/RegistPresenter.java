/*
 * Declares the registration actions: requesting an SMS code and submitting registration.
 */
package com.ll.yhc.presenter;

import java.util.Map;

public interface RegistPresenter {
    void get_register_sms_code(String phone_num);
    void regist(Map<String,Object> map);
}
