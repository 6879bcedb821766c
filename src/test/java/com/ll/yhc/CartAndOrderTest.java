/*
 * End-to-end checks of the shopping cart, order confirmation, payment choice and order list
 * screens, run under Robolectric against the stub server. The static helpers first set up server
 * state through the model singleton: cart lines, addresses, orders, and payment and shipping (for
 * which paidAndShipped switches to the seller account and back). The tests then build the screens,
 * drive them with clicks, typed text, dialog taps and raw touch events, and check both the views
 * and the server's answers. Most tests log in with a mobile number of their own, so their accounts
 * and orders never mix on the shared server.
 */
package com.ll.yhc;

import static com.ll.yhc.GoodsTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.ConfirmOrderActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.OrderCenterListActivity;
import com.ll.yhc.activity.SelectPayWayActivity;
import com.ll.yhc.activity.UserAddressListActivity;
import com.ll.yhc.activity.UserOrderDetailsActivity;
import com.ll.yhc.fragment.OrderListFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The cart, order and payment jobs, driven through their screens against the stand-in. */
public class CartAndOrderTest extends AppTestBase {

    /**
     * Every helper here calls through this one model, so its calls run under whichever account was
     * logged in last; paidAndShipped depends on this when it switches to the seller and back.
     */
    static final BaseRequestModelImpl MODEL = BaseRequestModelImpl.getInstance();

    static void addToCart(String gid, String sku, int amount) {
        // Asserting a non-null JSON answer makes a server refusal fail the test at the setup step,
        // instead of surfacing later as an empty cart.
        assertNotNull(call(cb -> MODEL.get_GD_AddShopCart(gid, sku, String.valueOf(amount), cb)).json);
    }

    static void addAddress(String name, String area) {
        // Street and phone are fixed; only the name and the area code change. The tests show how
        // codes map to regions: 371324 becomes 山东省临沂市兰陵县 and 440305 becomes 广东省深圳市南山区. Calling
        // this twice gives two addresses, as pickTheDeliveryAddress counts.
        assertNotNull(call(cb -> MODEL.post_EditAddress(-1, area, "文化路 9 号", name, "13500029999", cb)).json);
    }

    /** Places an order for one goods item (no SKU) through the model, to the default address. */
    static String order(String gid, int amount) {
        // Same as the three-argument form with an empty buyer remark.
        return order(gid, amount, "");
    }

    static String order(String gid, int amount, String remark) {
        // The order goes to the first entry of the address list, so callers must add an address
        // first: with none, optJSONObject(0) is null and the next line throws a
        // NullPointerException.
        JSONObject address = call(MODEL::get_AddressList).json.optJSONArray("address_list").optJSONObject(0);
        // Only the type "goods", the goods id, the amount, the address id and the remark carry
        // data here; the remaining positions are passed empty, null or zero.
        JSONObject placed = call(cb -> MODEL.get_CreateOrder("goods", null, 0, 0, null, null, gid, "", String.valueOf(amount),
                "", String.valueOf(address.optInt("id")), remark, 0, cb)).json;
        // The returned order number is the key for status, markPaid, cancelling and the detail
        // screens in the tests below.
        return placed.optJSONObject("order").optString("no");
    }

    /** Pays (the payment provider's notice) and ships an order as its seller, then logs back in. */
    static void paidAndShipped(String no, String buyer) throws Exception {
        // markPaid stands for the payment provider's notice and returns false if the server
        // refuses it. The order must be paid before the seller can ship it.
        assertTrue(SERVER.markPaid(no));
        // The seller account 13900000001 is the number orderDetails later sees as the shop's
        // phone. Shipping needs its session, so the buyer's session is replaced here.
        signUpAndLogIn("13900000001");
        JSONObject send = new JSONObject().put("no", no).put("deliver_no", "SF100").put("express_id", "1");
        assertNotNull(call(cb -> AttRequestModelImpl.getInstance().shop_Deliver_Send(send, cb)).json);
        // logIn restores the buyer's session and refreshes its login time; without it, later calls
        // in the test would run as the seller.
        logIn(buyer);
    }

    /** A friend signs up with the user's invite code, which earns the user gold. */
    static void inviteFriend(String friend) {
        // The invite code is read while still logged in as the user. The friend is only
        // registered, never logged in, so the user's session stays in place. In
        // confirmAnOrderWithAddressFreightGoldAndRemark this reward shows as 10 gold on the
        // confirmation.
        String code = call(MODEL::getMineDetails).json.optJSONObject("user").optString("invite_code");
        assertNotNull(call(cb -> MODEL.get_Register_Sms_Code(friend, cb)).json);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", friend);
        map.put("password", "123456");
        map.put("nickname", "好友");
        map.put("code", SERVER.lastSmsCode(friend));
        map.put("invite_code", code);
        assertNotNull(call(cb -> MODEL.post_Register(map, cb)).json);
    }

    static int status(String no) {
        Answer a = call(cb -> MODEL.getUserOrderDetail(no, 0, cb));
        // An error answer gives -1, which is how the delete tests check that an order is gone. The
        // values the tests expect are 1 unpaid, 6 received and 9 cancelled.
        return a.json == null ? -1 : a.json.optJSONObject("order").optInt("status");
    }

    /** A phone with the Alipay app: its scheme resolves. */
    static void installAlipay() {
        // Registers a handler for a VIEW intent on the alipays URI with Robolectric's package
        // manager, so the app's check for the Alipay app finds one.
        // withoutTheAlipayAppNothingIsPaid skips this and gets the not-installed toast instead.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    /** A list row as a phone screen lays it out. */
    static View row(ListView list, int position) {
        // Idling first lets pending adapter updates land. An exact 1080 by 6000 measure and layout
        // then makes the list create row views, which the list has none of before a layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Child indexes count from the first visible row; with first visible 0, position 2 is
        // child 2. A row outside the laid-out range gives null. In an expandable list, shop
        // headers and goods lines share this flat numbering.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View parent, int id) {
        // Searches the whole subtree, rows included, and takes the first match; a missing id
        // throws a NullPointerException and a non-text view a ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen's own view, not one of a list's rows (rows reuse some ids). */
    static View own(View v, int id) {
        if (v.getId() == id) return v;
        // The search does not go into RecyclerView or any AdapterView. Otherwise an id a row
        // reuses, such as a shop name in a goods row, could be found before the screen's own view.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView || v instanceof android.widget.AdapterView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = own(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        // Null tells the recursion to try the next sibling; the Activity overloads use the result
        // as it is, so an unknown id fails there with a NullPointerException.
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    static void click(Activity a, int id) {
        // The main looper is idled after the click so that work the click posts runs before the
        // caller asserts. Answers from the network still need waitUntil or quiet.
        own(a.getWindow().getDecorView(), id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View parent, int id) {
        // Uses plain findViewById on purpose, since parent is usually a single row whose own ids
        // are the target.
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the dialog showing last holds this text. */
    static boolean dialogShows(String text) {
        // The latest dialog may be null or already dismissed, and either case counts as not shown.
        // The text is searched anywhere in the dialog's views.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps the button of the dialog showing last. */
    static void tapInDialog(String button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the last dialog has closed. A button text that isn't in the dialog
        // gives a NullPointerException from withText.
        assertTrue(d.isShowing());
        withText(d.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity mainOnTab(int tab) {
        // setup takes the screen through create, start and resume. The tab is then tapped and the
        // looper idled so its fragment is attached before the caller looks for views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static ConfirmOrderActivity confirmFromCart(String cart, String sid) {
        // The cid takes the form the cart screen sends, which checkOutTheCartOfOneShop asserts as
        // "3^^2"; "type" cart makes the screen price the given goods.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("cid", cart).putExtra("sid", sid).putExtra("type", "cart");
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
        RecyclerView goods = c.findViewById(R.id.rc_goods);
        // A goods line in the recycler shows that the confirmation's load has arrived, so prices
        // and address are filled in when this returns.
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        return c;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search for the first view of the class. It is used to reach the one EditText
        // in the quantity dialog, whose id the tests don't rely on.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static void awaitFee(ConfirmOrderActivity c, String fee) {
        // The freight is filled in after the address arrives, so a matching fee also shows the
        // totals have been recomputed. Per the tests it is 8.00 for one piece and 11.00 for two.
        waitUntil(() -> text(c, R.id.tv_express_fee).equals(fee));
    }

    /** Picks a pay method on SelectPayWayActivity, opened from the confirmation. */
    static void choosePay(ConfirmOrderActivity c, int method) {
        // The pay screen must finish on tv_pay, which giveBack asserts, and the result is then
        // handed to the confirmation so it shows the method picked.
        click(c, R.id.conf_relpay);
        SelectPayWayActivity pay = follow(c, SelectPayWayActivity.class);
        click(pay, method);
        click(pay, R.id.tv_pay);
        giveBack(c, pay);
    }

    static OrderListFragment ordersTab(OrderCenterListActivity a, int type) {
        // Only fragments already attached are searched; a tab whose fragment is missing ends in
        // the AssertionError. The tabs used here are -1 for all, 1 unpaid, 4 paid and 5 shipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof OrderListFragment && f.getArguments().getInt("orderType") == type) return (OrderListFragment) f;
        throw new AssertionError("no tab " + type);
    }

    static ListView ordersOf(OrderCenterListActivity a, int type) {
        // getView is null until the tab's fragment has made its view, so this needs the screen set
        // up first.
        return ordersTab(a, type).getView().findViewById(R.id.list_order);
    }

    static OrderCenterListActivity orderList(int mType) {
        // The mType extra is what myOrdersByStatus expects the screen to read when opening on a
        // status. Each test then reads the tab with the same type.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderCenterListActivity.class).putExtra("mType", mType);
        return Robolectric.buildActivity(OrderCenterListActivity.class, i).setup().get();
    }

    // ---- the cart ----

    @Test
    public void theCartSelectsItemsAndChangesQuantities() {
        // Amounts 2 of goods 3 and 1 of goods 2 make the badge's 3. In the flat rows, row 0 is the
        // shop header and row 1 the pancake line.
        logIn("13500020001");
        addToCart("3", "", 2);
        addToCart("2", "原味", 1);
        MainActivity main = mainOnTab(R.id.layout_shop_cart);
        ExpandableListView list = main.findViewById(R.id.listView);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals("兰陵特产店", text(row(list, 0), R.id.tv_shop_name));
        View pancake = row(list, 1);
        assertEquals("手工杂粮煎饼 500g", text(pancake, R.id.tv_goods_name));
        assertEquals("原味", text(pancake, R.id.tv_spec));
        assertEquals("3", text(main, R.id.shop_cart_count));

        // With everything selected the total is one pancake at 15.00 plus two garlic at 9.90:
        // 15.00 + 19.80 = 34.80. After the "+" it becomes 30.00 + 19.80 = 49.80.
        click(main, R.id.all_checkBox);
        assertEquals("34.80", text(main, R.id.total_price));
        click(pancake, R.id.tv_add);
        assertEquals("2", text(row(list, 1), R.id.tv_amount));
        assertEquals("49.80", text(main, R.id.total_price));
        click(row(list, 1), R.id.tv_reduce);
        // The reduce goes to the server, so the row is read again until it shows 1, not checked
        // once.
        waitUntil(() -> text(row(list, 1), R.id.tv_amount).equals("1"));
        // The looper is idled again before checking, so an update the tap might have posted has
        // had its chance to change the amount.
        click(row(list, 1), R.id.tv_reduce); // at 1 nothing happens
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(row(list, 1), R.id.tv_amount));

        // a typed amount over the stock is refused by the server; the stock itself is taken, then "+" stops
        int stock = ((com.ll.yhc.values.ShopCartGoodsValues) list.getExpandableListAdapter().getChild(0, 0)).getStock();
        // Tapping the amount opens a dialog with an input field. 99999 goes past any stock and the
        // server's refusal appears as a toast.
        click(row(list, 1), R.id.tv_amount);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("99999");
        tapInDialog("确定");
        awaitToast("库存不足");
        click(row(list, 1), R.id.tv_amount);
        // Typing exactly the stock is accepted. "+" at that amount is then stopped on the phone
        // with its own toast ("库存不足..."), and the server's cart still holds the stock.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(String.valueOf(stock));
        tapInDialog("确定");
        waitUntil(() -> text(row(list, 1), R.id.tv_amount).equals(String.valueOf(stock)));
        click(row(list, 1), R.id.tv_add);
        assertEquals("库存不足...", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(stock), text(row(list, 1), R.id.tv_amount));
        // shop_cart_list[0].cart_list[0] is the pancake line, as in the adapter's child (0, 0)
        // read above.
        JSONArray cart = call(MODEL::get_ShopCartList).json.optJSONArray("shop_cart_list").optJSONObject(0).optJSONArray("cart_list");
        assertEquals(stock, cart.optJSONObject(0).optInt("amount"));
    }

    @Test
    public void aLoggedOutCartOffersTheLogin() {
        // The controller is kept so the main screen can be paused and resumed after the login
        // screen closes. clearStoredSession leaves no session, so the logged-out layout shows.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.layout_shop_cart);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_unlogin_shopcart).getVisibility());
        click(main, R.id.unlogin_textlogin);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ll.yhc.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
        // The "from" extra tells the login screen it was opened from the cart.
        assertEquals("shopcart", login.getStringExtra("from"));

        Activity screen = Robolectric.buildActivity(com.ll.yhc.activity.LoginActivity.class, login).setup().get();
        type(screen, R.id.username, "13800000000");
        type(screen, R.id.password, "123456");
        click(screen, R.id.btn_login);
        waitUntil(screen::isFinishing);
        // Pausing and resuming makes the main screen check the login state again. quiet then waits
        // until the cart's requests are answered and shown, before the logged-out layout is
        // checked.
        controller.pause().resume();
        quiet();
        assertEquals(View.GONE, main.findViewById(R.id.layout_unlogin_shopcart).getVisibility());
    }

    @Test
    public void deleteCartItems() {
        logIn("13500020002");
        addToCart("3", "", 1);
        addToCart("1", "", 1);
        MainActivity main = mainOnTab(R.id.layout_shop_cart);
        ExpandableListView list = main.findViewById(R.id.listView);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        // Edit mode renames the button to 完成 and turns checkout into delete. Deleting with nothing
        // selected gives only a toast.
        click(main, R.id.actionBar_edit);
        assertEquals("完成", text(main, R.id.actionBar_edit));
        click(main, R.id.del_goods);
        assertEquals("请选择要删除的宝贝!", ShadowToast.getTextOfLatestToast());

        assertEquals("兰陵红富士苹果 5斤装", text(row(list, 1), R.id.tv_goods_name));
        // Only the apple line is selected. After the dialog, the shop keeps one line, the garlic,
        // now at row 1.
        click(row(list, 1), R.id.cb_goods);
        click(main, R.id.del_goods);
        assertTrue(dialogShows("确认要删除该商品吗?"));
        tapInDialog("确定");
        waitUntil(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals("兰陵大蒜 2斤", text(row(list, 1), R.id.tv_goods_name));

        // The shop checkbox selects all of its lines, so this delete empties the cart. The empty
        // layout then shows, the badge hides, and its button goes to the index tab.
        click(row(list, 0), R.id.cb_shop);
        click(main, R.id.del_goods);
        tapInDialog("确定");
        waitUntil(() -> main.findViewById(R.id.layout_empty_shopcart).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.shop_cart_count).getVisibility());
        click(main, R.id.btn_go_to_shop);
        assertTrue(StartTest.visibleFragment(main) instanceof com.ll.yhc.fragment.IndexFragment);
    }

    @Test
    public void checkOutTheCartOfOneShop() {
        logIn("13500020003");
        addToCart("4", "白色 M", 1);
        addToCart("3", "", 2);
        MainActivity main = mainOnTab(R.id.layout_shop_cart);
        ExpandableListView list = main.findViewById(R.id.listView);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        // Three checks run before checkout: nothing selected, lines from more than one shop, and
        // no network. Each ends in its own toast.
        click(main, R.id.go_pay);
        assertEquals("请选择至少一件商品", ShadowToast.getTextOfLatestToast());
        click(main, R.id.all_checkBox);
        click(main, R.id.go_pay);
        assertEquals("亲!暂时还不支持多店铺结算哦!", ShadowToast.getTextOfLatestToast());

        assertEquals("鲁南服装厂", text(row(list, 2), R.id.tv_shop_name));
        // After selecting all, tapping this shop's box unselects the clothing shop, leaving only
        // 兰陵特产店's two garlic (cid "3^^2", sid "1", 2 × 9.90 = 19.80).
        click(row(list, 2), R.id.cb_shop);
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // The saved network info is restored after the no-network toast, or the next go_pay would
        // be refused too.
        shadowOf(net).setActiveNetworkInfo(null);
        click(main, R.id.go_pay);
        assertEquals("无法连接网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(online);
        click(main, R.id.go_pay);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("3^^2", next.getStringExtra("cid"));
        assertEquals("1", next.getStringExtra("sid"));
        ConfirmOrderActivity confirm = follow(main, ConfirmOrderActivity.class);
        RecyclerView goods = confirm.findViewById(R.id.rc_goods);
        waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("兰陵特产店", text(confirm, R.id.tv_shop_name));
        assertEquals("19.80", text(confirm, R.id.tv_goods_price));
    }

    // ---- confirming, paying ----

    @Test
    public void confirmAnOrderWithAddressFreightGoldAndRemark() {
        logIn("13500020004");
        inviteFriend("13500020104");
        addAddress("李四", "371324");
        ConfirmOrderActivity c = confirmFromCart("1^^2", "1");
        // Two apples: freight 8 + 3 = 11.00, goods 2 × 29.90 = 59.80, subtotal 70.80. Using the 10
        // gold from the invited friend takes it to 60.80.
        awaitFee(c, "11.00"); // first piece 8, each further piece 3
        assertEquals("李四", text(c, R.id.conf_textname));
        assertEquals("山东省临沂市兰陵县", text(c, R.id.tv_address_area));
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_address_default).getVisibility());
        View line = ((RecyclerView) c.findViewById(R.id.rc_goods)).getChildAt(0);
        assertEquals("X2", text(line, R.id.tv_goods_num));
        // Lines built from the cart hide the goods image and the coupon row on the confirmation.
        assertFalse(line.findViewById(R.id.goods_image).isShown() || line.findViewById(R.id.layout_coupon).isShown());
        assertEquals("59.80", text(c, R.id.tv_goods_price));
        assertEquals("70.80", text(c, R.id.tv_sub_total_price));
        assertEquals("70.80", text(c, R.id.total_price));
        assertEquals("可用10金币抵扣10元", text(c, R.id.tv_score_deduction));
        click(c, R.id.layout_score_deduction);
        assertEquals("60.80", text(c, R.id.total_price));

        ((EditText) c.findViewById(R.id.et_remark)).setText("周末送达");
        click(c, R.id.go_pay);
        // WeChat is the default method and no client is present, so paying stops at this dialog.
        // The order is already created, which the model's unpaid list shows with the gold and the
        // remark.
        waitUntil(() -> dialogShows("未检测到微信客户端，请安装后重试。"));
        JSONObject placed = call(cb -> MODEL.getOrderList(1, 1, cb)).json.optJSONArray("order_list").optJSONObject(0);
        assertEquals("60.80", placed.optString("amount_money"));
        assertEquals("10.00", placed.optString("gold_money"));
        assertEquals("周末送达", placed.optString("user_remark"));
    }

    @Test
    public void pickTheDeliveryAddress() {
        logIn("13500020005");
        ConfirmOrderActivity c = confirmFromCart("3^^1", "1");
        // With no address, the placeholder row shows and go_pay refuses with a toast.
        assertEquals(View.VISIBLE, c.findViewById(R.id.conf_relnoaddress).getVisibility());
        click(c, R.id.go_pay);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        addAddress("王五", "110105");
        addAddress("赵六", "440305");
        click(c, R.id.conf_relnoaddress);
        UserAddressListActivity picker = follow(c, UserAddressListActivity.class);
        ListView addresses = picker.findViewById(R.id.list_address);
        waitUntil(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // A real down and up touch on row 1, not performItemClick, reaches the list's own touch
        // and click handling. The one-second idle lets its delayed click run and the picker
        // finish.
        float y = row(addresses, 1).getTop() + 20; // a finger tap on the row
        long t = android.os.SystemClock.uptimeMillis();
        addresses.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, y, 0));
        addresses.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 200, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        giveBack(c, picker);
        assertEquals("赵六", text(c, R.id.conf_textname));
        assertEquals("广东省深圳市南山区", text(c, R.id.tv_address_area));
        // The default mark goes away for the second address, and its freight to Shenzhen is 8.00.
        assertEquals(View.GONE, c.findViewById(R.id.tv_address_default).getVisibility());
        awaitFee(c, "8.00");

        // leaving the list returns its first address
        click(c, R.id.conf_reladdress);
        picker = follow(c, UserAddressListActivity.class);
        ListView again = picker.findViewById(R.id.list_address);
        waitUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
        // Leaving with back still returns a result, the first address, as the test's own comment
        // says.
        click(picker, R.id.img_back);
        giveBack(c, picker);
        assertEquals("王五", text(c, R.id.conf_textname));
    }

    @Test
    public void chooseThePayMethod() {
        logIn("13500020006");
        addAddress("孙七", "371302");
        ConfirmOrderActivity c = confirmFromCart("3^^1", "1");
        awaitFee(c, "8.00");
        click(c, R.id.conf_relpay);
        SelectPayWayActivity pay = follow(c, SelectPayWayActivity.class);
        // 17.90 is one garlic at 9.90 plus 8.00 freight. WeChat is checked on entry, and choosing
        // Alipay clears it.
        assertEquals("17.90", text(pay, R.id.tv_money));
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.cb_wx)).isChecked());
        click(pay, R.id.layout_alipay);
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.cb_alipay)).isChecked());
        assertFalse(((android.widget.CheckBox) pay.findViewById(R.id.cb_wx)).isChecked());
        click(pay, R.id.tv_pay);
        giveBack(c, pay);
        assertEquals("支付宝", text(c, R.id.tv_textpay));
    }

    @Test
    public void placeTheOrderAndPayLeavesItUnpaid() {
        logIn("13500020007");
        addAddress("周八", "371302");
        addToCart("3", "", 1);
        // With an Alipay handler registered, the app goes on to pay. The attempt still ends in the
        // 支付失败 toast, and the order stays unpaid at status 1.
        installAlipay();
        ConfirmOrderActivity c = confirmFromCart("3^^1", "1");
        awaitFee(c, "8.00");
        choosePay(c, R.id.layout_alipay);
        click(c, R.id.go_pay);
        assertEquals("正在创建订单", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        awaitToast("支付失败");
        String no = shadowOf(c).peekNextStartedActivity().getStringExtra("order_no");
        UserOrderDetailsActivity details = follow(c, UserOrderDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tv_order_status).equals("待付款"));
        assertEquals(1, status(no));
        // The checkout cleared the ordered line from the cart, so the cart list is empty.
        assertEquals(0, call(MODEL::get_ShopCartList).json.optJSONArray("shop_cart_list").length());

        // submitting again pays the same order, no second one
        click(c, R.id.go_pay);
        waitUntil(() -> shadowOf(c).peekNextStartedActivity() != null);
        assertEquals(no, shadowOf(c).getNextStartedActivity().getStringExtra("order_no"));
        assertEquals(1, call(cb -> MODEL.getOrderList(-1, 1, cb)).json.optJSONArray("order_list").length());
    }

    @Test
    public void withoutTheAlipayAppNothingIsPaid() {
        logIn("13500020008");
        addAddress("吴九", "371302");
        ConfirmOrderActivity c = confirmFromCart("3^^1", "1");
        awaitFee(c, "8.00");
        choosePay(c, R.id.layout_alipay);
        click(c, R.id.go_pay);
        awaitToast("您没有安装支付宝");
        // Without the Alipay app, the order created before the check stays unpaid.
        assertEquals(1, status(call(cb -> MODEL.getOrderList(1, 1, cb)).json.optJSONArray("order_list").optJSONObject(0).optString("no")));
    }

    // ---- my orders ----

    @Test
    public void myOrdersByStatus() throws Exception {
        String me = "13500020009";
        logIn(me);
        addAddress("郑十", "371302");
        // Three orders end in three states: left unpaid, paid only, and paid and shipped.
        String unpaid = order("3", 1), paid = order("1", 1), shipped = order("3", 2);
        SERVER.markPaid(paid);
        paidAndShipped(shipped, me);
        MainActivity main = mainOnTab(R.id.layout_mine);
        click(main, R.id.layout_all_order);
        OrderCenterListActivity orders = follow(main, OrderCenterListActivity.class);
        ListView all = ordersOf(orders, -1);
        waitUntil(() -> all.getAdapter().getCount() == 3);
        // The list is newest first, so the rows read shipped, paid, unpaid. Each state has its own
        // buttons. The unpaid row's total 17.90 includes 8.00 freight.
        View row = row(all, 0);
        assertEquals("待收货", text(row, R.id.tv_order_status));
        assertEquals("确认收货", text(row, R.id.btn_right));
        row = row(all, 1);
        assertEquals("待发货", text(row, R.id.tv_order_status));
        assertEquals("订单详情", text(row, R.id.btn_right));
        row = row(all, 2);
        assertEquals("待支付", text(row, R.id.tv_order_status));
        assertEquals("取消订单", text(row, R.id.btn_left));
        assertEquals("去支付", text(row, R.id.btn_right));
        assertEquals("共1件商品", text(row, R.id.tv_total_num));
        assertEquals("合计：17.90(运费:8.00)", text(row, R.id.tv_total_money));
        String[][] tabs = {{"1", unpaid}, {"4", paid}, {"5", shipped}};
        for (String[] tab : tabs) {
            ListView list = ordersOf(orders, Integer.parseInt(tab[0]));
            // Each status tab must list exactly its own order. waitUntil also covers tabs whose
            // load arrives later.
            waitUntil(() -> list.getAdapter().getCount() == 1 && ((com.ll.yhc.values.Order) list.getAdapter().getItem(0)).getNo().equals(tab[1]));
        }

        click(main, R.id.layout_wait_to_receive);
        OrderCenterListActivity toReceive = follow(main, OrderCenterListActivity.class);
        // The 待收货 entry on the 我的 tab opens the order screen at page index 3.
        assertEquals(3, ((android.support.v4.view.ViewPager) toReceive.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void cancelAnUnpaidOrder() {
        logIn("13500020010");
        addAddress("冯一", "371302");
        String no = order("3", 1);
        OrderCenterListActivity orders = orderList(1);
        ListView list = ordersOf(orders, 1);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        click(row(list, 0), R.id.btn_left);
        assertTrue(dialogShows("是否确认取消订单?"));
        // 取消 in the dialog only closes it; the order stays at 1 until 确定 takes it to 9, after
        // which the tab shows its empty layout.
        tapInDialog("取消");
        assertEquals(1, status(no));
        click(row(list, 0), R.id.btn_left);
        tapInDialog("确定");
        awaitToast("取消订单成功");
        assertEquals(9, status(no));
        View none = ordersTab(orders, 1).getView().findViewById(R.id.layout_no_order);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void payAnUnpaidOrderFromTheListOrTheDetails() {
        logIn("13500020011");
        addAddress("陈二", "371302");
        String no = order("3", 1);
        installAlipay();
        OrderCenterListActivity orders = orderList(1);
        ListView list = ordersOf(orders, 1);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        click(row(list, 0), R.id.btn_right);
        SelectPayWayActivity pay = follow(orders, SelectPayWayActivity.class);
        click(pay, R.id.layout_alipay);
        click(pay, R.id.tv_pay);
        // Paying from the list opens the details of the same order with a 是否成功? prompt. Confirming
        // it leaves the order unpaid, since no paid notice was sent.
        giveBack(orders, pay);
        UserOrderDetailsActivity details = follow(orders, UserOrderDetailsActivity.class);
        assertEquals(no, details.getIntent().getStringExtra("order_no"));
        assertTrue(dialogShows("是否成功?"));
        tapInDialog("确定");
        waitUntil(() -> text(details, R.id.tv_order_status).equals("待付款"));
        assertEquals(1, status(no));

        // From the details, the pay screen is opened without picking a method, so WeChat is used
        // and the missing-client dialog appears. The order stays at 1.
        click(details, R.id.btn_order_right); // 去支付, WeChat by default
        pay = follow(details, SelectPayWayActivity.class);
        assertEquals("17.90", text(pay, R.id.tv_money));
        click(pay, R.id.tv_pay);
        giveBack(details, pay);
        waitUntil(() -> dialogShows("未检测到微信客户端，请安装后重试。"));
        assertEquals(1, status(no));
    }

    @Test
    public void confirmReceiptInTheListOrTheDetails() throws Exception {
        String me = "13500020012";
        logIn(me);
        addAddress("褚三", "371302");
        String first = order("1", 1), second = order("3", 1);
        paidAndShipped(first, me);
        paidAndShipped(second, me);
        OrderCenterListActivity orders = orderList(5);
        ListView list = ordersOf(orders, 5);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the older order, "first". Confirming it removes it from the shipped tab and
        // sets its status to 6.
        click(row(list, 1), R.id.btn_right);
        assertTrue(dialogShows("是否确认收货?"));
        tapInDialog("确定");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(6, status(first));

        Intent open = new Intent(orders, UserOrderDetailsActivity.class).putExtra("order_no", second);
        UserOrderDetailsActivity details = Robolectric.buildActivity(UserOrderDetailsActivity.class, open).setup().get();
        waitUntil(() -> text(details, R.id.btn_order_right).equals("确认收货"));
        click(details, R.id.btn_order_right);
        tapInDialog("确定");
        awaitToast("收货成功");
        // Confirming receipt in the details closes that screen after its toast.
        assertTrue(details.isFinishing());
        assertEquals(6, status(second));
    }

    @Test
    public void deleteACancelledOrFinishedOrder() throws Exception {
        String me = "13500020013";
        logIn(me);
        addAddress("卫四", "371302");
        String finished = order("1", 1), cancelled = order("3", 1);
        paidAndShipped(finished, me);
        assertNotNull(call(cb -> MODEL.confirmReceipt(finished, cb)).json);
        assertNotNull(call(cb -> MODEL.cancelUserOrder(cancelled, cb)).json);
        OrderCenterListActivity orders = orderList(-1);
        ListView list = ordersOf(orders, -1);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The list must not change after the rows are read, or row 1 would refer to another order
        // when its delete button is tapped.
        quiet(); // every load is in: a later one would swap the rows' orders
        View row = row(list, 1);
        assertEquals("已完成", text(row, R.id.tv_order_status));
        click(row, R.id.btn_left);
        assertTrue(dialogShows("是否确定删除订单?"));
        tapInDialog("确定");
        awaitToast("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        // A deleted order is no longer served, so status gives -1.
        assertEquals(-1, status(finished));

        // The list's delete already showed 删除成功. Clearing the toasts makes awaitToast below wait
        // for the details screen's own toast.
        ShadowToast.reset();
        Intent open = new Intent(orders, UserOrderDetailsActivity.class).putExtra("order_no", cancelled);
        UserOrderDetailsActivity details = Robolectric.buildActivity(UserOrderDetailsActivity.class, open).setup().get();
        waitUntil(() -> text(details, R.id.tv_order_status).equals("已取消"));
        assertEquals("删除订单", text(details, R.id.btn_order_left));
        ShadowToast.reset(); // the list's delete showed the same toast
        click(details, R.id.btn_order_left);
        assertTrue(dialogShows("是否确认删除订单?"));
        tapInDialog("确定");
        awaitToast("删除成功");
        assertTrue(details.isFinishing());
        assertEquals(-1, status(cancelled));
    }

    @Test
    public void buyAgain() {
        logIn("13500020014");
        addAddress("蒋五", "371302");
        String no = order("3", 2);
        assertNotNull(call(cb -> MODEL.cancelUserOrder(no, cb)).json);
        OrderCenterListActivity orders = orderList(-1);
        ListView list = ordersOf(orders, -1);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // A cancelled order offers 再次购买, which opens the confirmation with type "order" and the
        // old order number.
        assertEquals("再次购买", text(row(list, 0), R.id.btn_right));
        click(row(list, 0), R.id.btn_right);
        Intent next = shadowOf(orders).peekNextStartedActivity();
        assertEquals("order", next.getStringExtra("type"));
        assertEquals(no, next.getStringExtra("order_no"));
        ConfirmOrderActivity confirm = follow(orders, ConfirmOrderActivity.class);
        // Two garlic again: freight 8 + 3 = 11.00, total 19.80 + 11.00 = 30.80.
        awaitFee(confirm, "11.00");
        assertEquals("X2", text(((RecyclerView) confirm.findViewById(R.id.rc_goods)).getChildAt(0), R.id.tv_goods_num));
        assertEquals("30.80", text(confirm, R.id.total_price));
    }

    @Test
    public void orderDetails() {
        logIn("13500020015");
        addAddress("沈六", "371324");
        String no = order("3", 1, "放门口");
        OrderCenterListActivity orders = orderList(-1);
        ListView list = ordersOf(orders, -1);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        UserOrderDetailsActivity details = follow(orders, UserOrderDetailsActivity.class);
        waitUntil(() -> text(details, R.id.tv_order_status).equals("待付款"));
        assertEquals("沈六", text(details, R.id.tv_user_name));
        assertEquals("山东省临沂市兰陵县文化路 9 号", text(details, R.id.tv_user_address));
        assertEquals("兰陵特产店", text(details, R.id.tv_shop_name));
        // Goods ¥9.90 plus freight ¥8.00 gives ¥17.90. No method was chosen, so the pay way reads
        // 没有选择; the phone shown is the seller's.
        assertEquals("¥9.90", text(details, R.id.tv_total_product_money));
        assertEquals("¥8.00", text(details, R.id.tv_delivery_cost));
        assertEquals("¥17.90", text(details, R.id.tv_total_order_money));
        assertEquals("没有选择", text(details, R.id.tv_pay_way));
        assertEquals("放门口", text(details, R.id.tv_remark));
        assertEquals(no, text(details, R.id.tv_order_no));
        assertEquals("13900000001", text(details, R.id.tv_phone));
        ListView goods = details.findViewById(R.id.list_order);
        assertEquals("兰陵大蒜 2斤", text(row(goods, 0), R.id.tv_product_name));
        goods.performItemClick(row(goods, 0), 0, 0);
        assertEquals("3", shadowOf(details).getNextStartedActivity().getStringExtra("id"));
        // Granting CALL_PHONE lets the phone row go through to the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(details, R.id.layout_tel_phone);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // paid by WeChat: the provider's notice has come
        String paid = order("1", 1);
        // The order is paid in the model and then marked paid on the server. Its details then read
        // 待发货 and 微信支付, and the bottom buttons are hidden.
        assertNotNull(call(cb -> MODEL.payOrder(paid, "22", "", cb)).json);
        assertTrue(SERVER.markPaid(paid));
        Intent open = new Intent(orders, UserOrderDetailsActivity.class).putExtra("order_no", paid);
        UserOrderDetailsActivity paidDetails = Robolectric.buildActivity(UserOrderDetailsActivity.class, open).setup().get();
        waitUntil(() -> text(paidDetails, R.id.tv_order_status).equals("待发货"));
        assertEquals("微信支付", text(paidDetails, R.id.tv_pay_way));
        assertEquals(View.GONE, paidDetails.findViewById(R.id.layout_bottom).getVisibility());
        // Recreating the screen checks that it survives a configuration change.
        paidDetails.recreate(); // turning the phone keeps the screen up

        Intent unknown = new Intent(orders, UserOrderDetailsActivity.class).putExtra("order_no", "0");
        // An order number the server doesn't know gives a toast and closes the details.
        UserOrderDetailsActivity missing = Robolectric.buildActivity(UserOrderDetailsActivity.class, unknown).setup().get();
        awaitToast("订单不存在");
        assertTrue(missing.isFinishing());
    }

    /** Drags the list's layout up past its footer, as a finger pulling for more. */
    static void pullUp(ListView list, View layout) {
        // The one-second idle lets the footer of the last load close before a new pull starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the last load's footer has closed
        // Rows grow as their pictures load, so the list is scrolled to its end up to 20 times,
        // until it can't scroll further.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) { // rows grow as their pictures load
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        long t = android.os.SystemClock.uptimeMillis();
        // The touch sequence goes down at 800, then moves to 760, 400 and 100, and lifts at 100: a
        // 700 px upward drag past the end of the list.
        int[] ys = {800, 760, 400, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, 200, ys[i], 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 200, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreOrdersLoadPageByPage() {
        logIn("13500020016");
        addAddress("韩七", "371302");
        for (int i = 0; i < 11; i++) order("3", 1);
        OrderCenterListActivity orders = orderList(-1);
        ListView list = ordersOf(orders, -1);
        // Eleven orders load a first page of 10. One pull adds the 11th; the next pulls find
        // nothing more and show the 没有更多数据了 toast.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        View layout = ordersTab(orders, -1).getView().findViewById(R.id.refreshLayout);
        pullUp(list, layout);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        pullUp(list, layout);
        awaitToast("没有更多数据了");
        pullUp(list, layout);
        awaitToast("没有更多数据了");
    }
}
