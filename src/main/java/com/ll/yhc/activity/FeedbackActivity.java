/*
 * Collects feedback text and up to five images, then posts them to the feedback endpoint. Images
 * are picked one at a time through the ISNav picker and added to imgList, which the grid adapter
 * shows. On submit, any images are first uploaded through FilesUploadLogic, and their returned
 * URIs go into the request as img_list. The progress HUD is shown before the upload or post starts
 * and is dismissed on each success and failure path.
 */
package com.ll.yhc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.adapter.SelectImageAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.FilesUploadLogic;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseRequestActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_feedback;
    }

    private EditText contentEt;
    private GridView gridView;
    private SelectImageAdapter imageAdapter;
    private SVProgressHUD progressHUD;

    /**
     * Local paths of the chosen images; the adapter holds this same list, so notifyDataSetChanged
     * reflects additions.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Image cap, shared with the adapter and checked before the picker opens.
     */
    private int maxCount = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("意见反馈");
        progressHUD = new SVProgressHUD(mContext);
        contentEt = findViewById(R.id.et_content);
        gridView = findViewById(R.id.gridview);
        // ISNav is initialized with a Glide-based loader so the picker can render thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        gridView.setAdapter(imageAdapter = new SelectImageAdapter(mContext, imgList, maxCount));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker opens only while the cap is not reached, and only from the last grid
                // cell; other cells do nothing on click.
                if (imgList.size() != maxCount) {
                    if (position == imageAdapter.getCount() - 1) {
                        ISNav.getInstance().toListActivity(mContext, new ISListConfig.Builder()
                                .multiSelect(false)
                                .rememberSelected(false)
                                .btnBgColor(Color.WHITE) //按钮背景
                                .btnTextColor(Color.BLUE) //按钮文字
                                .statusBarColor(Color.parseColor("#ffffff")) //状态栏颜色
                                .backResId(R.mipmap.icon_back_black) //返回键图标资源id
                                .title("图片")
                                .titleColor(Color.BLACK)
                                .titleBgColor(Color.parseColor("#ffffff"))
                                .cropSize(1, 1, 200, 200)
                                .needCrop(false)
                                .multiSelect(false)
                                .maxNum(1)
                                .needCamera(false)
                                .build(), 111);
                    }
                }
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentEt.getText())) {
                    ToastUtils.toastError(mContext, "请输入反馈内容");
                    return;
                }
                progressHUD.show();
                final Map<String, Object> params = new HashMap<>();
                params.put("content", contentEt.getText().toString());
                // Text alone is posted directly. With images, the post waits until every upload
                // has returned a URI.
                if (imgList.size() != 0) {
                    FilesUploadLogic.getInstance().uploadMultiFiles(imgList, "merchant", new FilesUploadLogic.UploadMultiFilesCallback() {
                        @Override
                        public void uploadFailed(String error) {
                            progressHUD.dismiss();
                            ToastUtils.toastError(mContext, error);
                        }

                        @Override
                        public void uploadSuccess(List<FileUri> uriList) {
                            List<String> uris = new ArrayList<>();
                            for (FileUri uri : uriList) {
                                uris.add(uri.getUri());
                            }
                            params.put("img_list", uris);

                            submit(params);
                        }
                    });
                } else {
                    submit(params);
                }
            }
        });
    }

    /**
     * Posts the parameter map. Success thanks the user and closes the screen, while an error keeps
     * the screen and its input for another try.
     */
    private void submit(Map<String, Object> params) {
        BaseRequestModelImpl.getInstance().postRequest("/api/user/feedback", params, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                progressHUD.dismiss();
                ToastUtils.toastError(mContext, statusValues.getError_message());
            }

            @Override
            public void onSuccess(JSONObject response) {
                progressHUD.dismiss();
                ToastUtils.toastError(mContext, "感谢您的宝贵意见");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pick returns at most one path under "result", and it is appended to imgList.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            imgList.addAll(data.getStringArrayListExtra("result"));
            imageAdapter.notifyDataSetChanged();
        }
    }
}
