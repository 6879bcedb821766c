/*
 * Declares avatar upload, given either a File or a file path.
 */
package com.ll.yhc.presenter;

import java.io.File;

public interface UploadAvatarPresenter {

    void onUploadAvatar(File file);

    void onUploadAvatar2(String filePath);
}
