/*
 * Edits a list of goods specs received in the "spec" extra and returns the edited list as the
 * "spec" result. The title button appends a blank spec; the OK button validates every spec,
 * uploads the specs that still have a local image path through FilesUploadLogic, writes the
 * returned uri and url into them, then finishes with RESULT_OK. Deleting a spec with an empty id
 * removes it locally, while one with an id is removed only after a confirmed POST to
 * /api/shop/delete-sku succeeds. addPicture stores its target in optValue and opens the image
 * picker with request code 111, and onActivityResult writes the chosen path into that spec.
 */
package com.ll.yhc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.adapter.GoodsSpecAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.FilesUploadLogic;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.GoodsSpecValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsSpecListActivity extends BaseRequestActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the extra's list or a new list; the listeners read this field when
     * they run, so they act on the replacement.
     */
    private List<GoodsSpecValue> specValueList = new ArrayList<>();
    private GoodsSpecAdapter mAdapter;
    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressHUD = new SVProgressHUD(mContext);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        setRightText("添加");
        setTitleText("规格");
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // A new spec has no id, so deleting it later needs no server call.
                GoodsSpecValue specValue = new GoodsSpecValue();
                specValueList.add(specValue);
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation stops at the first problem with a toast, checking name, stock text,
                // stock number, price number and image in that order.
                if (specValueList.size() == 0) {
                    ToastUtils.toastError(mContext, "请添加至少一个产品规格");
                    return;
                }

                for (GoodsSpecValue specValue : specValueList) {
                    if (TextUtils.isEmpty(specValue.getKey_name())) {
                        ToastUtils.toastError(mContext, "请填写名称");
                        return;
                    }
                    if (TextUtils.isEmpty(specValue.getStockStr())) {
                        ToastUtils.toastError(mContext, "请填写名称");
                        return;
                    }
                    try {
                        // Integer.parseInt rejects text such as "1.5" with a
                        // NumberFormatException, caught below.
                        int stock = Integer.parseInt(specValue.getStockStr());
                        specValue.setStock(stock);
                    } catch (Exception e) {
                        ToastUtils.toastError(mContext, "请输入正确的产品数量");
                        return;
                    }

                    try {
                        // The price text gets no emptiness check first; Float.parseFloat throws on
                        // null or empty text, so such a spec gets the price toast.
                        float price = Float.parseFloat(specValue.getPriceStr());
                        specValue.setPrice(price);
                    } catch (Exception e) {
                        ToastUtils.toastError(mContext, "请输入正确的产品单价");
                        return;
                    }
                    // An image counts when already uploaded (img) or picked locally and awaiting
                    // upload (path).
                    if (specValue.getImg() == null && specValue.getPath() == null) {
                        ToastUtils.toastError(mContext, "请上传产品品图片");
                        return;
                    }

                }

                progressHUD.show();
                ArrayList<String> uploadList = new ArrayList<>();
                List<Integer> positionList = new ArrayList<>();

                // Only specs with a local path are queued; specs holding only an uploaded img are
                // sent back unchanged.
                for (int i = 0; i < specValueList.size(); i++) {
                    String path = specValueList.get(i).getPath();
                    if (path != null) {
                        positionList.add(i);
                        uploadList.add(path);
                    }
                }
                if (uploadList.size() == 0) {
                    setResult(RESULT_OK, new Intent().putExtra("spec", (Serializable) specValueList));
                    GoodsSpecListActivity.this.finish();
                } else {
                    FilesUploadLogic.getInstance().uploadMultiFiles(uploadList, "goods", new FilesUploadLogic.UploadMultiFilesCallback() {
                        @Override
                        public void uploadFailed(String errorMessage) {
                            // The screen stays open and the specs keep their local paths, so
                            // pressing OK again retries the whole upload.
                            progressHUD.dismiss();
                            ToastUtils.toastError(mContext, errorMessage);
                        }

                        @Override
                        public void uploadSuccess(List<FileUri> fileUriList) {


                            // Pairs results with specs by order: each FileUri goes to the first
                            // spec whose path is still set, and clearing that path moves the next
                            // FileUri on; e.g. with specs A (path), B (img only), C (path) and two
                            // results, the first goes to A and the second to C.
                            for (FileUri fileUri : fileUriList) {
                                for (GoodsSpecValue specValue : specValueList) {
                                    if (  specValue.getPath() != null) {
                                        specValue.setImg(fileUri.getUri());
                                        specValue.setImg_src(fileUri.getUrl());
                                        specValue.setPath(null);
                                        break;
                                    }
                                }
                            }

                            setResult(RESULT_OK, new Intent().putExtra("spec", (Serializable) specValueList));
                            GoodsSpecListActivity.this.finish();

                        }
                    });
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Unchecked cast of the "spec" extra, which is null when the caller passed none.
        specValueList = (List<GoodsSpecValue>) getIntent().getSerializableExtra("spec");
        if (specValueList == null) {
            specValueList = new ArrayList<>();
        }
        mAdapter = new GoodsSpecAdapter(specValueList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDelegate(new GoodsSpecAdapter.Delegate() {
            @Override
            public void deleteSpec(final GoodsSpecValue fittingSpecValue) {

                // A spec with no id exists only in this list, so it is dropped without a dialog.
                if (TextUtils.isEmpty(fittingSpecValue.getId())) {
                    specValueList.remove(fittingSpecValue);
                    mAdapter.notifyDataSetChanged();
                } else {
                    final MaterialDialog dialog = new MaterialDialog(getMContext());
                    dialog.isTitleShow(false).content("是否确定删除该规格？").btnText("取消", "确定").show();
                    dialog.setCancelable(false);
                    dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
                        @Override
                        public void onBtnLeftClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
                        @Override
                        public void onBtnRightClick() {
                            dialog.dismiss();

                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("id", fittingSpecValue.getId());

                            // The spec leaves the list only in onSuccess; on error the list is
                            // unchanged and the server message is toasted.
                            BaseRequestModelImpl.getInstance().postRequest("/api/shop/delete-sku", dataMap, new HttpRequestCallBack() {
                                @Override
                                public void onError(StatusValues statusValues) {

                                    ToastUtils.toastError(mContext, statusValues.getError_message());
                                }

                                @Override
                                public void onSuccess(JSONObject jsonObject) {

                                    specValueList.remove(fittingSpecValue);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }


            }

            @Override
            public void addPicture(GoodsSpecValue goodsSpecValue) {

                // Remembered so onActivityResult knows which spec gets the picked image; config is
                // built later in onCreate, before any row can trigger this.
                optValue = goodsSpecValue;
                ISNav.getInstance().toListActivity(mContext, config, 111);
            }
        });

        // Single selection, no crop and a camera entry, with maxNum 1, so the picker's result list
        // holds one path.
        config = new ISListConfig.Builder()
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
                // 最大选择图片数量
                .maxNum(1)
                // 第一个是否显示相机
                .needCamera(true)
                .build();
        // The picker's thumbnails are loaded with Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

        });
    }

    ISListConfig config;
    private GoodsSpecValue optValue;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code addPicture passes to the picker.
        if (resultCode == RESULT_OK && requestCode == 111) {
            // 返回已选择的images
            List<String> images = data.getStringArrayListExtra("result");
            // Only the first returned path is used; it is stored as a local path and uploaded only
            // when OK is pressed.
            String file = images.get(0);
            optValue.setPath(file);

            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getContentViewResId() {
        return R.layout.container_goods_spec_list;
    }
}
