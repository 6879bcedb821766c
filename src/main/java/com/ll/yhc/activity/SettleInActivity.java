/*
 * Collects a merchant settle-in application: phone, address, a type chosen in a dialog, two ID
 * card photos taken through CameraActivity and two images picked through the ISNav gallery.
 * onClick starts each capture or pick with its own request code (111, 222, 333, 444), and
 * onActivityResult uses the same codes to store the picked path and show a preview. On save the
 * fields are checked in a fixed order. The four files are then uploaded in a fixed order, the
 * returned URIs are mapped to request parameters by index, and applySettleIn is posted. The
 * progress HUD stays up from the start of the upload until one of the callbacks ends it.
 */
package com.ll.yhc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gamerole.orcameralib.CameraActivity;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.dialog.SettleInTypeChooseDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 入驻申请
 */
public class SettleInActivity extends BaseRequestActivity implements View.OnClickListener {

    /**
     * Each image view is both a tap target that starts a capture or pick and the place where its
     * result is previewed.
     */
    private ImageView faceImg,backImg,licenseImg,certificateImg;

    /**
     * The two ID paths are assigned before the camera opens, so a non-null value does not mean a
     * photo exists. licensePath and certificatePath are set only after a successful pick.
     */
    private String zhengmian,fanmian,licensePath,certificatePath;
    private  ISListConfig config ;
    private SVProgressHUD progressHUD;
    /**
     * Starts at 0. The value 1 picks the trademark certificate label and placeholder, and any
     * other value picks the authorization letter. It is given to the dialog as the current choice
     * and sent as "type".
     */
    private int type;
    private String factoryMoney,merchantMoney;

    private EditText phoneEt,addressEt;
    private TextView typeTv,certificateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        factoryMoney  = intent.getStringExtra("factory_money");
        merchantMoney = intent.getStringExtra("merchant_money");

        typeTv =  findViewById(R.id.tv_settle_in_type);
        phoneEt = findViewById(R.id.et_phone);
        addressEt = findViewById(R.id.et_address);
        phoneEt = findViewById(R.id.et_phone);
        faceImg = findViewById(R.id.img_id_card_face);
        backImg = findViewById(R.id.img_id_card_back);
        licenseImg = findViewById(R.id.img_business_license);

        faceImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        licenseImg.setOnClickListener(this);

        findViewById(R.id.tv_save).setOnClickListener(this);

        certificateTv = findViewById(R.id.tv_certificate);
        certificateImg = findViewById(R.id.img_certificate);
        certificateImg.setOnClickListener(this);
        // Single selection with at most one image, camera allowed and no cropping. The license and
        // certificate picks share this config and differ only by request code.
        config = new ISListConfig.Builder()
                    .multiSelect(false)
                    .rememberSelected(false)
                    .btnBgColor(Color.GRAY)
                    .btnTextColor(Color.BLUE)
                    .statusBarColor(Color.parseColor("#ffffff"))
                    .backResId(R.mipmap.icon_back_white)
                    .title("图片")
                    .titleColor(Color.BLACK)
                    .titleBgColor(Color.parseColor("#ffffff"))
                    .cropSize(1, 1, 200, 200)
                    .needCrop(false)
                    .multiSelect(false)
                    .maxNum(1)
                    .needCamera(true)
                    .build();

        findViewById(R.id.layout_settle_in_type).setOnClickListener(this);

        setTitleText("入驻");
        progressHUD = new SVProgressHUD(mContext);
        // The loader is registered on the ISNav singleton in onCreate, so it is in place before
        // any tap reaches toListActivity.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_settle_in;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_id_card_face: {
                // The path is in the app's external "ID" directory with a millisecond timestamp
                // prefix, so each tap names a new file. If the capture is cancelled, the field
                // still points at a file that was never written.
                zhengmian = getExternalFilesDir("ID").getAbsolutePath() + "/" + System.currentTimeMillis() + "zheng.png";
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath", zhengmian);
                intent.putExtra("contentType", "IDCardFront");
                // Request code 111 is matched in onActivityResult to preview this photo.
                startActivityForResult(intent,111);
                break;
            }
            case R.id.img_id_card_back: {
                fanmian = getExternalFilesDir("ID").getAbsolutePath() + "/" + System.currentTimeMillis() + "fan.png";
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath", fanmian);
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent,222);
                break;
            }
            case R.id.img_business_license:
                // Codes 333 and 444 tell the two gallery picks apart, because they share one
                // config.
                ISNav.getInstance().toListActivity(this, config, 333);
                break;
            case R.id.img_certificate:
                ISNav.getInstance().toListActivity(this, config, 444);

                break;
            case R.id.layout_settle_in_type:
                // The dialog receives the current type so it can preselect it. On a choice, the
                // label text follows the type, and the placeholder is swapped only while no
                // certificate is picked, so a chosen image is never overwritten.
                new SettleInTypeChooseDialog(mContext, this.type, new SettleInTypeChooseDialog.Delegate() {
                    @Override
                    public void choose(int type,String typeName) {

                        SettleInActivity.this.type = type;
                        SettleInActivity.this.typeTv.setText(typeName);
                        SettleInActivity.this.certificateTv.setText(SettleInActivity.this.type == 1? "商标证书":"授权书");
                        if(certificatePath == null){
                            SettleInActivity.this.certificateImg.setImageResource((SettleInActivity.this.type == 1)?R.mipmap.img_sbzs:R.mipmap.img_sqs);
                        }
                    }
                }).show();
                break;
            case R.id.tv_save:
                // The checks run in order, and the first failure shows its toast and returns, so
                // the user sees one message at a time.
                if(TextUtils.isEmpty(phoneEt.getText().toString())){
                    ToastUtils.toastError(mContext,"请输入电话");
                    return;
                }
                if(TextUtils.isEmpty(addressEt.getText().toString())){
                    ToastUtils.toastError(mContext,"请输入地址");
                    return;
                }

                // An existence check is needed for the ID photos because their paths are set
                // before the camera runs.
                if(zhengmian == null || !new File(zhengmian).exists()){
                    ToastUtils.toastError(mContext,"请上传身份证正面");
                    return;
                }
                if(fanmian == null || !new File(fanmian).exists()){
                    ToastUtils.toastError(mContext,"请上传身份证反面");
                    return;
                }
                if(licensePath == null){
                    ToastUtils.toastError(mContext,"请上传营业执照");
                    return;
                }
                if(certificatePath == null){
                    ToastUtils.toastError(mContext,"请上传" + (this.type == 1? "商标证书":"授权书"));
                    return;
                }
                // Every upload and request callback below dismisses this HUD.
                progressHUD.show();
                // The order of this list fixes the indexes that uploadSuccess reads: 0 front, 1
                // back, 2 license, 3 certificate.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(zhengmian);
                paths.add(fanmian);
                paths.add(licensePath);
                paths.add(certificatePath);
                //上传图片
                FilesUploadLogic.getInstance().uploadMultiFiles(paths, "merchant", new FilesUploadLogic.UploadMultiFilesCallback() {
                    @Override
                    public void uploadFailed(String str) {
                        progressHUD.dismiss();
                        ToastUtils.toastError(mContext,str);
                    }

                    @Override
                    public void uploadSuccess(List<FileUri> fileUris) {
                        //提交入驻申请
                        Map<String,Object> params = new HashMap<>();
                        // Sent as an int; it is still 0 if the type dialog was never used.
                        params.put("type",type);
                        // Phone and address are read again when the upload finishes, so edits made
                        // during the upload are what gets submitted.
                        params.put("mobile",phoneEt.getText().toString());

                        // Assumes the URIs come back in the same order as paths. The certificate
                        // at index 3 is sent as other_license_pics.
                        params.put("lp_id_card_front",fileUris.get(0).getUri());
                        params.put("lp_id_card_back",fileUris.get(1).getUri());
                        params.put("business_license_pic",fileUris.get(2).getUri());
                        params.put("other_license_pics",fileUris.get(3).getUri());
                        params.put("area",addressEt.getText().toString());

                        BaseRequestModelImpl.getInstance().applySettleIn(params, new HttpRequestCallBack() {
                            @Override
                            public void onError(StatusValues status) {
                                progressHUD.dismiss();
                                ToastUtils.toastError(mContext,status.getError_message());
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                progressHUD.dismiss();
                                ToastUtils.toastError(mContext,"提交入驻申请成功");
                                // The screen closes only on success; on error it stays open with
                                // every input kept.
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the fields and previews keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    Glide.with(mContext).load(zhengmian).into(faceImg);
                    break;
                case 222:
                    Glide.with(mContext).load(fanmian).into(backImg);
                    break;
                case 333:
                    // ISNav returns the selection under "result". With maxNum 1, the first entry
                    // is the picked image.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    licensePath = pathList.get(0);
                    Glide.with(mContext).load(licensePath).into(licenseImg);
                    break;
                case 444:
                    List<String> pathList1 = data.getStringArrayListExtra("result");
                    certificatePath = pathList1.get(0);
                    Glide.with(mContext).load(certificatePath).into(certificateImg);
                    break;
            }

        }
    }
}
