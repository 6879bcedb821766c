/*
 * Drives a merchant's order and income screens in Robolectric, with each test first creating a
 * paid order through paidOrder and then working through the activities and fragments. The helpers
 * switch the logged-in account with logIn, and those that act as the buyer log the merchant back
 * in before returning, so later steps depend on that order of calls. The static field amount is
 * written by paidOrder and read by assertions later in the same test. Screens are reached by
 * clicking a view and following the started intent, and quiet is called after each step before any
 * view is read.
 */
package com.ll.yhc;

import static com.ll.yhc.MerchantGoodsTest.goods;
import static com.ll.yhc.MerchantGoodsTest.goodsMerchant;
import static com.ll.yhc.MerchantShopTest.awaitToastWhenQuiet;
import static com.ll.yhc.MerchantShopTest.click;
import static com.ll.yhc.MerchantShopTest.follow;
import static com.ll.yhc.MerchantShopTest.myShop;
import static com.ll.yhc.MerchantShopTest.started;
import static com.ll.yhc.MerchantShopTest.tapInDialog;
import static com.ll.yhc.MerchantShopTest.text;
import static com.ll.yhc.MerchantShopTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.UserWithDrawActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.realattestation.activity.MyShopActivity;
import com.ll.yhc.realattestation.activity.MyShopMyIncomeActivity;
import com.ll.yhc.realattestation.activity.MyShopOrderDetailsActivity;
import com.ll.yhc.realattestation.activity.MyShopOrderManageActivity;
import com.ll.yhc.realattestation.activity.ProfitDetailsActivity;
import com.ll.yhc.realattestation.activity.SearchGoodsListActivity;
import com.ll.yhc.realattestation.activity.ShopOrderSearchActivity;
import com.ll.yhc.realattestation.fragment.ProfitViewPagerFragment;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.utils.MD5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The merchant's order and income jobs: a buyer's paid order, shipped and counted, against the stand-in. */
public class MerchantOrderTest extends AppTestBase {

    /** What the buyer paid for the last order placed by paidOrder. */
    static String amount;

    /**
     * The merchant's shop sells a goods item; a buyer of one's own orders two (with a remark), pays
     * by WeChat and the payment provider confirms. The merchant is logged in again; answers the order number.
     */
    static String paidOrder(String merchant, String buyer, String title) throws Exception {
        // The goods item is created while the merchant's account is still in use, before the
        // switch to the buyer.
        String gid = goods(title, goodsMerchant(merchant), "50");
        logIn(buyer);
        BaseRequestModelImpl model = BaseRequestModelImpl.getInstance();
        // A delivery address is saved for the buyer, since order creation below needs an address
        // id.
        assertNotNull(call(cb -> model.post_EditAddress("371324", "文化路 9 号", "李四", buyer, cb)).json);
        // Index 0 is taken, which is the address just saved as long as the buyer had none before;
        // each test passes its own buyer number.
        String address = call(model::get_AddressList).json.getJSONArray("address_list").getJSONObject(0).getString("id");
        // The "2" is the quantity that the order list later shows as 共2件商品, and the remark is the
        // one the details screen is checked against.
        JSONObject order = call(cb -> model.get_CreateOrder("goods", null, 0, 0, null, null, gid, null, "2", null, address, "轻拿轻放", 0, cb))
                .json.getJSONObject("order");
        String no = order.getString("no");
        // Kept in a static field so income and details assertions can compare against it; each
        // call overwrites it.
        amount = order.getString("amount_money");
        // The pay request alone is not relied on to settle the order; SERVER.markPaid must also
        // report success for this order number.
        assertNotNull(call(cb -> model.payOrder(no, "22", "", cb)).json);
        assertTrue(SERVER.markPaid(no));
        // Leaves the merchant logged in, which every caller expects when it opens the shop screens
        // next.
        logIn(merchant);
        return no;
    }

    /** A page of a pager whose pages are fragments. */
    static View page(View pager, int index) {
        // Throws ClassCastException if the view is not a ViewPager backed by a
        // FragmentPagerAdapter, and yields null if the fragment has no view yet, so call it only
        // after the screen has been built and quiet has run.
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(index);
        return page.getView();
    }

    /**
     * Opens the order management screen from the shop screen's tile and lets it load before
     * returning.
     */
    static MyShopOrderManageActivity orderManage(MyShopActivity shop) {
        click(shop, R.id.layout_order_manage);
        MyShopOrderManageActivity manage = follow(shop, MyShopOrderManageActivity.class);
        quiet();
        return manage;
    }

    /**
     * Switches to the buyer only for the confirmation, then back to the account given as the third
     * argument; callers ship the order first.
     */
    static void buyerConfirmsReceipt(String buyer, String no, String merchant) {
        logIn(buyer);
        assertNotNull(call(cb -> BaseRequestModelImpl.getInstance().confirmReceipt(no, cb)).json);
        logIn(merchant);
    }

    /**
     * Unlike buyerConfirmsReceipt it leaves the buyer logged in, so tests call it as their last
     * step.
     */
    static String buyerSeesStatus(String buyer, String no) throws Exception {
        logIn(buyer);
        return call(cb -> BaseRequestModelImpl.getInstance().getUserOrderDetail(no, 0, cb)).json.getJSONObject("order").getString("status");
    }

    @Test
    public void shipAPaidOrderFromTheOrderList() throws Exception {
        String no = paidOrder("13500040021", "13500040022", "沂蒙小米 J93");
        MyShopActivity shop = myShop().get();
        // The shop screen's order counter reflects the single paid order.
        assertEquals("1", text(shop, R.id.tv_order_number));
        MyShopOrderManageActivity manage = orderManage(shop);
        // Each tab counter is checked: the order appears only under the to-ship count.
        assertEquals("0", text(manage, R.id.order_dfk));
        assertEquals("1", text(manage, R.id.order_dfh));
        assertEquals("0", text(manage, R.id.order_yfh));
        // Page 1 of the pager is the to-ship list whose count order_dfh shows.
        ListView toShip = page(manage.findViewById(R.id.order_viewpagering), 1).findViewById(R.id.item_list_order);
        View row = toShip.getAdapter().getView(0, null, toShip);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("共2件商品", ((TextView) row.findViewById(R.id.tv_total_num)).getText().toString());
        // Cancelling the dialog must leave the order in the list; only the second tap, confirmed,
        // ships it.
        row.findViewById(R.id.tv_opt).performClick();
        tapInDialog("取消");
        assertEquals(1, toShip.getAdapter().getCount());
        row.findViewById(R.id.tv_opt).performClick();
        tapInDialog("确定");
        awaitToastWhenQuiet("发货成功!");
        quiet();
        // After the ship request settles the to-ship counter drops from 1 to 0.
        assertEquals("0", text(manage, R.id.order_dfh));
        // The buyer's own view of the order is checked as well, so the change is shown to reach
        // the order itself and not only the merchant's screen.
        assertEquals("5", buyerSeesStatus("13500040022", no));
    }

    @Test
    public void shipAnOrderFromItsDetails() throws Exception {
        String no = paidOrder("13500040023", "13500040024", "兰陵大蒜 J94");
        MyShopOrderManageActivity manage = orderManage(myShop().get());
        ListView toShip = page(manage.findViewById(R.id.order_viewpagering), 1).findViewById(R.id.item_list_order);
        // Tapping the row's root opens the details screen rather than the ship action.
        toShip.getAdapter().getView(0, null, toShip).findViewById(R.id.layout_root).performClick();
        MyShopOrderDetailsActivity details = follow(manage, MyShopOrderDetailsActivity.class);
        quiet();
        assertEquals(no, text(details, R.id.tv_order_no));
        assertEquals("李四", text(details, R.id.tv_user_name));
        // The street line saved in paidOrder is shown after a province, city and county prefix.
        assertEquals("山东省临沂市兰陵县文化路 9 号", text(details, R.id.tv_user_address));
        assertEquals("轻拿轻放", text(details, R.id.tv_remark));
        assertEquals("微信App", text(details, R.id.tv_order_pay));
        // The total is the server's amount_money with a ¥ prefix.
        assertEquals("¥" + amount, text(details, R.id.tv_total_order_money));
        assertEquals("待发货", text(details, R.id.tv_paystatus));
        click(details, R.id.btn_order_right);
        tapInDialog("确定");
        awaitToastWhenQuiet("发货成功!");
        assertEquals("待收货", text(details, R.id.tv_paystatus));
        // After shipping the bottom action bar is hidden, so the ship button cannot be pressed
        // again.
        assertEquals(View.GONE, details.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("5", buyerSeesStatus("13500040024", no));
    }

    @Test
    public void searchShopOrdersAndShipOne() throws Exception {
        paidOrder("13500040025", "13500040026", "临沂糁汤 J95");
        MyShopOrderManageActivity manage = orderManage(myShop().get());
        click(manage, R.id.line_search);
        ShopOrderSearchActivity search = follow(manage, ShopOrderSearchActivity.class);
        // A keyword of only spaces is refused with a toast and no search screen opens.
        type(search, R.id.ed_content, "  ");
        click(search, R.id.btn_search);
        assertEquals("关键词不能为空", toast());
        // A part of the goods title is enough to find the order.
        type(search, R.id.ed_content, "糁汤");
        click(search, R.id.btn_search);
        SearchGoodsListActivity results = follow(search, SearchGoodsListActivity.class);
        quiet();
        ListView list = results.findViewById(R.id.list_goods);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_opt).performClick();
        tapInDialog("确定");
        // This screen's toast has no exclamation mark, unlike the list and details screens.
        awaitToastWhenQuiet("发货成功");
        quiet();
        // The row is rebuilt from the adapter because the one clicked earlier is not relied on to
        // show the new status.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待收货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        results.recreate(); // turning the phone keeps the screen up
        quiet();
    }

    /** The income screen, from the shop screen's 我的收入 tile. */
    static MyShopMyIncomeActivity income() {
        // Goes through the shop screen's income tile and lets the income screen load before
        // returning.
        MyShopActivity shop = myShop().get();
        click(shop, R.id.layout_my_income);
        MyShopMyIncomeActivity income = follow(shop, MyShopMyIncomeActivity.class);
        quiet();
        return income;
    }

    @Test
    public void seeTheRevenueAndTheWithdrawableAmount() throws Exception {
        paidOrder("13500040027", "13500040028", "手工挂面 J96");
        MyShopMyIncomeActivity income = income();
        View all = page(income.findViewById(R.id.pf_viewpager), 0);
        // Total revenue counts the paid order at once, while the withdrawable sum stays 0.00
        // because nothing has settled.
        assertEquals(amount, ((TextView) all.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("0.00", ((TextView) all.findViewById(R.id.tv_withdraw_money)).getText().toString());
        all.findViewById(R.id.btn_with_draw).performClick();
        // The withdraw button is checked only by the intent it starts.
        assertEquals(UserWithDrawActivity.class.getName(), started(income).getComponent().getClassName());
    }

    @Test
    public void seeRevenueDetailsSettledAndAwaited() throws Exception {
        String no = paidOrder("13500040029", "13500040030", "煎饼卷大葱 J97");
        MyShopMyIncomeActivity income = income();
        page(income.findViewById(R.id.pf_viewpager), 0).findViewById(R.id.line_revenue).performClick();
        ProfitDetailsActivity details = follow(income, ProfitDetailsActivity.class);
        quiet();
        View pager = details.findViewById(R.id.pf_de_viewpager);
        // Page 0 holds settled entries and page 1 entries still awaited.
        ListView settled = page(pager, 0).findViewById(R.id.goods_item_list_order);
        ListView awaited = page(pager, 1).findViewById(R.id.goods_item_list_order);
        assertEquals(0, settled.getAdapter().getCount());
        // With no settled entries, the empty-state layout is shown.
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(R.id.layout_no_order).getVisibility());
        assertEquals(1, awaited.getAdapter().getCount());
        View row = awaited.getAdapter().getView(0, null, awaited);
        assertEquals("待入账", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // Shipped and received: the money is settled.
        JSONObject send = new JSONObject().put("no", no);
        // Shipping goes straight through the request model, skipping the screens already covered
        // above.
        assertNotNull(call(cb -> AttRequestModelImpl.getInstance().shop_Deliver_Send(send, cb)).json);
        buyerConfirmsReceipt("13500040030", no, "13500040029");
        // A new activity is built from the same intent so both lists load again from the server.
        ProfitDetailsActivity again = Robolectric.buildActivity(ProfitDetailsActivity.class, details.getIntent()).setup().get();
        quiet();
        View pager2 = again.findViewById(R.id.pf_de_viewpager);
        // After receipt the entry has moved from the awaited list to the settled one.
        assertEquals(1, ((ListView) page(pager2, 0).findViewById(R.id.goods_item_list_order)).getAdapter().getCount());
        assertEquals(0, ((ListView) page(pager2, 1).findViewById(R.id.goods_item_list_order)).getAdapter().getCount());
    }

    @Test
    public void seeOrderAndVisitorStatistics() throws Exception {
        String no = paidOrder("13500040031", "13500040032", "红薯粉条 J98");
        JSONObject send = new JSONObject().put("no", no);
        // The order is shipped so the statistics count it alongside the visits made below.
        assertNotNull(call(cb -> AttRequestModelImpl.getInstance().shop_Deliver_Send(send, cb)).json);
        // The merchant's only listed goods item, the one paidOrder created.
        String gid = MerchantGoodsTest.myGoods("on").getJSONObject(0).getString("id");
        // Two detail requests from one account; the visitor page below shows 1 on the left and 2
        // on the right.
        call(cb -> BaseRequestModelImpl.getInstance().get_GoodsDetails(gid, cb));
        call(cb -> BaseRequestModelImpl.getInstance().get_GoodsDetails(gid, cb));
        MyShopMyIncomeActivity income = income();
        // The second title tab switches to order statistics and the third to visitors; each needs
        // quiet before its pager is read.
        click(income, R.id.tv_title_two);
        quiet();
        View orders = page(income.findViewById(R.id.or_viewpager), 0);
        assertEquals("1", ((TextView) orders.findViewById(R.id.text_leftnum)).getText().toString());
        assertEquals("1", ((TextView) orders.findViewById(R.id.text_rihtnum)).getText().toString());
        click(income, R.id.tv_title_three);
        quiet();
        View visitors = page(income.findViewById(R.id.vis_viewpager), 0);
        assertEquals("访客人数", ((TextView) visitors.findViewById(R.id.text_leftcontent)).getText().toString());
        assertEquals("1", ((TextView) visitors.findViewById(R.id.text_leftnum)).getText().toString());
        assertEquals("2", ((TextView) visitors.findViewById(R.id.text_rihtnum)).getText().toString());
        // The revenue line on the order-statistics page leads to order management.
        orders.findViewById(R.id.line_revenue).performClick();
        assertEquals(MyShopOrderManageActivity.class.getName(), started(income).getComponent().getClassName());
    }

    // Nothing attaches ProfitViewPagerFragment (no screen has a place for it), so it is hosted here.
    @Test
    public void seeProfitByShopAndItsDetails() throws Exception {
        logIn("13500040034");
        // The first account's invite code is used so the friend registered below is linked to it.
        String invite = call(cb -> BaseRequestModelImpl.getInstance().getMineDetails(cb)).json.getJSONObject("user").getString("invite_code");
        String friend = "13500040035";
        assertNotNull(call(cb -> BaseRequestModelImpl.getInstance().get_Register_Sms_Code(friend, cb)).json);
        Map<String, Object> register = new HashMap<>();
        register.put("mobile", friend);
        // The password is sent with the "$base64aes$" prefix ahead of the AES output from
        // MD5Utils, as the registration call is given it here.
        register.put("password", "$base64aes$" + MD5Utils.get_AES_cbc_encrypt("123456"));
        register.put("nickname", "好友");
        // The SMS code is read back from SERVER for the number the code was requested for just
        // above.
        register.put("code", SERVER.lastSmsCode(friend));
        register.put("invite_code", invite);
        assertNotNull(call(cb -> BaseRequestModelImpl.getInstance().post_Register(register, cb)).json);
        // The friend buys from a different merchant, so the profit checked below comes only
        // through the invite link.
        String no = paidOrder("13500040033", friend, "沂蒙煎饼 J99");
        JSONObject send = new JSONObject().put("no", no);
        assertNotNull(call(cb -> AttRequestModelImpl.getInstance().shop_Deliver_Send(send, cb)).json);
        // Passing the inviter as the third argument leaves the inviter logged in for the fragment
        // that follows.
        buyerConfirmsReceipt(friend, no, "13500040034");

        // A plain FragmentActivity with a generated container id gives the fragment somewhere to
        // attach.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        // commitNow attaches the fragment at once, so its view exists when page reads it.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), new ProfitViewPagerFragment()).commitNow();
        quiet();
        View all = page(host.findViewById(R.id.pf_viewpager), 0);
        // The commission total on the first page reflects the friend's completed order.
        assertEquals("1.00", ((TextView) all.findViewById(R.id.all_comm_text)).getText().toString());
        // The first row of the profit list opens that shop's profit details.
        MerchantGoodsTest.row(all.findViewById(R.id.profit_recycler), 0).performClick();
        ProfitDetailsActivity details = follow(host, ProfitDetailsActivity.class);
        quiet();
        ListView settled = page(details.findViewById(R.id.pf_de_viewpager), 0).findViewById(R.id.goods_item_list_order);
        // The completed order is listed as settled there.
        assertEquals(1, settled.getAdapter().getCount());
    }
}
