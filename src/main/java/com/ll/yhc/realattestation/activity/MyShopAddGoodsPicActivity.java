/*
 * Lets the user manage a goods item's pictures: a draggable grid shows every picture, a large
 * preview shows the selected one, and a button marks the previewed picture as the main one.
 * Pictures come from the launching intent under "imageall" and from picker screens through
 * onActivityResult. All of them land in imageAll, which the grid adapter also holds. Tapping the
 * cell after the last picture opens a multi-select picker, and the delete button removes the
 * previewed picture. The title's save button splits the list into old and new pictures and returns
 * them, with the chosen main path, as the activity result.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.adapter.ImageShowAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.imagepick.ImagePicker;
import com.ll.yhc.imagepick.bean.ImageItemT;
import com.ll.yhc.imagepick.ui.ImageGridActivity;
import com.ll.yhc.imagepick.util.GlideImageLoader;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.widget.dgsort.DragSortGridView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

public class MyShopAddGoodsPicActivity extends BaseRequestActivity implements View.OnClickListener {

    private DragSortGridView mGridView;
    private ImageShowAdapter imageShowAdapter;
    private ImageView imgTop;
    /**
     * Scratch list, rebuilt for each picker result before its items are copied into imageAll.
     */
    private ArrayList<ImageItemT> images = new ArrayList<>();
    /**
     * The one list this screen edits; it is handed to ImageShowAdapter, so the grid, preview,
     * delete and save all work on the same items.
     */
    private ArrayList<ImageItemT> imageAll = new ArrayList<>();
    private ImagePicker imagePicker;
    /**
     * Picture currently shown in imgTop; the set-main button reads its path, so showBigPic or a
     * grid tap must set it before that button becomes visible.
     */
    private ImageItemT selectImageItem;
    private ImageView imgDelete;
    private PopupWindows popunWin;
    /**
     * Position in imageAll of the previewed picture; the delete button removes this position, and
     * showBigPic resets it to 0.
     */
    private int index = 0;
    /**
     * Returned as "mainpic" on save; cleared when the picture it names is deleted.
     */
    private String mainImagePath;
    private TextView text_setmain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configures the shared picker for one uncropped picture at a time, with a camera entry.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The passed list is copied rather than kept, so later edits change only imageAll.
            ArrayList<ImageItemT> datas = (ArrayList<ImageItemT>) bundle.getSerializable("imageall");
            if (datas.size() > 0) {
                imageAll.addAll(datas);
            }
        }
        // Views must exist before showBigPic runs, because it writes to imgTop and text_setmain.
        initViews();
        setListener();
        if (imageAll.size() > 0) {
            showBigPic();
        }

        // Read only when the cell after the last picture is tapped, which opens the list screen
        // with request code 100.
        config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.mipmap.icon_back_black)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.BLACK)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#ffffff"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .multiSelect(true)
                // 最大选择图片数量
                .maxNum(9)
                .rememberSelected(true).needCamera(true)
                .build();

        // The list screen draws its thumbnails by loading each path with Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    private void initViews() {
        setRightText("保存");
        setTitleText("商品图片");

        text_setmain = (TextView) findViewById(R.id.text_setmain);
        // Stays hidden until showBigPic finds at least one picture.
        text_setmain.setVisibility(View.GONE);
        text_setmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only records the path; nothing leaves the screen until save returns it.
                mainImagePath = selectImageItem.path;
                ToastUtils.ToastShortMessage(MyShopAddGoodsPicActivity.this, "设置主图成功");
            }
        });
        imgTop = (ImageView) findViewById(R.id.img_top);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        mGridView = (DragSortGridView) findViewById(R.id.gridview);
        mGridView.setAppearingDrawable(R.drawable.appearing);
        mGridView.setDisappearingDrawable(R.drawable.disappearing);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除gridview选中背景
        imageShowAdapter = new ImageShowAdapter(this, imageAll, imagePicker, false);
        mGridView.setAdapter(imageShowAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the data size is the cell after the last picture, so it
                // starts picking instead of previewing; with 3 pictures, position 3 opens the
                // picker.
                if (position == getDataSize()) {

                    ISNav.getInstance().toListActivity(MyShopAddGoodsPicActivity.this, config, 100);
                } else {
                    // A tapped picture becomes both the preview and the delete target.
                    index = position;
                    selectImageItem = imageAll.get(position);
                    Glide.with(MyShopAddGoodsPicActivity.this).load(imageAll.get(position).path).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(imgTop);
                }
            }
        });
        //title 右边按钮点击接口
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {//保存按钮
                // Items whose name is "old" go to datas, and everything else, null items included,
                // goes to allImg; for items named "old", null, "old", the result holds two entries
                // in "oldimglist" and one in "imageall".
                ArrayList<ImageItemT> datas = new ArrayList<>();//旧图
                ArrayList<ImageItemT> allImg = new ArrayList<>();//新图
                for (int i = 0; i < imageAll.size(); i++) {
                    ImageItemT item = imageAll.get(i);
                    if (item != null && item.name != null && item.name.equals("old")) {
                        datas.add(item);
                    } else {
                        allImg.add(item);
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageall", allImg);
                // "oldimglist" and "mainpic" are added only when present, so the caller must cope
                // with their absence.
                if (datas.size() > 0) {
                    bundle.putSerializable("oldimglist", datas);
                }
                if (!TextUtils.isEmpty(mainImagePath)) {
                    bundle.putString("mainpic", mainImagePath);
                }
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private int getDataSize() {
        return imageAll == null ? 0 : imageAll.size();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_goods_pic;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //多选
        if (resultCode == RESULT_OK && requestCode == 100){
            images = new ArrayList<>();
            ArrayList<String> resultList = data.getStringArrayListExtra("result");
            for (String item : resultList) {
                ImageItemT image = new ImageItemT();
                image.path = item;
                images.add(image);
            }
            imageAll.clear();
            imageAll.addAll(images);
            imageShowAdapter.setData(imageAll);
            showBigPic();
        }

       // Result code 1004 appends instead: request 100 adds only the first returned path, request
       // 101 adds the ImageItemT list under "extra_result_items", and any other case shows a
       // no-data toast.
       if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ImageItemT imageItem = new ImageItemT();
                images = new ArrayList<>();
                ArrayList<String> resultList = data.getStringArrayListExtra("result");

                imageItem.path = resultList.get(0);
                images.add(imageItem);
                imageAll.addAll(images);
                imageShowAdapter.setData(imageAll);
                showBigPic();
            } else if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItemT>) data.getSerializableExtra("extra_result_items");
                imageAll.addAll(images);
                imageShowAdapter.setData(imageAll);
                showBigPic();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Always moves the preview and index back to the first picture. With an empty list it shows
     * the default image and hides the set-main button.
     */
    private void showBigPic() {
        if (imageAll.size() < 1) {
            Glide.with(this).load(R.mipmap.img_default_image).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(imgTop);
            text_setmain.setVisibility(View.GONE);
            return;
        }
        selectImageItem = imageAll.get(0);
        // 大图显示第一张，选中位置同步为第一张
        index = 0;
        Glide.with(this).load(imageAll.get(0).path).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(imgTop);
        text_setmain.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom sheet that shows itself from its constructor; the camera button opens
     * ImageGridActivity with "TAKE" under request 101, and the album button passes the current
     * imageAll under "IMAGES" with request 100, so their results reach onActivityResult under
     * those codes.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Not focusable and not closed by outside touches, so it closes only through back_view
            // or one of its buttons.
            setFocusable(false);
            setOutsideTouchable(false);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);

            View v = view.findViewById(R.id.back_view);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(MyShopAddGoodsPicActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, 101);
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //打开选择
                    Intent intent = new Intent(MyShopAddGoodsPicActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", imageAll);
                    startActivityForResult(intent, 100);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void setListener() {
        imgDelete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_delete:
                if (imageAll.size() > 0) {
                    // Clears the main path when its picture is deleted, so save never returns a
                    // path that is no longer in the list.
                    if (TextUtils.equals(imageAll.get(index).path, mainImagePath)) {
                        mainImagePath = null;
                    }
                    imageAll.remove(index);
                    // The preview goes back to the first picture, or to the default image when the
                    // list is now empty, before the grid redraws.
                    showBigPic();
                    imageShowAdapter.notifyDataSetChanged();
                }

                break;

        }
    }

    ISListConfig config;


}
