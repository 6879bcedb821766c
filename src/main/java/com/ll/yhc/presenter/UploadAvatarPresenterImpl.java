/*
 * Uploads a user's avatar through the BaseRequestModelImpl singleton and reports the result to an
 * UpLoadAvatarView. The two entry points differ only in what they pass to the model, a File or a
 * path string, and share the same success and failure callbacks, so the view cannot tell which one
 * ran.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UpLoadAvatarView;

import java.io.File;

import org.json.JSONObject;

public class UploadAvatarPresenterImpl implements UploadAvatarPresenter {
    private UpLoadAvatarView upLoadAvatarView;
    private BaseRequestModelImpl uploadAvatarModel;

    public UploadAvatarPresenterImpl(UpLoadAvatarView upLoadAvatarView) {
        this.upLoadAvatarView = upLoadAvatarView;
        uploadAvatarModel = BaseRequestModelImpl.getInstance();
    }


    @Override
    public void onUploadAvatar(File file) {
        uploadAvatarModel.uploadAvatar(file, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                upLoadAvatarView.v_onSaveAvatarSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                upLoadAvatarView.v_onSaveAvatarFail(status);
            }
        });
    }

    @Override
    public void onUploadAvatar2(String filePath) {
        // The path string goes to the model unchanged; reading the file from it is left to
        // uploadAvatar2.
        uploadAvatarModel.uploadAvatar2(filePath, new HttpRequestCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                upLoadAvatarView.v_onSaveAvatarSuccess();
            }

            @Override
            public void onError(StatusValues status) {
                upLoadAvatarView.v_onSaveAvatarFail(status);
            }
        });
    }
}
