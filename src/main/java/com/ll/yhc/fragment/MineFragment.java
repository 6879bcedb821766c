/*
 * Shows the signed-in user's account page: a header with nickname, avatar, VIP state and gold,
 * counters for favourites and footprints, order badges, and tiles leading to other screens.
 * onViewCreated looks up and wires the views. Each onResume then asks MineDetailsPresenterImpl for
 * the user details and shop status when logged in, and resets the header otherwise. The presenter
 * answers through the MineDetailsFragmentView callbacks, which fill the widgets, copy profile
 * fields into util, and cache the shop status that later decides where the shop tile leads. Almost
 * every click checks login first and sends a logged-out user to LoginActivity instead.
 */
package com.ll.yhc.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.activity.GoldListActivity;
import com.ll.yhc.activity.InviteFriendActivity;
import com.ll.yhc.activity.JoinActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.MyTeamActivity;
import com.ll.yhc.activity.OpenVipActivity;
import com.ll.yhc.activity.OrderCenterListActivity;
import com.ll.yhc.activity.SettingActivity;
import com.ll.yhc.activity.SettleInActivity;
import com.ll.yhc.activity.UserCenterActivity;
import com.ll.yhc.activity.UserCollectionActivity;
import com.ll.yhc.activity.UserMsgCenterActivity;
import com.ll.yhc.activity.UserTrackListActivity;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.presenter.MineDetailsPresenterImpl;
import com.ll.yhc.realattestation.activity.AttCenterActivity;
import com.ll.yhc.realattestation.activity.CommSuccessActivity;
import com.ll.yhc.realattestation.activity.MyShopActivity;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.JoinStatusValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserValues;
import com.ll.yhc.view.MineDetailsFragmentView;
import com.ll.yhc.widget.CircleImageView;

import java.io.File;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineDetailsFragmentView {
    private CircleImageView imgAvatar;
    private ImageView imgNotice;
    private ImageView img_setting;
    private TextView  shopStatusTv;

    private View myCollectLayout;
    private View layoutTrack;
    private TextView tv_collect_num;
    private TextView tv_trace_num;
    private MineDetailsPresenterImpl mineDetailsPresenter;
    private TextView wait_to_pay_text_num;//待付款数量
    private TextView shopOrderTipTv;//商品订单提示
    private TextView wait_to_send_text_num;//待发货数量
    private TextView wait_to_receive_text_num;//带收货数量
    private TextView tvUserNickName;
    private View personalLayout;
    private View myAllOrderLayout;
    private RelativeLayout waitToUseLayout;
    private RelativeLayout waitToPayLayout;
    private RelativeLayout layout_wait_to_send;
    /**
     * Last details received; v_onMineDetailsSuccess reads every displayed value from this copy
     * after storing it.
     */
    private UserValues userValues;
    private int status;
    private String reason;
    private int id;
    /**
     * Shop status from the last successful status response; it stays 0 until one arrives, so an
     * early tap on the shop tile opens SettleInActivity.
     */
    private int Gstatus;
    private int Gtype;
    /**
     * Rejection reason from the same response, forwarded only when the shop tile handles status 9.
     */
    private String Greason;
    /**
     * Set by the identity-verification callbacks: the reported status on success, -1 on failure.
     */
    private int Attstatus;
    private String Attreason;
    private String Att_Secretkey;
    private ImageView vipImg;
    private TextView vipTv;
    private TextView vipEndTimeTv;//VIP 有效期
    private TextView goldNumTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root gets no layout params from container; the fragment
        // manager attaches the returned view, not this call.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initListener registers clicks on views that only
        // initView looks up, vipImg among them.
        initView(view);
        initListener();
        initGrid(null);
        // The presenter is created once the views exist; onResume runs after this and relies on it
        // being set.
        this.mineDetailsPresenter = new MineDetailsPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so details and shop status are fetched again each
        // time the fragment resumes.
        if (util.isLogin()) {
            mineDetailsPresenter.getMineDetails();
            mineDetailsPresenter.getStatus();
        } else {
            // Logged-out header: a login/register label, the default logo, the VIP badge hidden
            // and the open-membership label; counters and badges keep whatever they last showed.
            tvUserNickName.setText("登录/注册");
            imgAvatar.setImageResource(R.drawable.logo_default);
            vipImg.setVisibility(View.GONE);
            vipTv.setText("开通会员");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initView(View view) {

        imgAvatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        imgNotice = (ImageView) view.findViewById(R.id.img_notice);
        img_setting = (ImageView) view.findViewById(R.id.img_setting);

        shopStatusTv = (TextView) view.findViewById(R.id.tv_shop_status);
        myCollectLayout = (LinearLayout) view.findViewById(R.id.layout_my_collect);
        layoutTrack = view.findViewById(R.id.layout_track);
        tv_collect_num = (TextView) view.findViewById(R.id.tv_collect_num);
        tv_trace_num = (TextView) view.findViewById(R.id.tv_trace_num);
        wait_to_pay_text_num = (TextView) view.findViewById(R.id.wait_to_pay_text_num);
        this.wait_to_send_text_num = (TextView) view.findViewById(R.id.wait_to_send_text_num);
        this.wait_to_receive_text_num = (TextView) view.findViewById(R.id.wait_to_receive_text_num);
        this.tvUserNickName = (TextView) view.findViewById(R.id.tv_nickname);
        this.personalLayout = (LinearLayout) view.findViewById(R.id.layout_personal);
        this.myAllOrderLayout = view.findViewById(R.id.layout_all_order);
        this.waitToPayLayout = (RelativeLayout) view.findViewById(R.id.layout_wait_to_pay);
        this.layout_wait_to_send = (RelativeLayout) view.findViewById(R.id.layout_wait_to_send);
        this.waitToUseLayout = (RelativeLayout) view.findViewById(R.id.layout_wait_to_receive);
        this.shopOrderTipTv = (TextView) view.findViewById(R.id.tv_shop_tip_number);
        // Interim label for a logged-out user; onResume runs after this and replaces it with the
        // login/register prompt.
        if (!util.isLogin()) {

            tvUserNickName.setText("未登录");
        }

        // Shows a locally saved avatar at once, before the network details arrive; the file name
        // is the stored mobile number plus the same _avatar_ymm suffix used as a preference key in
        // v_onMineDetailsSuccess.
        Bitmap diskBitmap = getDiskBitmap("/sdcard/" + util.getMobile() + "_avatar_ymm");
        if (diskBitmap != null) {

            imgAvatar.setImageBitmap(diskBitmap);
        } else {
            imgAvatar.setImageResource(R.drawable.logo_default);
        }
        // Some click listeners are registered here rather than in initListener; every one routes
        // to onClick.
        view.findViewById(R.id.img_my_team).setOnClickListener(this);
        view.findViewById(R.id.img_invite_user).setOnClickListener(this);
        view.findViewById(R.id.layout_my_shop).setOnClickListener(this);
        view.findViewById(R.id.layout_jiameng).setOnClickListener(this);
        vipImg = (ImageView) view.findViewById(R.id.img_vip);
        vipEndTimeTv = (TextView) view.findViewById(R.id.tv_vip_end_time);
        vipTv = (TextView) view.findViewById(R.id.tv_vip);
        vipTv.setOnClickListener(this);
        goldNumTv = (TextView) view.findViewById(R.id.tv_gold_num);
        view.findViewById(R.id.layout_gold).setOnClickListener(this);
    }

    /**
     * 加载本地图片
     *
     * @param pathString 图片路径
     * @return 文件不存在时为 null
     */
    private Bitmap getDiskBitmap(String pathString) {
        // Checks existence first, so a missing file gives null without a decode attempt;
        // decodeFile also returns null for a file it cannot decode, and the caller treats both
        // cases as no avatar.
        return new File(pathString).exists() ? BitmapFactory.decodeFile(pathString) : null;
    }

    private void initListener() {
        imgNotice.setOnClickListener(this);
        personalLayout.setOnClickListener(this);

        layoutTrack.setOnClickListener(this);

        this.myAllOrderLayout.setOnClickListener(this);
        this.waitToPayLayout.setOnClickListener(this);
        this.layout_wait_to_send.setOnClickListener(this);
        this.waitToUseLayout.setOnClickListener(this);

        myCollectLayout.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        vipImg.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatch is by view id; each branch sends a logged-out user to LoginActivity and
        // otherwise opens its target screen.
        switch (view.getId()) {
            case R.id.layout_personal:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserCenterActivity.class));
                }
                break;
            case R.id.layout_my_collect:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserCollectionActivity.class));
                }
                break;
            case R.id.layout_track:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserTrackListActivity.class));
                }
                break;
            case R.id.img_notice:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserMsgCenterActivity.class));
                }
                break;
            case R.id.img_setting:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.layout_wait_to_pay:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // OrderCenterListActivity receives the list type in the mType extra: 1 here, 4
                    // for wait-to-send, 5 for wait-to-receive, 6 for wait-to-comment and -1 for
                    // all orders.
                    startActivity(new Intent(getActivity(), OrderCenterListActivity.class).putExtra("mType", 1));
                }
                break;
            case R.id.layout_wait_to_send:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderCenterListActivity.class).putExtra("mType", 4));
                }
                break;
            case R.id.layout_wait_to_receive:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderCenterListActivity.class).putExtra("mType", 5));
                }
                break;
            case R.id.layout_wait_to_comment:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderCenterListActivity.class).putExtra("mType", 6));
                }
                break;

            case R.id.layout_all_order:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderCenterListActivity.class).putExtra("mType", -1));
                }
                break;

            case R.id.layout_gold:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), GoldListActivity.class));
                }
                break;

            case R.id.img_invite_user:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Both InviteFriendActivity and MyTeamActivity are opened with isShow set to
                    // true.
                    startActivity(new Intent(getActivity(), InviteFriendActivity.class).putExtra("isShow", true));
                }
                break;

            case R.id.img_my_team:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyTeamActivity.class).putExtra("isShow", true));
                }
                break;

            case R.id.layout_jiameng:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), JoinActivity.class));
                }
                break;

            case R.id.layout_my_shop:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The target follows the Gstatus cached by v_getStatusSuccess: 0 opens the
                    // settle-in form, 1 the verification centre with isok true, 2 the shop itself,
                    // 3 the success page, 9 the verification centre with isok false and the
                    // rejection reason, and 8 shows a locked-shop toast; any other value does
                    // nothing.
                    switch (Gstatus) {
                        case 0:
                            startActivity(new Intent(getActivity(), SettleInActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(getActivity(), AttCenterActivity.class).putExtra("isok", true));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), MyShopActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(), CommSuccessActivity.class));
                            break;
                        case 9:
                            startActivity(new Intent(getActivity(), AttCenterActivity.class).putExtra("isok", false).
                                    putExtra("from", "comm").putExtra("reason", Greason));
                            break;
                        case 8:
                            ToastUtils.toastError(getActivity(), "店铺已被锁定");
                            break;

                    }
                }
                // Refreshes the shop status after every tap, logged in or not, so the next tap and
                // the tile label use the newest value; the screen just opened was chosen from the
                // older one.
                mineDetailsPresenter.getStatus();
                break;
            case R.id.tv_vip:
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OpenVipActivity.class));
                }
                break;
        }
    }

    /**
     * 我的店铺状态
     */

    @Override
    public void getStatusSuccess(JoinStatusValue value) {
        this.status = status;
        this.reason = reason;
        this.id = id;
    }

    @Override
    public void getStatusFail(StatusValues statusValues) {
        status = -1;
    }

    /**
     * 实名认证状态
     */

    @Override
    public void getAttStatusSuccess(int Attstatus, String reason, String att_Secretkey) {
        // Stores the verification status, reason and key exactly as reported.
        this.Attstatus = Attstatus;
        this.Attreason = reason;
        this.Att_Secretkey = att_Secretkey;
    }

    @Override
    public void getAttStatusFail(StatusValues statusValues) {
        this.Attstatus = -1;
        // Toasts the server's error message; getStatusFail, by contrast, shows nothing.
        ToastUtils.toastError(getActivity(), statusValues.getError_message());
    }


    private void initGrid(UserValues userValues) {

    }





    @Override
    public void v_onMineDetailsSuccess(UserValues userValues) {
        // The whole update sits in one try block, so any exception stops the remaining widget and
        // util updates and is only printed; steps already done stay applied.
        try {
            this.userValues = userValues;
            // 设置用户名
            this.tvUserNickName.setText(userValues.getNickname());
            // Glide needs an attached activity; if the fragment is detached when the response
            // arrives, only the avatar load is skipped and the rest continues.
            if (getActivity() != null) {
                Glide.with(getActivity()).load(this.userValues.getAvatar()).asBitmap().placeholder(R.mipmap.icon_default_avatar).
                        error(R.mipmap.icon_default_avatar).into(imgAvatar);
            }
            //缓存头像地址

            PreferenceUtil.getInstance().putString(userValues.getMobile() + "_avatar_ymm", userValues.getAvatar());
            //保存ID
            util.setId(userValues.getId());
            // Counts are ints joined to an empty string to become text, e.g. 12 becomes "12".
            tv_collect_num.setText("" + this.userValues.getFav_count());
            tv_trace_num.setText("" + this.userValues.getFootprints());
            // On this page, user_level 1 means a member: the badge shows and the button reads
            // member benefits; any other level hides the badge and shows the open-membership
            // label.
            if (this.userValues.getUser_level()==1){
                vipImg.setVisibility(View.VISIBLE);
                vipTv.setText("会员权益");
            }else {
                vipImg.setVisibility(View.GONE);
                vipTv.setText("开通会员");

            }
            goldNumTv.setText(String.valueOf(this.userValues.getGold()));
            // An end time of 0 hides the expiry line; otherwise util.longToDate formats it after a
            // fixed prefix.
            if (this.userValues.getVip_end_time()==0){
                vipEndTimeTv.setVisibility(View.GONE);
            }else{
                vipEndTimeTv.setVisibility(View.VISIBLE);
                vipEndTimeTv.setText("会员到期时间: "+ util.longToDate(this.userValues.getVip_end_time()));
            }
            //邀请码
            util.setInvite_code(this.userValues.getInvite_code());
            util.setUserLevel(this.userValues.getUser_level());
            util.setMobile(this.userValues.getMobile());
            util.setNickName(this.userValues.getNickname());
            util.setGender(this.userValues.getGender());
            util.setHave_password(this.userValues.getHave_password());
            util.setHave_payment_password(this.userValues.getHave_payment_password());
            util.setAvatar(this.userValues.getAvatar());

            // The phone is stored only when the nested user exists and has a non-empty phone;
            // otherwise the value stored earlier is left as it is.
            if (this.userValues.getYunyue_user() != null && !TextUtils.isEmpty(this.userValues.getYunyue_user().getUser_phone())) {

                util.setYun_yue_no(this.userValues.getYunyue_user().getUser_phone());
            }
            // shopCount drives the shop-order badge and orderCount drives the wait-to-send badge;
            // each badge hides when its count is zero.
            int shopCount = this.userValues.getShop_paid_count();//商城
            int orderCount = this.userValues.getOrder_paid_count();//订单


            if (orderCount==0){
                wait_to_send_text_num.setVisibility(View.GONE);

            }else{
                wait_to_send_text_num.setVisibility(View.VISIBLE);
                wait_to_send_text_num.setText(String.valueOf(orderCount));
            }

            if (shopCount==0){

                shopOrderTipTv.setVisibility(View.GONE);
            }else{
                shopOrderTipTv.setVisibility(View.VISIBLE);
                shopOrderTipTv.setText(String.valueOf(shopCount));
            }


            // The sum goes to a static badge on MainActivity, e.g. shop 2 and order 3 show 5.
            // INVISIBLE keeps that badge's space in its layout, unlike the GONE used for the local
            // badges. If the static view is null, the exception lands in the catch below.
            int totalCount = shopCount + orderCount;
            if (totalCount == 0) {
                MainActivity.tv_all_order_number.setVisibility(View.INVISIBLE);
            } else {
                MainActivity.tv_all_order_number.setVisibility(View.VISIBLE);
                MainActivity.tv_all_order_number.setText(String.valueOf(totalCount));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void v_onMineDetailsFail(StatusValues statusValues) {
        try {
            // Any exception from the toast is printed rather than thrown.
            ToastUtils.ToastShortMessage(getActivity(), statusValues.getError_message());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void v_getStatusSuccess(JoinStatusValue value) {
        // Caches type, status and reason for the shop tile; only status 2 switches the label to my
        // shop, and every other status shows the settle-in label.
        this.Gtype = value.getType();
        this.Gstatus = value.getStatus();
        this.Greason = value.getReject_reason();
        if (Gstatus == 2) {
            shopStatusTv.setText("我的店铺");
        } else {
            shopStatusTv.setText("入驻");
        }
    }

    /**
     * Leaves the cached Gstatus and the tile label from the last success in place.
     */
    @Override
    public void v_getStatusFail(StatusValues statusValues) {
    }

    //权限
    public boolean checkPermission(String permission) {
        // Returns true only when the permission is already granted; it never requests it.
        if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {

            return false;
        } else {

            return true;
        }
    }

    /**
     * 回调提示授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled, and only the first result is checked. A grant opens
        // UserCenterActivity with CLEAR_TOP, which closes the activities above an existing
        // instance in the task instead of stacking another one. A denial shows a camera-permission
        // toast.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else {
                ToastUtils.ToastShortMessage(getActivity(), "相机权限被禁止");

            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void checkNewMessage(boolean hasUnreadMsg) {

    }
}
