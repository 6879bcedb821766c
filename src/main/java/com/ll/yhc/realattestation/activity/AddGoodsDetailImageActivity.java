/*
 * Edits the list of a goods item's detail images. The list arrives in the "detail_images" extra
 * and is shown by GoodsDetailImageAdapter. The title's right button opens the ISNav picker for one
 * image with camera entry. onActivityResult uploads the chosen file with FilesUploadLogic under
 * "goods" and appends the returned FileUri. The tv_ok button sends the whole list back under the
 * same key with RESULT_OK. The adapter holds the same list object, so each append is followed by
 * notifyDataSetChanged.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.realattestation.adapter.GoodsDetailImageAdapter;
import com.ll.yhc.utils.FilesUploadLogic;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.FileUri;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddGoodsDetailImageActivity extends BaseRequestActivity {
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so additions show after notifyDataSetChanged.
     */
    private List<FileUri> fileUriList = new ArrayList<>();
    GoodsDetailImageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply "detail_images" as a serializable List of FileUri;
        // ArrayList.addAll throws NullPointerException when the extra is missing.
        fileUriList.addAll((List<FileUri>) getIntent().getSerializableExtra("detail_images"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new GoodsDetailImageAdapter(fileUriList);
        recyclerView.setAdapter(adapter);
        setRightText("添加");
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // Request code 100 is the one onActivityResult matches. config is assigned further
                // down in onCreate, but a click can only come after onCreate returns, so it is set
                // by then.
                ISNav.getInstance().toListActivity(AddGoodsDetailImageActivity.this, config, 100);
            }
        });
        setTitleText("详情图片");
        // Single selection with maxNum 1 and no cropping; multiSelect(false) appears twice with
        // the same value.
        config =
                new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(false)
                        // 是否记住上次选中记录
                        .rememberSelected(false)
                        // “确定”按钮背景色
                        .btnBgColor(Color.GRAY)
                        // “确定”按钮文字颜色
                        .btnTextColor(Color.BLUE)
                        // 状态栏颜色
                        .statusBarColor(Color.parseColor("#ffffff"))
                        // 返回图标ResId
                        .backResId(R.mipmap.icon_back_black)
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.BLACK)
                        // TitleBar背景色
                        .titleBgColor(Color.parseColor("#ffffff"))
                        // 裁剪大小
                        .cropSize(1, 1, 200, 200)
                        .needCrop(false)
                        .multiSelect(false)
                        .maxNum(1)
                        .needCamera(true)
                        .build();

        // Supplies the loader ISNav uses to draw picker thumbnails through Glide; it is set again
        // on every onCreate.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the same list, including uploaded additions, under the key it came in
                // with.
                intent.putExtra("detail_images", (Serializable) fileUriList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Built in onCreate before any picker launch can happen.
     */
    ISListConfig config;
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            // With maxNum 1, only the first path of "result" is uploaded.
            List<String> pathList = data.getStringArrayListExtra("result");
            FilesUploadLogic.getInstance().uploadFile(pathList.get(0), "goods", new FilesUploadLogic.UploadFileCallback() {
                @Override
                public void uploadFailed(String message) {
                    ToastUtils.toastError(mContext,message);
                }
                @Override
                public void uploadSuccess(FileUri file) {
                    fileUriList.add(file);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    public int getContentViewResId() {
        return R.layout.container_add_goods_detail_image;
    }
}
