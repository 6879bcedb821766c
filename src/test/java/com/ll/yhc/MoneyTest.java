/*
 * Robolectric tests of paid membership, gold history, the invite team and shop-owner withdrawals,
 * each driven through the app's screens. follow taps a view and next builds the screen that tap
 * started; returnTo hands a finished screen's result back to its caller, and texts gathers visible
 * text for assertions on list rows. Account state is prepared through model calls first:
 * logInAsInviter registers a friend with the inviter's code once, merchantCredited settles in,
 * approves and credits a shop owner, and withdrawnBefore files an earlier withdrawal. Withdrawal
 * tests then reach the withdrawal screen through the main screen, the shop and the income page.
 */
package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.GoldListActivity;
import com.ll.yhc.activity.InviteFriendActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.MyTeamActivity;
import com.ll.yhc.activity.OpenVipActivity;
import com.ll.yhc.activity.SelectPayWayActivity;
import com.ll.yhc.activity.UserSelectBankActivity;
import com.ll.yhc.activity.UserWithDrawActivity;
import com.ll.yhc.activity.UserWithDrawDetailsActivity;
import com.ll.yhc.activity.UserWithDrawNewAlipayActivity;
import com.ll.yhc.activity.UserWithDrawNewBankActivity;
import com.ll.yhc.activity.UserWithDrawNextActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.fragment.MineFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.realattestation.activity.MyShopActivity;
import com.ll.yhc.realattestation.activity.MyShopMyIncomeActivity;
import com.ll.yhc.realattestation.activity.WithDrawListActivity;
import com.ll.yhc.realattestation.fragment.RevenueItemFragment;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Membership, gold, team and withdrawal jobs, driven through their screens against the stand-in. */
public class MoneyTest extends AppTestBase {

    /** Taps a view and builds the screen it started. */
    static <T extends Activity> T follow(Activity from, View tap, Class<T> next) {
        tap.performClick();
        // The tap must start the screen synchronously or through posted work that the wait below
        // covers.
        return next(from, next);
    }

    /** Builds the screen the previous one started. */
    static <T extends Activity> T next(Activity from, Class<T> next) {
        // Builds with the started intent so extras such as amounts or ids reach the screen.
        return Robolectric.buildActivity(next, started(from, next)).setup().get();
    }

    /** The intent of the screen the previous one started (past the home tab's location permission request). */
    static Intent started(Activity from, Class<? extends Activity> next) {
        waitUntil(() -> {
            // Peeks so an explicit intent stays queued until the wait ends.
            Intent started = shadowOf(from).peekNextStartedActivity();
            // A componentless intent, such as a permission request, is dropped so the next poll
            // sees what follows it.
            if (started != null && started.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return started != null && started.getComponent() != null;
        });
        // Unlike MerchantShopTest.started, this takes the first explicit intent in the queue, not
        // the last.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Every text shown under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden and gone views are skipped with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            // Depth-first, so a row's texts come out in layout order.
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        // The finished screen must have called finish, or its result is not final.
        assertTrue(finished.isFinishing());
        // The finished screen's own intent is used as the request, so the caller's
        // onActivityResult matches it.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void openVipMembershipGoesUnpaid() {
        logIn("13500030001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        OpenVipActivity vip = follow(main, mine.getView().findViewById(R.id.tv_vip), OpenVipActivity.class);
        // Waits until the yearly price has loaded into the button.
        waitUntil(() -> text(vip, R.id.tv_open_vip).equals("99.00开通年卡会员"));

        TextView notice = vip.findViewById(R.id.tv_notice);
        Spanned agreement = (Spanned) notice.getText();
        // The first clickable span in the notice opens the membership agreement.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(notice);
        WebViewActivity web = next(vip, WebViewActivity.class);
        // Agreement type 2 is the membership one, titled 会员协议.
        assertEquals(SERVER.baseUrl() + "/page/agreement?type=2", web.getIntent().getStringExtra("url"));
        assertEquals("会员协议", web.getIntent().getStringExtra("title"));

        vip.findViewById(R.id.tv_open_vip).performClick();
        // Without the agreement box ticked, opening is refused with a toast and no screen.
        assertEquals("同意会员协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);
        SelectPayWayActivity pay = follow(vip, vip.findViewById(R.id.tv_open_vip), SelectPayWayActivity.class);
        assertEquals("99.00", text(pay, R.id.tv_money));
        // Chooses the layout_alipay option before paying.
        pay.findViewById(R.id.layout_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // The pay screen closes at once; its result is handed back to the membership screen.
        returnTo(vip, pay);
        // The payment fails, so the membership screen stays open and the user level stays 0.
        awaitToast("支付失败");
        assertFalse(vip.isFinishing());
        assertEquals(0, util.getUserLevel());
    }

    // ---- gold, team, invitations ----

    static final String INVITER = "13500030002", FRIEND = "13500030003";

    /** Logs in as a user whose friend registered with the user's invite code (registered once). */
    static void logInAsInviter() {
        BaseRequestModelImpl model = BaseRequestModelImpl.getInstance();
        logIn(INVITER);
        // Requesting a register code answers with JSON only while the friend is not yet
        // registered, so on later runs the registration is skipped.
        if (call(cb -> model.get_Register_Sms_Code(FRIEND, cb)).json != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", FRIEND);
            map.put("password", "123456");
            map.put("nickname", "好友0003");
            map.put("code", SERVER.lastSmsCode(FRIEND));
            // The inviter's own code, read from the server, links the friend to the inviter.
            map.put("invite_code", call(cb -> model.getMineDetails(cb)).json.optJSONObject("user").optString("invite_code"));
            assertTrue(call(cb -> model.post_Register(map, cb)).json != null);
        }
    }

    /** Drags the list by dy (up: below 0) past its end and lets go, as a user asks for more or a refresh. */
    static void pull(SmartRefreshLayout layout, float dy) {
        // Starts at y 300, moves 40 pixels in the direction of dy to pass the touch slop, then the
        // full dy; dy = -500 gives 300, 260, -200, -200.
        float[] ys = {300, 300 + Math.signum(dy) * 40, 300 + dy, 300 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 10 ms apart, all at x 100, sharing down time 0.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void goldHistoryListsTheInvitationReward() {
        logInAsInviter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoldListActivity gold = follow(main, mine(main).getView().findViewById(R.id.layout_gold), GoldListActivity.class);
        // Waits for the reward row for the invited friend's registration.
        waitUntil(() -> texts(gold.findViewById(R.id.rc_gold)).contains("邀请好友 好友0003"));
        // The one invitation so far is worth 10 gold.
        assertEquals("10", text(gold, R.id.tv_gold_num));
        assertTrue(texts(gold.findViewById(R.id.rc_gold)).contains("+10"));

        // Dragging up past the end asks for a next page, which is empty.
        pull(gold.findViewById(R.id.refreshLayout), -500);
        awaitToast("没有更多数据");
        follow(gold, gold.findViewById(R.id.tv_get_gold), InviteFriendActivity.class);
    }

    @Test
    public void myTeamListsTheInvitedFriend() {
        logInAsInviter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyTeamActivity team = follow(main, mine(main).getView().findViewById(R.id.img_my_team), MyTeamActivity.class);
        // Waits until the team count shows the one invited friend.
        waitUntil(() -> text(team, R.id.tv_team_number).equals("1"));
        assertEquals("10", text(team, R.id.tv_team_billing));
        // Lets the list lay out its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = texts(team.findViewById(R.id.rc_team));
        // The friend's mobile shows with its middle four digits masked.
        assertTrue(rows.toString(), rows.contains("好友0003") && rows.contains("135****0003"));
        follow(team, team.findViewById(R.id.btn_next), InviteFriendActivity.class);
    }

    @Test
    public void inviteFriendsShowsTheInviteCode() {
        logInAsInviter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        String code = call(cb -> BaseRequestModelImpl.getInstance().getMineDetails(cb)).json.optJSONObject("user").optString("invite_code");
        // The mine screen stores the invite code in preferences; the invite screen reads it from
        // there, so the test waits for the write.
        waitUntil(() -> code.equals(PreferenceUtil.getInstance().getString("invite_code", "")));
        InviteFriendActivity invite = follow(main, mine.getView().findViewById(R.id.img_invite_user), InviteFriendActivity.class);
        assertEquals(code, text(invite, R.id.tv_invite_code));
        follow(invite, invite.findViewById(R.id.btn_next), MyTeamActivity.class);
    }

    // ---- withdrawals ----

    static final String MERCHANT = "13500030011";

    /** Logs in as our own shop owner (settled in and approved once) and credits the amount. */
    static void merchantCredited(double credit) {
        logIn(MERCHANT);
        Map<String, Object> apply = new HashMap<>();
        for (String k : new String[]{"mobile", "lp_id_card_front", "lp_id_card_back", "business_license_pic", "other_license_pics", "area"}) {
            // The mobile field gets the merchant's number; every other field gets an upload path.
            apply.put(k, k.equals("mobile") ? MERCHANT : "upload/merchant/" + k + ".png");
        }
        // The result is not checked, so a repeat application by an already settled account does
        // not fail the setup.
        call(cb -> BaseRequestModelImpl.getInstance().applySettleIn(apply, cb));
        SERVER.approveJoin(MERCHANT);
        // Only the credit must succeed; amounts add up over tests that share this account.
        assertTrue(SERVER.reward(MERCHANT, credit));
    }

    /** A withdrawal to a bank card made earlier, as the bank-card screen sends it. */
    static void withdrawnBefore(String money, String cardNo) {
        // Type 1 is the bank-card kind used by the bank-card screen; the empty argument is the
        // field it leaves blank.
        assertTrue(call(cb -> BaseRequestModelImpl.getInstance().post_postWithDrawNext("中国银行", "北京市东城区", "王小二", cardNo,
                "", money, "提现到中国银行", 1, cb)).json != null);
    }

    /** 我的 → 我的店铺 → 我的收入 → 提现, as a shop owner reaches the withdrawal screen. */
    static UserWithDrawActivity openWithdrawal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mine(main);
        // The shop entry must read 我的店铺 before the tap, or it would open the settle-in form.
        waitUntil(() -> ((TextView) mine.getView().findViewById(R.id.tv_shop_status)).getText().toString().equals("我的店铺"));
        MyShopActivity shop = follow(main, mine.getView().findViewById(R.id.layout_my_shop), MyShopActivity.class);
        MyShopMyIncomeActivity income = follow(shop, shop.findViewById(R.id.layout_my_income), MyShopMyIncomeActivity.class);
        // Lets the income page attach its nested fragments.
        shadowOf(Looper.getMainLooper()).idle();
        View revenue = null;
        // The revenue tab holds several RevenueItemFragments; the visible one owns the withdraw
        // button.
        for (Fragment f : income.getSupportFragmentManager().findFragmentByTag("revenue").getChildFragmentManager().getFragments()) {
            if (f instanceof RevenueItemFragment && f.getView().isShown()) {
                revenue = f.getView();
            }
        }
        TextView withdrawable = revenue.findViewById(R.id.tv_withdraw_money);
        // Waits until the withdrawable amount shown matches the commission the app stored.
        waitUntil(() -> !withdrawable.getText().toString().isEmpty() && util.getCommission().equals(withdrawable.getText().toString()));
        return follow(income, revenue.findViewById(R.id.btn_with_draw), UserWithDrawActivity.class);
    }

    static UserWithDrawActivity openWithdrawal(double credit) {
        merchantCredited(credit);
        return openWithdrawal();
    }

    static void tapRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Builds a row view from the adapter, since the list may not have laid out any rows yet.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void startAWithdrawalWithASavedAccount() {
        merchantCredited(8);
        // Leaves a saved bank account for the withdrawal screen to list.
        withdrawnBefore("1.00", "6222000011112222");
        UserWithDrawActivity withdraw = openWithdrawal();
        ListView saved = withdraw.findViewById(R.id.list_data);
        waitUntil(() -> saved.getAdapter() != null && saved.getAdapter().getCount() > 0);
        // A saved account is listed as its bank name with the full card number in brackets.
        assertTrue(texts(saved.getAdapter().getView(0, null, saved)).contains("中国银行(6222000011112222)"));
        tapRow(saved, 0);
        UserWithDrawNextActivity next = next(withdraw, UserWithDrawNextActivity.class);
        // The next screen opens with the full withdrawable amount.
        assertEquals(util.getCommission(), text(next, R.id.tv_total_money));
        next.findViewById(R.id.btn_submit).performClick();
        awaitToast("提现成功");
        assertTrue(next.isFinishing());

        // The records button opens the list and leaves the withdrawal screen open.
        follow(withdraw, withdraw.findViewById(R.id.btn_next), WithDrawListActivity.class);
        // Choosing a new bank card closes the withdrawal screen behind it.
        follow(withdraw, withdraw.findViewById(R.id.layout_to_bank), UserWithDrawNewBankActivity.class);
        assertTrue(withdraw.isFinishing());
    }

    /** The server's commission is what the withdrawal screen showed, less the amount withdrawn. */
    static void assertWithdrawn(Activity screen, double amount) {
        // %.2f uses the default locale; a screen showing 12.50 with 5 withdrawn expects "7.50".
        assertEquals(String.format("%.2f", Double.parseDouble(text(screen, R.id.tv_total_money)) - amount),
                call(cb -> BaseRequestModelImpl.getInstance().getUserIncomeInfo(cb)).json.optJSONObject("account").optString("commission"));
    }

    @Test
    public void withdrawToAlipay() {
        UserWithDrawActivity withdraw = openWithdrawal(12.5);
        UserWithDrawNewAlipayActivity alipay = follow(withdraw, withdraw.findViewById(R.id.layout_to_alipay), UserWithDrawNewAlipayActivity.class);
        assertEquals(util.getCommission(), text(alipay, R.id.tv_total_money));
        type(alipay, R.id.ed_true_name, "王小二");
        alipay.findViewById(R.id.btn_submit).performClick();
        // The account number is required before the amount is checked.
        assertEquals("支付宝账号不能为空!", ShadowToast.getTextOfLatestToast());

        type(alipay, R.id.ed_alipay_no, "wang@example.com");
        alipay.findViewById(R.id.btn_submit).performClick();
        // An empty amount passes the local checks and is refused with a toast after the request.
        awaitToast("提现金额必须大于0");
        type(alipay, R.id.ed_money, "5.00");
        alipay.findViewById(R.id.btn_submit).performClick();
        awaitToast("提现成功");
        assertTrue(alipay.isFinishing());
        assertWithdrawn(alipay, 5);
    }

    @Test
    public void withdrawToABankCard() {
        UserWithDrawActivity withdraw = openWithdrawal(20);
        UserWithDrawNewBankActivity bank = follow(withdraw, withdraw.findViewById(R.id.layout_to_bank), UserWithDrawNewBankActivity.class);
        type(bank, R.id.ed_true_name, "王小二");
        type(bank, R.id.ed_bank_no, "6222001234567");
        type(bank, R.id.ed_bank_no_2, "6222001234568");
        bank.findViewById(R.id.btn_submit).performClick();
        // The card number is entered twice and both entries must match.
        assertEquals("2次输入的卡号不一致!", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.ed_bank_no_2, "6222001234567");
        bank.findViewById(R.id.btn_submit).performClick();
        // Bank area is required; the bank name is filled from the list screen instead.
        assertEquals("开户行地区不能为空!", ShadowToast.getTextOfLatestToast());

        UserSelectBankActivity banks = follow(bank, bank.findViewById(R.id.ed_bank_name), UserSelectBankActivity.class);
        ListView list = banks.findViewById(R.id.list_data);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first bank in the list is the one the name field must show afterwards.
        tapRow(list, 0);
        returnTo(bank, banks);
        assertEquals("中国工商银行", text(bank, R.id.ed_bank_name));

        bank.findViewById(R.id.ed_bank_area).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the area picker with whatever its wheels show, so the area becomes non-empty.
        tapText(picker.getWindow().getDecorView(), "确定");
        assertFalse(text(bank, R.id.ed_bank_area).isEmpty());
        type(bank, R.id.ed_money, "99999.00");
        bank.findViewById(R.id.btn_submit).performClick();
        // An amount above the commission is refused.
        awaitToast("可提现金额不足");
        type(bank, R.id.ed_money, "8.00");
        bank.findViewById(R.id.btn_submit).performClick();
        awaitToast("提现成功");
        assertTrue(bank.isFinishing());
        // The 8.00 withdrawal must come off the commission the screen showed.
        assertWithdrawn(bank, 8);
    }

    static void tapText(View root, String text) {
        // Taps every match under root, not only the first.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pickABankWithAFilter() {
        UserWithDrawActivity withdraw = openWithdrawal(1);
        UserWithDrawNewBankActivity bank = follow(withdraw, withdraw.findViewById(R.id.layout_to_bank), UserWithDrawNewBankActivity.class);
        UserSelectBankActivity banks = follow(bank, bank.findViewById(R.id.ed_bank_name), UserSelectBankActivity.class);
        ListView list = banks.findViewById(R.id.list_data);
        // Waits for the full list so the filter has several banks to narrow.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        type(banks, R.id.ed_search_content, "建设");
        // Filtering on 建设 leaves exactly one bank.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        // The chosen bank name goes back to the caller under "bank_name".
        assertEquals("中国建设银行", shadowOf(banks).getResultIntent().getStringExtra("bank_name"));
    }

    @Test
    public void withdrawalRecordsOpenEachWithdrawalsProgress() {
        merchantCredited(3);
        // Withdraws the whole 3.00 credit, leaving a record in progress.
        withdrawnBefore("3.00", "6222001234567");
        UserWithDrawActivity withdraw = openWithdrawal();
        WithDrawListActivity records = follow(withdraw, withdraw.findViewById(R.id.btn_next), WithDrawListActivity.class);
        RecyclerView list = records.findViewById(R.id.withdraw_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 holds the newest withdrawal.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(newest).containsAll(Arrays.asList("3.00元", "申请中")));

        UserWithDrawDetailsActivity details = follow(records, newest, UserWithDrawDetailsActivity.class);
        waitUntil(() -> !text(details, R.id.tv_to).isEmpty());
        // The detail page shows only the card's last four digits: 6222001234567 gives 4567.
        assertEquals("中国银行(尾号4567)", text(details, R.id.tv_to));
        assertEquals("¥3.00", text(details, R.id.tv_withdraw_money));
        // The final amount equals the requested 3.00.
        assertEquals("¥3.00", text(details, R.id.tv_end_money));
    }

    @Test
    public void reviewedWithdrawalsShowTheirOutcome() {
        merchantCredited(2);
        withdrawnBefore("2.00", "6222009999");
        // The earlier withdrawal is rejected before the second is filed.
        assertTrue(SERVER.reviewWithdrawal(MERCHANT, false));
        withdrawnBefore("2.00", "6222008888");
        // The second, newer withdrawal is approved, so it shows first in the list.
        assertTrue(SERVER.reviewWithdrawal(MERCHANT, true));
        UserWithDrawActivity withdraw = openWithdrawal();
        WithDrawListActivity records = follow(withdraw, withdraw.findViewById(R.id.btn_next), WithDrawListActivity.class);
        RecyclerView list = records.findViewById(R.id.withdraw_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("已完成"));
        View rejected = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(rejected).contains("已拒绝"));

        UserWithDrawDetailsActivity details = follow(records, rejected, UserWithDrawDetailsActivity.class);
        waitUntil(() -> !text(details, R.id.tv_to).isEmpty());
        // The rejected record's detail page shows its end status as 被驳回.
        assertEquals("被驳回", text(details, R.id.tv_end_status));
        // The card ending 9999 confirms this is the rejected withdrawal.
        assertEquals("中国银行(尾号9999)", text(details, R.id.tv_to));
    }
}
