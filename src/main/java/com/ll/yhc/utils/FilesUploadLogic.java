/*
 * Uploads files as multipart POST requests carrying the token header from util.getToken() and a
 * category field, and parses the JSON reply into a FileUri. uploadFile handles one file.
 * uploadMultiFiles and upLoadFilesRecursive chain single uploads so that each starts only after
 * the previous one succeeds, keeping results in input order. The first failure stops the chain and
 * reports only that error, with no partial list. getInstance hands out one shared instance.
 */
package com.ll.yhc.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.values.FileUri;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 图片上传：每个文件以 multipart 发到 BaseIp + /api/upload（字段 category 为存放目录，文件字段 file），
 * 服务器回 {uri, url}。多个文件按顺序逐个上传，结果与传入顺序一致。
 */
public class FilesUploadLogic {

    public static final String UPLOAD_PATH = "/api/upload";

    private static FilesUploadLogic instance;

    public static synchronized FilesUploadLogic getInstance() {
        if (instance == null) {
            instance = new FilesUploadLogic();
        }
        return instance;
    }

    public interface UploadFileCallback {
        void uploadSuccess(FileUri fileUri);

        void uploadFailed(String errMsg);
    }

    public interface UploadMultiFilesCallback {
        void uploadSuccess(List<FileUri> fileUris);

        void uploadFailed(String errMsg);
    }

    public void uploadFile(String path, String dir, UploadFileCallback callback) {
        uploadFile(new File(path), dir, callback);
    }

    public void uploadFile(File file, String dir, final UploadFileCallback callback) {
        // A missing file fails at once without a request; inside a multi-file chain, this ends the
        // whole upload.
        if (file == null || !file.exists()) {
            callback.uploadFailed("文件不存在");
            return;
        }
        OkHttpUtils.post()
                .url(BaseApi.BaseIp + UPLOAD_PATH)
                .addHeader("token", util.getToken())
                .addParams("category", dir)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Passes on the request exception's message, which can be null for some
                        // exceptions.
                        callback.uploadFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FileUri fileUri;
                        try {
                            // A reply that isn't valid JSON for FileUri is returned raw as the
                            // error message.
                            fileUri = new Gson().fromJson(response, FileUri.class);
                        } catch (JsonParseException e) {
                            callback.uploadFailed(response);
                            return;
                        }
                        // Gson yields null for an empty reply, and success depends only on uri
                        // being present; a url alone counts as failure.
                        if (fileUri == null || fileUri.getUri() == null) {
                            callback.uploadFailed(response);
                        } else {
                            callback.uploadSuccess(fileUri);
                        }
                    }
                });
    }

    public void uploadMultiFiles(ArrayList<String> paths, String dir, UploadMultiFilesCallback callback) {
        // Paths become File objects without checks; a missing path is only caught by uploadFile
        // when its turn comes.
        File[] files = new File[paths.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(paths.get(i));
        }
        upLoadFilesRecursive(files, dir, callback);
    }

    public void upLoadFilesRecursive(File[] files, String dir, UploadMultiFilesCallback callback) {
        upload(files, 0, dir, new ArrayList<FileUri>(), callback);
    }

    private void upload(final File[] files, final int index, final String dir, final List<FileUri> done,
                        final UploadMultiFilesCallback callback) {
        // Reaching the end reports every result. An empty array succeeds at once with an empty
        // list and sends no requests.
        if (index == files.length) {
            callback.uploadSuccess(done);
            return;
        }
        uploadFile(files[index], dir, new UploadFileCallback() {
            @Override
            public void uploadSuccess(FileUri fileUri) {
                done.add(fileUri);
                // Starts the next upload from inside this callback, so requests run one at a time
                // and done keeps input order; three files give results for indexes 0, 1 and 2.
                upload(files, index + 1, dir, done, callback);
            }

            @Override
            public void uploadFailed(String errMsg) {
                // Reports the error and stops: later files are never sent, and the entries already
                // collected in done are not delivered.
                callback.uploadFailed(errMsg);
            }
        });
    }
}
