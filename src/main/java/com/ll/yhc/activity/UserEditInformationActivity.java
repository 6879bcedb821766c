/*
 * Edits the user's nickname, starting from the value passed in the "nick_name" extra. The
 * title-bar "确定" button trims the field and checks it in order: not empty, byte length between 4
 * and 20, and every character allowed by the pattern. Only a passing name goes to
 * EditNickNamePresenterImpl. The presenter calls back into v_onEditNickNameSuccess, which returns
 * RESULT_OK and closes, or into v_onEditNickNameFail, which shows the server message and stays
 * open.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.EditNickNamePresenterImpl;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditNickNameView;

import java.util.regex.Pattern;

public class UserEditInformationActivity extends BaseRequestActivity implements View.OnClickListener,EditNickNameView {

    private EditText edNickName;
    private ImageView imgClear;
    private String nick_name = "";
    private EditNickNamePresenterImpl editNickNamePresenter;
    /**
     * Matches a single character: ASCII letters, digits, the CJK range 4E00 to 9FA5, underscore,
     * hyphen, and a comma, since the commas inside the brackets are literal.
     */
    private String match = "[a-z,A-Z,0-9\u4E00-\u9FA5,_,-]";//定义正则表达式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
        intdate();
    }

    private void intdate() {
        editNickNamePresenter = new EditNickNamePresenterImpl(this);
    }

    private void initViews(){
        setRightText("确定");
        setTitleText("修改昵称");
        edNickName = (EditText) findViewById(R.id.ed_user_nick_name);
        imgClear = (ImageView) findViewById(R.id.img_clear);
        if (getIntent() != null) {
            // The cursor is placed after the passed name so typing continues at its end.
            nick_name = getIntent().getStringExtra("nick_name");
            edNickName.setText(nick_name);
            edNickName.setSelection(nick_name.length());
        }
    }

    private void setListener() {
        imgClear.setOnClickListener(this);
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {

            @Override
            public void onBtnRightClick() {
                nick_name = edNickName.getText().toString().trim();

                if (StringUtil.isEmpty (nick_name)) {
                    ToastUtils.toastError(UserEditInformationActivity.this, "昵称不能为空!");
                    return;
                }
                // Length counts bytes in the platform default charset, not characters. Under
                // UTF-8, "abc" is 3 bytes and too short, two Chinese characters are 6 bytes and
                // pass, and seven are 21 bytes and too long.
                if (nick_name.getBytes().length < 4) {
                    ToastUtils.toastError(UserEditInformationActivity.this, "昵称过短!");
                    return;
                }
                if (nick_name.getBytes().length > 20) {
                    ToastUtils.toastError(UserEditInformationActivity.this, "昵称过长!");
                    return;
                }

                Pattern pattern = Pattern.compile(match);
                boolean b = true;
                // Each char is matched on its own, so a character made of a surrogate pair fails
                // on its first half and the loop stops at the first bad one.
                for (int i = 0; i < nick_name.length(); i++) {
                    if (!pattern.matcher(nick_name.charAt(i) + "").matches()) {
                        b = false;
                        break;
                    }
                }
                if (!b) {
                    ToastUtils.toastError(UserEditInformationActivity.this, "非法字符!");
                    return;
                }
                // Sends the trimmed field text again, which equals the checked nick_name.
                editNickNamePresenter.onEditNickName(edNickName.getText().toString().trim());
            }

        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_clear){
            edNickName.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void v_onEditNickNameSuccess() {
        // UserCenterActivity refreshes its label from the stored nickname under request code 11,
        // not from this result.
        setResult(RESULT_OK);
        finish();
        ToastUtils.ToastShortMessage(getMContext(),"修改成功");
    }

    @Override
    public void v_onEditNickNameFail(StatusValues values) {
        ToastUtils.ToastShortMessage(getMContext(),values.getError_message());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_edit_user_information;
    }
}
