/*
 * Drives a form screen that creates a new shop goods entry, or edits one passed in as a serialized
 * GoodsBean. onCreate reads the launch extras, fills the form when editing, and asks the delivery
 * presenter for the shop's templates. Pictures, category, delivery template, specs and detail
 * images are each chosen on a child screen, and the reply comes back through onActivityResult
 * keyed by request code. The title bar's right button checks the form, then uploads at once or,
 * when launched with isvoilation, first asks in a dialog whether to only save or to submit for
 * review. upLoadData hands every field to AddGoodsPresenterImpl, and its success or failure
 * callback ends the flow.
 */
package com.ll.yhc.realattestation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsSpecListActivity;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.imagepick.bean.ImageItemT;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.realattestation.presenter.AddGoodsPresenterImpl;
import com.ll.yhc.realattestation.presenter.MyDeliveryListPresenterImpl;
import com.ll.yhc.realattestation.values.DeliveryValues;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.realattestation.view.AddGoodsView;
import com.ll.yhc.realattestation.view.MyDeliveryListView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.GoodsSpecValue;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.banner.Banner;
import com.ll.yhc.widget.banner.GlideImageLoader;
import com.ll.yhc.widget.svprogress.SVProgressHUD;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyShopAddGoodsActivity extends BaseRequestActivity implements View.OnClickListener, AddGoodsView, MyDeliveryListView {
    /**
     * Request codes for the picture, category and delivery child screens. onActivityResult
     * switches on these same values, while the spec and detail-image screens use the literals 111
     * and 555.
     */
    private static final int IMG = 17;

    private static final int SORT = 18;
    private static final int DELIVERY = 19;
    /**
     * gid and did hold the chosen category and delivery template ids. They start empty, are set
     * from goodsBean when editing, and are replaced by child-screen results; an empty did blocks
     * submission.
     */
    private String gid = "";
    private String did = "";
    private String name = "";
    private ImageView imgGoods;
    private EditText edGoodsTitle, edGoodsDes, edGoodsPrice, edGoodsStock;
    private TextView tvGoodsSort, tvGoodsDelivery;
    private LinearLayout layout_top;
    private RelativeLayout gds_rel_one;
    private Banner goods_banner;
    /**
     * imageAll holds newly picked images and oldALL holds images already on the server, tagged
     * with the name "old" in onCreate. After showBanner runs, imageAll also carries the old
     * entries appended at its end, so the picker receives both.
     */
    private ArrayList<ImageItemT> imageAll = new ArrayList<ImageItemT>();
    private ArrayList<ImageItemT> oldALL = new ArrayList<ImageItemT>();
    private List<String> oldImgList;
    /**
     * Rebuilt by showBanner from the new picks only. Null means no picture is chosen, and an empty
     * array means only old images remain.
     */
    private File[] cardImgList;
    /**
     * Path the picker marked as the main image; upLoadData moves the matching entry to index 0 of
     * whichever list holds it.
     */
    private String mainImagePath;
    private AddGoodsPresenterImpl presenter;
    private MyDeliveryListPresenterImpl deliveryListPresenter;
    private String defaultId, defaultName;
    /**
     * Submission kind sent with the upload; it stays empty unless the confirmation dialog sets it.
     */
    private String subType = "";
    private GoodsBean goodsBean;
    private SVProgressHUD mSVProgressHUD;
    private Dialog voilationDialog;
    private int type;
    private LinearLayout layoutGoodsSort, layoutGoodsDelivery;
    private String shopName;
    private List<GoodsSpecValue> specValueList = new ArrayList<>();
    private boolean isVoilation;
    private List<FileUri> detailImageList = new ArrayList<>();
    private TextView minBuyNumberEt;

    private View miniBuyNumberLayout;

    /**
     * Value 1 shows and requires the minimum-purchase field; any other value sends 0 as the
     * minimum.
     */
    private int merchantType;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_add_goods;
    }

    /**
     * Reads the launch extras before initViews, because initViews uses type to label the right
     * button. When a goodsBean is passed, the form is filled after the views exist and the add
     * title is replaced by the edit one. Each old picture URL becomes an ImageItemT in oldALL, and
     * the call to showBanner leaves cardImgList as an empty array. The delivery list request runs
     * in both modes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddGoodsPresenterImpl(this);
        deliveryListPresenter = new MyDeliveryListPresenterImpl(this);
        mSVProgressHUD = new SVProgressHUD(this);
        shopName = getIntent().getStringExtra("shopname");
        merchantType = getIntent().getIntExtra("merchant_type", 0);
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsbean");
        type = getIntent().getIntExtra("type", -1);
        isVoilation = getIntent().getBooleanExtra("isvoilation", false);
        initViews();
        setListener();
        if (goodsBean != null) {
            detailImageList.addAll(goodsBean.getDetail_images());
            detailImageList = goodsBean.getDetail_images();
            setTitleText("编辑商品");
            edGoodsTitle.setText(goodsBean.getTitle());
            edGoodsDes.setText(goodsBean.getDesc());
            edGoodsPrice.setText(goodsBean.getPrice());
            edGoodsStock.setText(goodsBean.getStock());
            did = goodsBean.getDeliver().getId();
            gid = goodsBean.getType().getId();
            tvGoodsSort.setText(goodsBean.getType().getName());
            tvGoodsDelivery.setText(goodsBean.getDeliver().getName());
            oldImgList = goodsBean.getDetail_pics();
            minBuyNumberEt.setText(String.valueOf(goodsBean.getMin_buy_num()));
            if (oldImgList != null && oldImgList.size() > 0) {
                for (String s : oldImgList) {
                    ImageItemT imageItemT = new ImageItemT();
                    imageItemT.path = s;
                    imageItemT.name = "old";
                    oldALL.add(imageItemT);
                }
                showBanner();
            }
            specValueList = goodsBean.getGoods_sku();
        }
        // The edit path can leave specValueList null; the guard keeps a list for the spec screen
        // and for the upload.
        if (specValueList == null) {
            specValueList = new ArrayList<>();
        }
        // Asynchronous: getSuccess applies the default template when the reply arrives, which can
        // replace the did and delivery label set above.
        deliveryListPresenter.getMyDeliveryList();
        if (merchantType == 1) {
            miniBuyNumberLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // type 1 labels the right button as a next step and any other value as submit; both labels
        // run the same handler.
        if (type == 1) {
            setRightText("下一步");
        } else {
            setRightText("提交");
        }
        setTitleText("添加商品");
        miniBuyNumberLayout = findViewById(R.id.layout_mini_buy_number);
        minBuyNumberEt = (TextView) findViewById(R.id.et_mini_buy_number);
        imgGoods = (ImageView) findViewById(R.id.img_goods);
        edGoodsTitle = (EditText) findViewById(R.id.ed_goods_title);
        edGoodsDes = (EditText) findViewById(R.id.ed_goods_content);
        tvGoodsSort = (TextView) findViewById(R.id.tv_goods_sort);
        edGoodsPrice = (EditText) findViewById(R.id.ed_goods_price);
        edGoodsStock = (EditText) findViewById(R.id.ed_goods_stock);
        tvGoodsDelivery = (TextView) findViewById(R.id.tv_goods_delivery);
        layoutGoodsSort = (LinearLayout) findViewById(R.id.layout_sort);
        layoutGoodsDelivery = (LinearLayout) findViewById(R.id.layout_delivery);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        gds_rel_one = (RelativeLayout) findViewById(R.id.gds_rel_one);
        findViewById(R.id.layout_spec).setOnClickListener(this);
        // 动态设置广告显示控件的大小
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gds_rel_one.getLayoutParams();
        linearParams.width = util.getScreenWidth(mContext);
        linearParams.height = linearParams.width;
        gds_rel_one.setLayoutParams(linearParams);
        goods_banner = (Banner) findViewById(R.id.goods_banner);
        goods_banner.setScaleType(3);
        goods_banner.setBannerStyle(2);
        goods_banner.setIndicatorGravity(5);
        findViewById(R.id.tv_add_picture).setOnClickListener(this);
        findViewById(R.id.layout_detail_image).setOnClickListener(this);
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // Images are checked first, then each field in order, and only the first failure
                // is shown. On edit, cardImgList is an empty array from showBanner, so old images
                // alone pass. It is null when nothing was picked or loaded, or all were removed.
                if (cardImgList != null && (cardImgList.length > 0 || oldALL.size() > 0)) {
                    if (TextUtils.isEmpty(edGoodsTitle.getText().toString().trim())) {
                        ToastUtils.ToastShortMessage(getMContext(), "商品标题不能为空");
                    } else if (TextUtils.isEmpty(edGoodsDes.getText().toString().trim())) {
                        ToastUtils.ToastShortMessage(getMContext(), "商品描述不能为空");
                    } else if (TextUtils.isEmpty(edGoodsPrice.getText().toString().trim())) {
                        ToastUtils.ToastShortMessage(getMContext(), "商品价格不能为空");
                    } else if (TextUtils.isEmpty(edGoodsStock.getText().toString().trim())) {
                        ToastUtils.ToastShortMessage(getMContext(), "库存数量不能为空");
                    } else if (TextUtils.isEmpty(tvGoodsSort.getText().toString().trim())) {
                        ToastUtils.ToastShortMessage(getMContext(), "请选择类目");
                    } else if (TextUtils.isEmpty(did)) {
                        ToastUtils.ToastShortMessage(getMContext(), "请选择运费模板");
                    } else {
                        // Only merchants of type 1 must fill the minimum purchase; upLoadData
                        // parses it with Integer.parseInt only in that case.
                        if (merchantType == 1 && TextUtils.isEmpty(minBuyNumberEt.getText())) {
                            ToastUtils.ToastShortMessage(getMContext(), "请填写起购数量");
                        } else {
                            // With isvoilation the choice is left to showDialog, whose buttons set
                            // subType before uploading; otherwise subType stays empty.
                            if (isVoilation) {
                                showDialog();
                            } else {
                                upLoadData();
                            }
                        }
                    }
                } else {
                    ToastUtils.ToastShortMessage(getMContext(), "商品图片不能为空");
                }
            }
        });
    }

    private void setListener() {
        imgGoods.setOnClickListener(this);
        layoutGoodsSort.setOnClickListener(this);
        layoutGoodsDelivery.setOnClickListener(this);
    }

    /**
     * Each child screen is started for a result, and the request code tells onActivityResult which
     * field the reply fills. img_goods opens the picker with nothing passed in, while
     * tv_add_picture passes the current imageAll so earlier picks and old images reappear.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_goods:
                startActivityForResult(new Intent(MyShopAddGoodsActivity.this, MyShopAddGoodsPicActivity.class), IMG);
                break;
            case R.id.layout_sort:
                startActivityForResult(new Intent(MyShopAddGoodsActivity.this, MyShopAddGoodsSortActivity.class), SORT);
                break;
            case R.id.layout_delivery:
                startActivityForResult(new Intent(MyShopAddGoodsActivity.this, MyShopDeliveryModeActivity.class).putExtra("isSelect", true), DELIVERY);
                break;
            case R.id.tv_add_picture:
                Intent intent = new Intent(this, MyShopAddGoodsPicActivity.class);
                intent.putExtra("imageall", imageAll);
                startActivityForResult(intent, IMG);
                break;
            case R.id.layout_spec:
                // specValueList and detailImageList go out as Serializable extras and are replaced
                // whole by the lists that come back.
                startActivityForResult(new Intent(mContext, GoodsSpecListActivity.class).putExtra("spec", (Serializable) specValueList), 111);
                break;
            case R.id.layout_detail_image:
                startActivityForResult(new Intent(mContext, AddGoodsDetailImageActivity.class).putExtra("detail_images", (Serializable) detailImageList), 555);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress HUD, which only the presenter callbacks dismiss. goodsId stays empty for
     * a new goods and becomes the edited bean's id otherwise.
     */
    private void upLoadData() {
        // 上传
        mSVProgressHUD.showCustom();
        String goodsId = "";
        if (goodsBean != null) {
            goodsId = String.valueOf(goodsBean.getId());
        }
        // The first branch runs when new files exist, or when the array is empty and there are no
        // old images. The second covers edits that keep only old images, where cardImgList is an
        // empty array and oldALL is not empty.
        if (cardImgList != null && (cardImgList.length > 0 || oldALL.size() <= 0)) {
            boolean isMain = false;
            // Moves the main picture to the front by a single swap, so the order of the rest
            // shifts: with files [a, b, c] and main c, the array becomes [c, b, a] and isMain
            // turns true.
            if (cardImgList != null && cardImgList.length > 0) {
                for (int i = 0; i < cardImgList.length; i++) {
                    if (cardImgList[i].getPath().equals(mainImagePath)) {
                        isMain = true;
                        File temp = cardImgList[0];
                        cardImgList[0] = cardImgList[i];
                        cardImgList[i] = temp;
                        break;
                    }
                }
            }
            // When the main picture is not a new file, the same swap is tried among the old
            // images; isMain stays false and is passed along with both lists.
            if (!isMain) {
                if (oldALL != null && oldALL.size() > 0) {
                    for (int i = 0; i < oldALL.size(); i++) {
                        if (oldALL.get(i).path.equals(mainImagePath)) {
                            Collections.swap(oldALL, 0, i);
                            break;
                        }
                    }
                }
            }

            // This overload receives the new files, the old images and the isMain flag together.
            presenter.upLoadInfo(goodsId, edGoodsTitle.getText().toString().trim(),
                    edGoodsDes.getText().toString().trim(),
                    gid, edGoodsPrice.getText().toString().trim(), edGoodsStock.getText().toString().trim(),
                    did, cardImgList, oldALL, isMain, subType, specValueList, merchantType != 1 ? 0 : Integer.parseInt(minBuyNumberEt.getText().toString()), detailImageList);
        } else {
            // With no main path recorded, for example when the picker was never opened during an
            // edit, oldALL keeps its loaded order.
            if (!TextUtils.isEmpty(mainImagePath)) {
                // This loop has no break, so each entry whose path equals mainImagePath is swapped
                // to index 0 in turn.
                for (int i = 0; i < oldALL.size(); i++) {
                    if (oldALL.get(i).path.equals(mainImagePath)) {
                        Collections.swap(oldALL, 0, i);
                    }
                }
            }

            // This overload takes no file array and no isMain flag, only the old images.
            presenter.upLoadInfo(goodsId, edGoodsTitle.getText().toString().trim(),
                    edGoodsDes.getText().toString().trim(),
                    gid, edGoodsPrice.getText().toString().trim(), edGoodsStock.getText().toString().trim(),
                    did, oldALL, subType, specValueList, merchantType != 1 ? 0 : Integer.parseInt(minBuyNumberEt.getText().toString()), detailImageList);
        }
    }

    /**
     * Hides the empty-picture area and shows the banner with new picks first, then old images.
     */
    private void showBanner() {
        layout_top.setVisibility(View.GONE);
        gds_rel_one.setVisibility(View.VISIBLE);
        List lst = new ArrayList<>();
        // 新选的图片
        for (ImageItemT s : imageAll) {
            lst.add(s.path);
        }
        if (oldALL != null && oldALL.size() > 0) {
            for (ImageItemT s : oldALL) {
                lst.add(s.path);
            }
        }
        // 设置广告图片的集合
        goods_banner.setImages(lst).setImageLoader(new GlideImageLoader(R.drawable.shape_img_default)).start();
        goods_banner.setDelayTime(3000);
        goods_banner.setScaleType(6);

        // Only new picks become File objects; old images stay as paths in oldALL. With no new
        // picks the array has length 0.
        cardImgList = new File[imageAll.size()];
        for (int i = 0; i < imageAll.size(); i++) {
            String path = imageAll.get(i).path;
            File file = new File(path);
            cardImgList[i] = file;
        }
        // Appending the old items lets the picker opened from tv_add_picture show them.
        // onActivityResult replaces imageAll before every later showBanner call, so they are not
        // appended twice.
        if (oldALL != null && oldALL.size() > 0) {
            imageAll.addAll(oldALL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or a reply without data, leaves every field as it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case IMG:
                    // Both lists are replaced by what the picker returns; a missing picture list
                    // counts as empty. The banner is hidden only when both are empty.
                    imageAll = (ArrayList<ImageItemT>) data.getExtras().getSerializable("imageall");
                    if (imageAll == null) {
                        imageAll = new ArrayList<ImageItemT>();
                    }
                    oldALL = (ArrayList<ImageItemT>) data.getExtras().getSerializable("oldimglist");
                    // mainpic is null when the picker returns none; equals then matches nothing in
                    // the first upload branch, and the isEmpty check skips the second.
                    mainImagePath = data.getStringExtra("mainpic");
                    if (imageAll.size() > 0) {
                        showBanner();
                    } else {
                        if (oldALL != null && oldALL.size() > 0) {
                            showBanner();
                        } else {
                            cardImgList = null;
                            layout_top.setVisibility(View.VISIBLE);
                            gds_rel_one.setVisibility(View.GONE);
                        }
                    }
                    break;
                case SORT:
                    // The category label set here is what the submit check reads, so an empty
                    // returned name blocks submission.
                    gid = data.getStringExtra("id");
                    name = data.getStringExtra("name");
                    tvGoodsSort.setText(name);
                    break;
                case DELIVERY:
                    did = data.getStringExtra("id");
                    tvGoodsDelivery.setText(data.getStringExtra("title"));
                    break;
                // 111 and 555 must match the literal request codes used in onClick.
                case 111:
                    specValueList = (List<GoodsSpecValue>) data.getSerializableExtra("spec");
                    break;
                case 555:
                    detailImageList = (List<FileUri>) data.getSerializableExtra("detail_images");
                    break;
            }
        }
    }

    /**
     * Dismisses the HUD, opens the result screen with the saved goods and the shop name when
     * known, and finishes so going back does not return to the filled form.
     */
    @Override
    public void upLoadInfoSuccess(GoodsValues bean) {
        mSVProgressHUD.dismiss();
        Intent intent = new Intent(MyShopAddGoodsActivity.this, MyShopAddGoodsResultActivity.class);
        intent.putExtra("goods", bean);
        if (shopName != null) {
            intent.putExtra("shopname", shopName);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void upLoadInfoFail(StatusValues bean) {
        ToastUtils.ToastShortMessage(this, bean.getError_message());
        mSVProgressHUD.dismiss();
    }

    /**
     * Left empty: this screen takes no action on these callbacks.
     */
    @Override
    public void setDefaultSuccess() {

    }

    @Override
    public void setDefaultFail(StatusValues bean) {

    }

    /**
     * Scans every template and takes the one whose is_default is "1"; if several are marked, the
     * last one wins. It overwrites did and the label on each match, so an empty list or no default
     * leaves the current choice.
     */
    @Override
    public void getSuccess(ArrayList<DeliveryValues> data) {
        if (data != null && data.size() > 0) {
            for (DeliveryValues deliveryValues : data) {
                if (deliveryValues.getIs_default().equals("1")) {
                    defaultId = deliveryValues.getId();
                    defaultName = deliveryValues.getName();
                    did = defaultId;
                    tvGoodsDelivery.setText(defaultName);
                }
            }
        }
    }

    /**
     * Builds a dialog that touches outside it do not close, 80 percent of the screen wide; a
     * 1080-pixel-wide screen gives a width of 864.
     */
    private void showDialog() {
        voilationDialog = new Dialog(this, R.style.Translucent_NoTitle);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_voilation, null);
        voilationDialog.setContentView(layout);
        voilationDialog.setCanceledOnTouchOutside(false);
        Window window = voilationDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
// 获取显示区域的相关属性
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        params.width = (int) (metrics.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
//设置显示位置

        window.setGravity(Gravity.CENTER);

        //设置生效
        window.setAttributes(params);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        tvTitle.setText("确定申请提交商品？");
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText("您的商品已编辑完成，请确定商品填写的信息无误");
        TextView tvLeft = layout.findViewById(R.id.tv_left);
        tvLeft.setText("仅保存");
        // Each button sets subType before calling upLoadData, because the upload reads it when
        // calling the presenter. The left one saves only, and the right one saves and submits for
        // audit.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subType = "only_save";
                upLoadData();
                voilationDialog.dismiss();
            }
        });
        TextView tvRight = layout.findViewById(R.id.tv_right);
        tvRight.setText("申请上架");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subType = "save_audit";
                upLoadData();
                voilationDialog.dismiss();
            }
        });
        voilationDialog.show();
    }

    /**
     * Template loading failures are ignored; in add mode did then stays empty, so submission asks
     * for a template.
     */
    @Override
    public void getFail(StatusValues bean) {

    }
}
