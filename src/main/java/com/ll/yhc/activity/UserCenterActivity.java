/*
 * Shows the signed-in user's profile (avatar, nickname, gender, mobile) from the values stored in
 * util, and sends each row tap to an editor screen or to the image selector. Editors open with
 * startActivityForResult under codes 11, 22 and 33. onActivityResult rereads the matching stored
 * value rather than the returned intent, so a label only changes if the editor stored something
 * new. An avatar pick arrives under code 111 and is uploaded through UploadAvatarPresenterImpl.
 * The result comes back through the UpLoadAvatarView callbacks, which close the progress dialog
 * opened before the upload. Logout clears the stored session and starts the login screen.
 */
package com.ll.yhc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.imagepick.ImagePicker;
import com.ll.yhc.imagepick.bean.ImageItemT;
import com.ll.yhc.imagepick.ui.ImageGridActivity;
import com.ll.yhc.imagepick.util.GlideImageLoader;
import com.ll.yhc.presenter.UploadAvatarPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UpLoadAvatarView;
import com.ll.yhc.widget.CircleImageView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

public class UserCenterActivity extends BaseRequestActivity implements View.OnClickListener,UpLoadAvatarView {

    private CircleImageView imgAvatar;
    private TextView tvNickName,tvSex,tvMobile,btnLogout,tv_login_psw_des;
    private LinearLayout userAvatarLayout,userNickNameLayout,userSexLayout,userAddressLayout,userMobileLayout,userLoginPswLayout;

    private boolean progressShow;
    private ProgressDialog pd= null;
    private String date = "";
    /**
     * Local path of the picked avatar, kept so the success callback can show that same file in the
     * avatar view.
     */
    private String filepath = "";
    /**
     * Numeric form (0, 1 or 2) of the stored gender string, sent to UserEditSexActivity as the
     * "gender" extra.
     */
    private int gender;
    private String avatarUrl = "";
    private UploadAvatarPresenterImpl uploadAvatarPresenter;
    private PopupWindows popupWindows;
    //imagePicker 调用相册用
    private ImagePicker imagePicker;
    private ArrayList<ImageItemT> images = new ArrayList<>();
    private ArrayList<ImageItemT> imageAll = new ArrayList<>();
    /**
     * Image selector settings for the avatar row: a single image, a camera tile first, no
     * cropping. Built in onCreate and used with request code 111.
     */
    ISListConfig config;
    /**
     * Set in onCreate and never cleared here; UserEditLoginPswActivity reads it to finish this
     * screen after a password change.
     */
    public static UserCenterActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        //imagePicker 调用相册部分
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);

        // The presenter reports back through this activity's v_onSaveAvatarSuccess and
        // v_onSaveAvatarFail, so the activity itself is passed as the view.
        uploadAvatarPresenter = new UploadAvatarPresenterImpl(this);
        initViews();
        setListener();

        config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”和“取消”按钮的背景色
                .btnBgColor(Color.GRAY)
                // “确定”和“取消”按钮的文字颜色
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
                // 裁剪大小。
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // Gives the selector a Glide-based loader for its thumbnails; it runs in onCreate, so it
        // is in place before any avatar tap opens the list.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });

    }

    private void initViews(){
        setTitleText("用户信息");
        imgAvatar = (CircleImageView) findViewById(R.id.img_user_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_user_nick_name);
        tvSex = (TextView) findViewById(R.id.tv_user_sex);
        tvMobile = (TextView) findViewById(R.id.tv_user_mobile);
        btnLogout = (TextView) findViewById(R.id.btn_logout);
        tv_login_psw_des = (TextView) findViewById(R.id.tv_login_psw_des);

        // A have_password of 0 means no login password is set yet, so the hint row is shown; any
        // other value hides it.
        if (util.getHave_password() == 0){
            tv_login_psw_des.setVisibility(View.VISIBLE);
        }else{
            tv_login_psw_des.setVisibility(View.GONE);
        }

        userAvatarLayout = (LinearLayout) findViewById(R.id.layout_user_avatar);
        userNickNameLayout = (LinearLayout) findViewById(R.id.layout_user_nick_name);
        userSexLayout = (LinearLayout) findViewById(R.id.layout_user_sex);
        userAddressLayout = (LinearLayout) findViewById(R.id.layout_user_address);
        userMobileLayout = (LinearLayout) findViewById(R.id.layout_user_mobile);
        userLoginPswLayout = (LinearLayout) findViewById(R.id.layout_user_login_psw);


        // The load only starts when a URL is stored; if the load fails, the default avatar image
        // is shown.
        if (!TextUtils.isEmpty(util.getAvatar())){
            Glide.with(this)
                    .load(util.getAvatar())
                    .asBitmap()
                    .placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar)
                    .into(imgAvatar);
        }
        tvNickName.setText(util.getNickName());
        tvMobile.setText(util.getMobile());
        // Maps the stored string to a label and code: "1" gives 男 and 1, "2" gives 女 and 2, while
        // "0" and anything else, including null, give 保密 and 0.
        if (TextUtils.equals(util.getGender(),"1")){
            tvSex.setText("男");
            gender = 1;
        }else if (TextUtils.equals(util.getGender(),"2")){
            tvSex.setText("女");
            gender = 2;
        }else if (TextUtils.equals(util.getGender(),"0")){
            tvSex.setText("保密");
            gender = 0;
        }else{
            tvSex.setText("保密");
            gender = 0;
        }
    }

    private void setListener() {
        userAvatarLayout.setOnClickListener(this);
        userNickNameLayout.setOnClickListener(this);
        userSexLayout.setOnClickListener(this);
        userAddressLayout.setOnClickListener(this);
        userMobileLayout.setOnClickListener(this);
        userLoginPswLayout.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The connectivity check runs before the switch, so with no network every row, logout
        // included, only shows the toast.
        if (!util.isNetWorkConnected(this)){
            ToastUtils.ToastShortMessage(this, "无法连接网络，请检查网络设置");
            return;
        }
        switch (v.getId()){
            case R.id.layout_user_avatar:
                // Request code 111 is the one onActivityResult treats as an avatar pick.
                ISNav.getInstance().toListActivity(this, config, 111);
                break;
            case R.id.layout_user_nick_name:
                // The current label text is passed as "nick_name"; the editor puts it in its field
                // with the cursor at the end.
                startActivityForResult(new Intent(this, UserEditInformationActivity.class).putExtra("nick_name",tvNickName.getText().toString().trim()),11);
                break;
            case R.id.layout_user_sex:
                startActivityForResult(new Intent(this, UserEditSexActivity.class).putExtra("gender",gender),22);
                break;
            case R.id.layout_user_address:
                startActivity(new Intent(this, UserAddressListActivity.class).putExtra("nick_name",tvNickName.getText().toString().trim()));
                break;
            case R.id.layout_user_mobile:
                // Changing the mobile number is blocked until a login password exists, the same
                // flag that controls the hint row.
                if(util.getHave_password() == 0){
                    ToastUtils.ToastShortMessage(this,"请先设置优好材登录密码");
                    return;
                }
                startActivityForResult(new Intent(this, UserBindNewMobileActivity.class),33);
                break;
            case R.id.layout_user_login_psw:
                // The flag travels as an extra, but UserEditLoginPswActivity decides between
                // setting and changing from PreferenceUtil.
                startActivity(new Intent(this, UserEditLoginPswActivity.class).putExtra("have_password",util.getHave_password()));
                break;
            case R.id.btn_logout:
                logout();
                break;

        }
    }

    /**
     * Resets each stored session field to its empty value (empty strings, 0, false, -1 for the two
     * times) before leaving for the login screen.
     */
    private void logout(){
        util.setToken("");
        util.setId(0);
        util.setInvite_code("");
        util.setMobile("");
        util.setNickName("");
        util.setLoginType("");
        util.setGender("0");
        util.setHave_password(0);
        util.setHave_payment_password(0);
        util.setAvatar("");
        util.setYun_yue_no("");
        util.setIsLogin(false);
        util.setAfterCurentsTimes(-1l);
        util.setAfterLogInTime(-1l);
        getMyApplication().close();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // The login screen starts as a new task; this activity is not finished here.
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isNew", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11, 22 and 33 refresh without checking resultCode, so a cancelled editor simply
        // redisplays the unchanged stored value.
        switch (requestCode){
            case 11:
                 tvNickName.setText(util.getNickName());
                 break;
            case 22:
                if (TextUtils.equals(util.getGender(),"1")){
                    tvSex.setText("男");
                    gender = 1;
                }else if (TextUtils.equals(util.getGender(),"2")){
                    tvSex.setText("女");
                    gender = 2;
                }else if (TextUtils.equals(util.getGender(),"0")){
                    tvSex.setText("保密");
                    gender = 0;
                }else{
                    gender = 0;
                    tvSex.setText("保密");
                }
                break;

                case 33:
                    tvMobile.setText(util.getMobile());
                break;

            case 111:
                // A cancelled pick skips the upload, so no progress dialog is created.
                if (resultCode == RESULT_OK){
                    pd =new ProgressDialog(this);
                    pd.show();
                    // With maxNum(1) the "result" list holds one path, and only its first entry is
                    // used.
                    ArrayList<String> filePaths = data.getStringArrayListExtra("result");
                    filepath = filePaths.get(0);

                    // The dialog stays up until one of the two presenter callbacks dismisses it.
                    uploadAvatarPresenter.onUploadAvatar(new File(filepath));
                }
                break;

        }

    }

    @Override
    public void v_onSaveAvatarSuccess() {
        pd.dismiss();
        // The view shows the local file just uploaded, not a URL returned by the server.
        Glide.with(mContext).load(filepath).into(imgAvatar);

        ToastUtils.ToastShortMessage(getMContext(),"上传成功！");
    }

    @Override
    public void v_onSaveAvatarFail(StatusValues values) {
        pd.dismiss();
        try {
            // A failure to show the server's message is caught and printed, so this callback never
            // throws.
            ToastUtils.ToastShortMessage(this,values.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide.with(Activity) has to be called on the main thread and not on a finishing or
        // destroyed activity; isDestroyed() is already true here, so the pause is skipped then.
        if (Util.isOnMainThread() && !isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
    }

    //照片 选择弹窗
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.dialog_picture, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.layout_bottom);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Because it takes no focus and ignores outside touches, it closes only through
            // back_view or one of the three buttons.
            setFocusable(false);
            setOutsideTouchable(false);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.dialog_modif_1);
            Button bt2 = (Button) view.findViewById(R.id.dialog_modif_2);
            Button bt3 = (Button) view.findViewById(R.id.dialog_modif_3);
            View cs = view.findViewById(R.id.back_view);
            cs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            //相机
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserCenterActivity.this, ImageGridActivity.class);
                    // The TAKE extra makes ImageGridActivity open the camera directly instead of
                    // the grid.
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, 100);
                    dismiss();
                }
            });
            //从相册获取
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserCenterActivity.this, ImageGridActivity.class);
                    // The album path passes the images held in imageAll under the IMAGES extra.
                    intent.putExtra("IMAGES",imageAll);
                    startActivityForResult(intent, 100);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_center;
    }
}
