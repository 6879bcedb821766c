/*
 * Shows a shop's management screen and lets the user change its logo, name, header background,
 * address and bound mobile. The name, area, mobile, logo and background come from the serialized
 * "shopvalues" extra. Each row either opens the ISNav image picker with a crop shape (request 111
 * for the logo, 222 for the background) or starts another activity (102 name, 103 mobile, 105
 * address). onActivityResult routes each request code back into a text view or into an upload. An
 * upload shows the progress HUD, previews the local file with Glide and hands the path to the
 * presenter, whose callbacks dismiss the HUD and toast.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.activity.ShippingAddressManagementActivity;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.imagepick.ImagePicker;
import com.ll.yhc.imagepick.util.GlideImageLoader;
import com.ll.yhc.realattestation.presenter.MyShopMangerPresenterImpl;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.view.MyShopMangerView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

/**
 * 店铺管理
 */
public class MyShopShopManageActivity extends BaseRequestActivity implements View.OnClickListener, MyShopMangerView {

    private ImageView imgLogo;
    private ImageView shopBgImg;
    private TextView tvShopName;
    private TextView tvShopAddress;
    private TextView tvShopMobile;
    private LinearLayout layoutShopLogo;
    private LinearLayout layoutShopName;
    private LinearLayout layoutShopBg;
    private LinearLayout layoutShopAddress;
    private LinearLayout layoutShopMobile;
    private LinearLayout layoutShop;
    /**
     * Pixel edge of the square logo crop, so a picked logo comes back as an 800 by 800 image.
     */
    private int logoWidthAndHeight = 800;
    private boolean isLogo = false;

    private MyShopMangerPresenterImpl presenter;
    private SVProgressHUD svProgressHUD;

    /**
     * Read once from the intent and may be null; then the views keep their layout defaults and the
     * shop row does nothing.
     */
    private ShopBeanValues shopBeanValues;
    private ImagePicker imagePicker;
    /**
     * Measured in onCreate; the background view size and the background crop size both derive from
     * it, so both keep the same 100:46 shape.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen width must be known before the background view is sized below and before the
        // background picker is configured.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        presenter = new MyShopMangerPresenterImpl(this);
        svProgressHUD = new SVProgressHUD(this);
        Intent intent = getIntent();
        shopBeanValues = (ShopBeanValues) intent.getSerializableExtra("shopvalues");
        // initViews runs after shopBeanValues is assigned because it fills the texts from it, and
        // setListener runs after initViews because it uses the layouts found there.
        initViews();
        setListener();
        //图片选择器，设置
        initImagePicker();
        //设置背景图的高度和宽度 屏幕宽度高度的百分之46
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) shopBgImg.getLayoutParams();
        // The width leaves a 30dp margin, while the height is 46% of the full screen width; for a
        // 1080px screen the height is (int) 496.8 = 496.
        linearParams.width = screenWidth - util.dip2px(mContext, 30.0F);
        linearParams.height = (int) (screenWidth * 0.46);
        shopBgImg.setLayoutParams(linearParams);
        // ISNav shows its picker thumbnails through this Glide-backed loader, so it is registered
        // before the logo or background rows can launch the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }


    /**
     * Settings go on the shared instance returned by getInstance: single selection, cropping on,
     * camera button hidden.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setShowCamera(false);  //不显示拍照按钮
    }

    private void initViews() {
        setTitleText("店铺管理");
        imgLogo = (ImageView) findViewById(R.id.img_shop_logo);
        shopBgImg = (ImageView) findViewById(R.id.img_shop_bg);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        tvShopMobile = (TextView) findViewById(R.id.tv_shop_mobile);
        layoutShopLogo = (LinearLayout) findViewById(R.id.layout_shop_logo);
        layoutShopName = (LinearLayout) findViewById(R.id.layout_shop_name);
        layoutShopBg = (LinearLayout) findViewById(R.id.layout_shop_bg);
        layoutShopAddress = (LinearLayout) findViewById(R.id.layout_shop_address);
        layoutShopMobile = (LinearLayout) findViewById(R.id.layout_shop_mobile);
        layoutShop = (LinearLayout) findViewById(R.id.layout_shop);
        if (shopBeanValues != null) {
            tvShopName.setText(shopBeanValues.getName());
            tvShopAddress.setText(shopBeanValues.getArea());
            tvShopMobile.setText(shopBeanValues.getBind_mobile());
            // Glide is only called for non-empty URLs, so an empty logo or background keeps
            // whatever the layout shows.
            if (!TextUtils.isEmpty(shopBeanValues.getLogo())) {
                Glide.with(this).load(shopBeanValues.getLogo()).into(imgLogo);
            }
            if (!TextUtils.isEmpty(shopBeanValues.getHeader_background_image())) {
                Glide.with(this).load(shopBeanValues.getHeader_background_image()).into(shopBgImg);
            }
        }
    }

    private void setListener() {
        layoutShopLogo.setOnClickListener(this);
        layoutShopName.setOnClickListener(this);
        layoutShopBg.setOnClickListener(this);
        layoutShopAddress.setOnClickListener(this);
        layoutShopMobile.setOnClickListener(this);
        layoutShop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each request code chosen here must match the branch in onActivityResult that reads its
        // reply.
        switch (v.getId()) {
            case R.id.layout_shop_logo:
                // Logo picker: one image, 1:1 crop producing logoWidthAndHeight square pixels,
                // camera allowed; the result returns under 111.
                ISNav.getInstance().toListActivity(MyShopShopManageActivity.this,
                        new ISListConfig.Builder()
                                .multiSelect(false)
                                .rememberSelected(false)
                                .btnBgColor(Color.GRAY)
                                .btnTextColor(Color.BLUE)
                                .statusBarColor(Color.parseColor("#ffffff"))
                                .backResId(R.mipmap.icon_back_black)
                                .title("图片")
                                .titleColor(Color.BLACK)
                                .titleBgColor(Color.parseColor("#ffffff"))
                                .cropSize(1, 1, logoWidthAndHeight, logoWidthAndHeight)
                                .needCrop(true)
                                .multiSelect(false)
                                .maxNum(1)
                                .needCamera(true)
                                .build(), 111);
                break;
            case R.id.layout_shop_name:
                // Sends the current trimmed name under "shopName"; the reply is read back under
                // "shopname" with request 102.
                startActivityForResult(new Intent(MyShopShopManageActivity.this, MyShopEditNameActivity.class)
                        .putExtra("shopName", tvShopName.getText().toString().trim()), 102);
                break;

            case R.id.layout_shop_bg:
                // Background picker: a 100:46 crop output at screenWidth by 46% of it, matching
                // the view's on-screen shape, for example 1080 by 496; the result returns under
                // 222.
                ISNav.getInstance().toListActivity(MyShopShopManageActivity.this,
                        new ISListConfig.Builder()
                                .multiSelect(false)
                                .rememberSelected(false)
                                .btnBgColor(Color.GRAY)
                                .btnTextColor(Color.BLUE)
                                .statusBarColor(Color.parseColor("#ffffff"))
                                .backResId(R.mipmap.icon_back_black)
                                .title("图片")
                                .titleColor(Color.BLACK)
                                .titleBgColor(Color.parseColor("#ffffff"))
                                .needCrop(true)
                                .cropSize(100, 46, screenWidth, (int) (screenWidth * 0.46))
                                .multiSelect(false)
                                .maxNum(1)
                                .needCamera(true)
                                .build(), 222);
                break;
            case R.id.layout_shop_address:
                Intent intents = new Intent(MyShopShopManageActivity.this, ShippingAddressManagementActivity.class);
                // The address screen gets the shop area wrapped as a one-element city array, or a
                // null address when there is no shop data; type 3 is passed along.
                UserAddress address = null;
                if (shopBeanValues != null) {
                    address = new UserAddress();
                    String[] cityInfos = {shopBeanValues.getArea()};
                    address.setCity(cityInfos);
                }
                intents.putExtra("type", 3);
                intents.putExtra("UserAddress", address);
                startActivityForResult(intents, 105);
                break;

            case R.id.layout_shop_mobile:
                // Tagged "myshop" so the mobile screen knows its caller; the new number comes back
                // as "mobile" under 103.
                startActivityForResult(new Intent(this, AttNewMobileActivity.class)
                        .putExtra("tag","myshop"), 103);
                break;
            case R.id.layout_shop:
                // Without shop data there is no shop id to open, so the tap is ignored.
                if (shopBeanValues == null) {
                    break;
                }
                startActivity(new Intent(this, ShopActivity.class)
                        .putExtra("sid", shopBeanValues.getId()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; a cancelled edit or picker leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == 102) {
                String name = data.getStringExtra("shopname");
                tvShopName.setText(name);
            } else if (data != null && requestCode == 103) {
                String mobile = data.getStringExtra("mobile");
                tvShopMobile.setText(mobile);
            } else if (data != null && requestCode == 105) {
                String cityInfo = data.getStringExtra("cityInfo");
                tvShopAddress.setText(cityInfo);
            } else if (requestCode == 111) {
                List<String> stringArrayListExtra = data.getStringArrayListExtra("result");
                String logo_path = stringArrayListExtra.get(0);
                uploadlogo(logo_path);
            } else if (requestCode == 222) {
                List<String> stringArrayListExtra = data.getStringArrayListExtra("result");
                String bg_path = stringArrayListExtra.get(0);
                uploadbg(bg_path);
            }
        }
    }

    /**
     * The new logo is previewed from the local path before the upload finishes; upLoadFail does
     * not restore the old image.
     */
    private void uploadlogo(String logo_path) {
        svProgressHUD.showWithStatus("上传中...");
        //修改logo
        Glide.with(this).load(logo_path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgLogo);
        presenter.changeShopLogo(logo_path);
    }

    private void uploadbg(String bg_path) {
        svProgressHUD.showWithStatus("上传中...");
        //修改背景图
        presenter.changeShopBg(bg_path);
        Glide.with(this).load(bg_path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shopBgImg);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_shop_manage;
    }

    @Override
    public void upLoadLogoSuccess() {
        svProgressHUD.dismiss();
        ToastUtils.ToastShortMessage(this, "修改成功");
    }

    @Override
    public void upLoadFail(StatusValues values) {
        svProgressHUD.dismiss();
        ToastUtils.ToastShortMessage(this, values.getError_message());
    }
}
