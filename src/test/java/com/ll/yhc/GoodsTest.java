/*
 * Robolectric tests that drive the app's goods screens (search, goods lists, goods details, the
 * spec dialog, cart, buy now, favourites, comments, pictures and a commission goods grid) against
 * the test server. Most tests build an activity from an intent and wait for its data to arrive.
 * They then tap views and check the texts, toasts or the next started intent. follow() reads the
 * intent an activity started last, checks its target class and builds that screen from it, which
 * is how a test moves from one screen to the next. Tests that need a user sign up with a phone
 * number of their own first. The latest toast serves as the signal for many outcomes, and server
 * data is shared with other test classes.
 */
package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.ConfirmOrderActivity;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.SeeImgActivity;
import com.ll.yhc.activity.ShopCartActivity;
import com.ll.yhc.activity.UserSearchActivity;
import com.ll.yhc.fragment.GoodsListFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.utils.util;
import com.ll.yhc.widget.SortView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The goods jobs (search, lists, details, specs, cart, buy now, favourites, comments, pictures). */
public class GoodsTest extends AppTestBase {

    /** Builds the screen the activity started last, after checking which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // getNextStartedActivity then removes it, so a later follow() from the same activity sees
        // only a newer start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes the test fail at once if a different screen was started than
        // the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The activity is built from the started intent so that its extras reach the new screen,
        // and setup() takes it through to resumed before it is returned.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The home screen of a user the app logged in at an earlier start (no silent login now). */
    static MainActivity openMain() {
        // 86400000 ms is one day, so the after-login time lies a day ahead; it is set before
        // MainActivity is built so that it is already in place during creation.
        util.setAfterLogInTime(System.currentTimeMillis() + 86400000L);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A finger pulling the layout down (dy > 0, refresh) or up (dy < 0, load more). */
    static void pull(SmartRefreshLayout layout, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no animation still running
        // The gesture starts inside the layout: 10 px below the top edge for a pull down, or 10 px
        // above the bottom edge (getHeight() - 10) for a pull up.
        float y = dy > 0 ? 10 : layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        // Four events make one drag: DOWN, two MOVEs, then UP, all at the same x (100) and time.
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The offset is dy * min(i, 2) / 2, giving 0, dy/2, dy, dy; for dy = 800 starting at y
            // = 10 the events fall at 10, 410, 810 and 810.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y + dy * Math.min(i, 2) / 2, 0));
        }
    }

    /** The prices the rows of a goods list show, top to bottom. */
    static List<Double> prices(RecyclerView list) {
        // Only the row views currently attached to the RecyclerView are read, so rows scrolled out
        // of view are not in the list.
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each price text must be a plain number such as 29.9; a currency sign or spaces would
            // make Double.valueOf throw and fail the test.
            out.add(Double.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.tv_price)).getText().toString()));
        }
        return out;
    }

    /**
     * The shown prices run in the given direction (1 up, -1 down) and are not all equal. The whole
     * list is read: other test classes add goods whose prices may tie with the seeded ones.
     */
    static boolean ordered(List<Double> prices, int direction) {
        // Each neighbouring pair must not step against the direction, and ties are allowed:
        // compare(3, 3) is 0, and 0 * direction is never below 0.
        for (int i = 1; i < prices.size(); i++) {
            if (Double.compare(prices.get(i), prices.get(i - 1)) * direction < 0) {
                return false;
            }
        }
        // At least two prices are needed and the last must differ from the first in the given
        // direction; [5, 3, 3, 1] with -1 passes, while [2, 2] fails because nothing moved.
        return prices.size() > 1 && Double.compare(prices.get(prices.size() - 1), prices.get(0)) * direction > 0;
    }

    static void click(Activity a, int id) {
        // Throws a NullPointerException if the id is not in the activity's current layout.
        a.findViewById(id).performClick();
    }

    @Test
    public void searchByKeywordThenClearTheHistory() {
        // Each test signs up with its own phone number, so accounts made by different tests stay
        // apart.
        signUpAndLogIn("13500010001");
        MainActivity main = openMain();
        click(main, R.id.layout_search);
        // The controller is kept so the search screen can later be paused and resumed as if the
        // user came back from the list.
        ActivityController<UserSearchActivity> controller = Robolectric.buildActivity(UserSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        UserSearchActivity search = controller.get();
        GridView hot = search.findViewById(R.id.gv_hot);
        // The hot words must have loaded before the search is used, since the last step of this
        // test taps the first one.
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);

        click(search, R.id.btn_search);
        // An empty keyword is refused with a toast before any search is made.
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_content)).setText("苹果");
        click(search, R.id.btn_search);
        GoodsListActivity list = follow(search, GoodsListActivity.class);
        // The list screen is started with from = 2, the same value the next test passes when it
        // builds a list as the search would.
        assertEquals(2, list.getIntent().getIntExtra("from", 0));
        // The keyword matches exactly one goods in the seeded data.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);

        controller.pause().resume(); // back from the list: the search is in the history
        GridView history = search.findViewById(R.id.gv_history);
        waitUntil(() -> history.getAdapter() != null);
        assertEquals("苹果", history.getAdapter().getItem(0));
        click(search, R.id.btn_clear);
        awaitToast("清除成功");
        // After clearing, the history adapter is empty, so a second clear gets the "nothing to
        // clear" toast instead.
        assertEquals(0, history.getAdapter().getCount());
        click(search, R.id.btn_clear);
        assertEquals("没有可清除的内容", ShadowToast.getTextOfLatestToast());

        // The click is given a null view at position 0; only the position is used to pick the hot
        // word.
        hot.performItemClick(null, 0, 0); // a hot word links to its goods
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // A hot word opens the goods page directly, and its id extra holds only digits.
        assertTrue(goods.getStringExtra("id").matches("\\d+"));
    }

    @Test
    public void aGoodsListSortsTogglesRefreshesAndLoadsMore() {
        // The list is built straight from an intent carrying the same extras the search screen
        // would pass.
        Intent fromSearch = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("keywords", "兰陵").putExtra("from", 2);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, fromSearch).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // At least two rows are needed, since ordered() returns false for fewer.
        waitUntil(() -> rows.getChildCount() >= 2);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        SortView sort = list.findViewById(R.id.sortview);
        // The third child of SortView is the price sort, and its first tap sorts high to low.
        sort.getChildAt(2).performClick(); // 价格, highest first
        quiet(); // the list's answer is in, not only its first load
        assertTrue(ordered(prices(rows), -1));
        sort.getChildAt(2).performClick(); // again: lowest first
        quiet();
        assertTrue(ordered(prices(rows), 1));

        // img_change swaps the grid for a one-column list.
        click(list, R.id.img_change);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        // Idling lets the rows be laid out under the new layout manager before their prices are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ordered(prices(rows), 1)); // the same items, now in rows

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        pull(refresh, 800);
        // The layout is already refreshing as soon as the drag ends, before any answer comes back.
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing());
        // Pages load until the end; other test classes may have added matching goods.
        for (int page = 0; page < 10 && !"没有更多数据了".equals(ShadowToast.getTextOfLatestToast()); page++) {
            // A pull up loads the next page; the loop stops at the end toast and gives up after 10
            // pages.
            pull(refresh, -800);
            waitUntil(() -> !refresh.isLoading());
        }
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A null active network makes the app see no connection, so the next pull down is refused
        // with a toast instead of a request.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rows.scrollToPosition(0); // back at the top, where a pull refreshes
        pull(refresh, 800);
        assertEquals("无法连接网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // The recreated activity must come back up without a crash.
        list.recreate(); // turning the phone keeps the screen up
        quiet();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The goods page of this id, once its details have loaded. */
    static GoodsDetailsActivity details(String id) {
        // The goods page is opened straight from an id, without going through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", id);
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // The now-price text is filled only when the details have arrived, so a non-empty value
        // marks the page as loaded.
        waitUntil(() -> text(page, R.id.gds_nowprice).length() > 0);
        return page;
    }

    /** The spec dialog the goods page opened last. */
    static Dialog specDialog() {
        // Idling runs the work the click posted, so the dialog is showing before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the last dialog shown in the test; call it only after the click that opens the
        // wanted dialog.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsDetailsShowBannerPriceStockFreightAndTheDetailPage() {
        // Here the list has no "from" extra, unlike the search-started lists above.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("keywords", "苹果")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        GoodsDetailsActivity page = follow(list, GoodsDetailsActivity.class);
        waitUntil(() -> text(page, R.id.gds_nowprice).length() > 0);

        // These values are those of the seeded goods 1, the single match for the keyword.
        assertEquals("29.90", text(page, R.id.gds_nowprice));
        assertEquals("当季现摘，脆甜多汁", text(page, R.id.gds_des));
        assertTrue(Integer.parseInt(text(page, R.id.gds_stocknum)) > 0);
        assertEquals("运费：8.00元", text(page, R.id.gds_kuaiditextnum));
        assertEquals("认证商家", text(page, R.id.gds_seller));
        assertEquals("山东省临沂市", text(page, R.id.gds_address));
        assertEquals(View.VISIBLE, page.findViewById(R.id.gds_banner).getVisibility());
        // Idling lets the detail page's WebView record its load before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String detailPage = shadowOf((WebView) page.findViewById(R.id.frame_layout_details).findViewById(R.id.gds_webview)).getLastLoadedUrl();
        // The detail page is served by the test server at /page/goods, with the goods id in the
        // query.
        assertTrue(detailPage.startsWith(SERVER.baseUrl() + "/page/goods?"));
        assertTrue(detailPage.contains("id=1"));

        // Goods 4 shows free shipping instead of a freight amount.
        assertEquals("包邮", text(details("4"), R.id.gds_kuaiditextnum)); // the clothes shop ships free
    }

    @Test
    public void chooseASpecAndAQuantityUpToTheStock() {
        signUpAndLogIn("13500010002");
        GoodsDetailsActivity page = details("2");
        click(page, R.id.gds_relselectnum);
        Dialog dialog = specDialog();
        TagFlowLayout tags = (TagFlowLayout) dialog.findViewById(R.id.flowlayout);
        // The first spec is ticked when the dialog opens.
        assertEquals("已选择原味", text(dialog, R.id.selected_tv));
        tags.getChildAt(1).performClick();
        assertEquals("已选择五谷", text(dialog, R.id.selected_tv));
        // The stock is read from the dialog label by stripping its "库存: " prefix.
        String stock = text(dialog, R.id.inventory_tv).replace("库存: ", "");

        ((EditText) dialog.findViewById(R.id.number_tv)).setText("9999");
        // An amount above the stock is cut down to the stock, and a tip shows the most that can be
        // bought.
        assertEquals(stock, text(dialog, R.id.number_tv));
        assertEquals("最多可以购买" + stock + "件", text(dialog, R.id.tv_stock_tip));
        ((EditText) dialog.findViewById(R.id.number_tv)).setText("1");
        dialog.findViewById(R.id.minus_tv).performClick();
        // At 1, minus refuses to go lower with a toast; the following plus raises the amount to 2.
        assertEquals("最少购买1件", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.plus_tv).performClick();
        ((EditText) dialog.findViewById(R.id.number_tv)).setText("0"); // raised to the least, 1
        // Entering 0 is raised to the least amount, 1; the plus that follows makes it 2, which the
        // confirmed line later shows as "*2".
        assertEquals("1", text(dialog, R.id.number_tv));
        dialog.findViewById(R.id.plus_tv).performClick();

        // Tapping the ticked spec again unticks it, leaving no spec chosen.
        tags.getChildAt(1).performClick(); // unticked: confirming needs a spec
        dialog.findViewById(R.id.ok_tv).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(1).performClick();
        dialog.findViewById(R.id.ok_tv).performClick();
        assertFalse(dialog.isShowing());
        // The confirmed choice is written on the page as the spec name and amount: 五谷 with 2 gives
        // "五谷  *2".
        assertEquals("五谷  *2", text(page, R.id.gds_setnum));
    }

    @Test
    public void addToTheCartWithinTheStock() {
        signUpAndLogIn("13500010003");
        GoodsDetailsActivity page = details("5");
        click(page, R.id.gds_textaddtoshopcart);
        Dialog dialog = specDialog();
        ((TagFlowLayout) dialog.findViewById(R.id.flowlayout)).getChildAt(1).performClick(); // 米色 M
        ((EditText) dialog.findViewById(R.id.number_tv)).setText("9999"); // cut to the stock
        // 9999 entered above has already been cut to the stock of 米色 M, so this adds exactly the
        // stock.
        dialog.findViewById(R.id.ok_tv).performClick();
        awaitToast("添加成功!在购物车等亲~");
        // The cart is read back through the request model: the first line of the first shop is the
        // one just added.
        JSONObject line = call(cb -> BaseRequestModelImpl.getInstance().get_ShopCartList(cb)).json
                .optJSONArray("shop_cart_list").optJSONObject(0).optJSONArray("cart_list").optJSONObject(0);
        assertEquals("米色 M", line.optString("sku_key_name"));
        // The amount in the cart equals the stock, which shows the cut to the stock took effect.
        assertEquals(line.optInt("stock"), line.optInt("amount"));

        click(page, R.id.gds_textaddtoshopcart); // one more is past the stock: the server says so
        dialog = specDialog();
        ((TagFlowLayout) dialog.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        // The cart already holds the whole stock, so adding the default amount again goes past it.
        dialog.findViewById(R.id.ok_tv).performClick();
        awaitToast("库存不足");
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheChosenSpec() {
        signUpAndLogIn("13500010004");
        GoodsDetailsActivity page = details("4");
        click(page, R.id.gds_textbuynow);
        Dialog dialog = specDialog();
        ((TagFlowLayout) dialog.findViewById(R.id.flowlayout)).getChildAt(2).performClick(); // 黑色 L
        dialog.findViewById(R.id.ok_tv).performClick();
        ConfirmOrderActivity confirm = follow(page, ConfirmOrderActivity.class);
        // Buy now passes the order type and the goods id as an int extra to the confirmation
        // screen.
        assertEquals("goods", confirm.getIntent().getStringExtra("type"));
        assertEquals(4, confirm.getIntent().getIntExtra("gid", 0));
        // The shop name appears once the order data has loaded, so the price is read only after
        // that.
        waitUntil(() -> text(confirm, R.id.tv_shop_name).equals("鲁南服装厂"));
        // The ¥ sign is stripped before comparing, leaving the price of the chosen spec.
        assertEquals("65.00", text(confirm, R.id.tv_goods_price).replace("¥", ""));
    }

    @Test
    public void favouriteThenUnfavouriteGoods() {
        GoodsDetailsActivity page = details("3");
        click(page, R.id.img_collection); // logged out: the login screen first
        // The page does not check the result; it only starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signUpAndLogIn("13500010005");
        // The page is built again after login instead of reusing the logged-out one.
        page = details("3");
        click(page, R.id.img_collection);
        awaitToast("收藏成功!");
        // A fresh account's favourites list holds just the goods tapped above.
        assertEquals(1, call(cb -> BaseRequestModelImpl.getInstance().get_CollectProductList(1, cb)).json
                .optJSONArray("fav_list").length());
        // A second tap on the same icon removes the favourite.
        click(page, R.id.img_collection);
        awaitToast("已取消收藏!");
    }

    @Test
    public void theCartOpensFromAGoodsPage() {
        signUpAndLogIn("13500010006");
        GoodsDetailsActivity page = details("3");
        click(page, R.id.img_shopcurt);
        ShopCartActivity empty = follow(page, ShopCartActivity.class);
        // A freshly signed-up user's cart is empty, so the empty-cart layout shows.
        waitUntil(() -> empty.findViewById(R.id.layout_empty_shopcart).getVisibility() == View.VISIBLE);
        click(empty, R.id.btn_go_to_shop); // 去逛逛 closes the cart screen
        assertTrue(empty.isFinishing());

        // Goods 3 is put in the cart directly through the request model, without the spec dialog.
        call(cb -> BaseRequestModelImpl.getInstance().get_GD_AddShopCart("3", "", "2", cb));
        click(page, R.id.img_shopcurt);
        // The intent started at 324 was already taken by follow(), so this reads the new start.
        ShopCartActivity cart = follow(page, ShopCartActivity.class);
        ExpandableListView lines = cart.findViewById(R.id.listView);
        // One group is expected, since the cart holds only goods 3.
        waitUntil(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.img_back).getVisibility());
    }

    @Test
    public void aDelistedOrUnreachableGoodsPageRefusesEveryTap() {
        // No goods has this id, so loading ends in the delisted toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", "99999");
        GoodsDetailsActivity gone = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        awaitToast("商品已下架");
        // Resetting the toasts makes sure the next check sees the toast raised by the tap, not the
        // one from loading.
        ShadowToast.reset();
        click(gone, R.id.img_shopcurt);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());

        GoodsDetailsActivity page = details("1");
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(page, R.id.img_shopcurt);
        assertEquals("无法连接网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
        // With no network, the cart icon shows a toast and starts no screen.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void commentsWithTheirFiltersAndTheirPicturesFullScreen() {
        GoodsDetailsActivity page = details("1");
        View comments = page.findViewById(R.id.frame_layout_comment);
        ListView list = comments.findViewById(R.id.all_commnotscrolllistview);
        // The comments adapter is set only when the comments have loaded.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("5.0", ((TextView) comments.findViewById(R.id.allcomm_fenshu)).getText().toString());
        // getView builds row 0 directly from the adapter, independently of whether the ListView
        // has laid it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("苹果很甜，包装也好", ((TextView) row.findViewById(R.id.gds_comcontent)).getText().toString());
        assertEquals("感谢支持！", ((TextView) row.findViewById(R.id.gds_item_textreplaycontent)).getText().toString());

        ((ViewGroup) row.findViewById(R.id.gds_comm_lineadd)).getChildAt(1).performClick();
        SeeImgActivity pictures = follow(page, SeeImgActivity.class);
        // The second picture of the comment was tapped, so the viewer opens on 2 of 2.
        assertEquals("2/2", text(pictures, R.id.tv_title));
        ((ViewPager) pictures.findViewById(R.id.horizontal_pager)).setCurrentItem(0);
        // Moving the pager back to page 0 updates the title to 1 of 2.
        assertEquals("1/2", text(pictures, R.id.tv_title));
        row.findViewById(R.id.line_right).performClick(); // 举报 is the seller's: no action here
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        comments.findViewById(R.id.allcomm_textappend).performClick(); // 追评: this goods has none
        waitUntil(() -> comments.findViewById(R.id.all_comm_relnodata).getVisibility() == View.VISIBLE);
        comments.findViewById(R.id.allcomm_textpic).performClick(); // 有图
        // The picture filter shows the list again, since these comments have pictures.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
    }

    /** The commission goods of one category (男装), in the grid a host screen gives the fragment. */
    @Test
    public void commissionGoodsOfACategory() {
        Bundle args = new Bundle();
        args.putInt("position", 1);
        args.putInt("id", 21);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GoodsListFragment.getInstance(args)).commitNow();
        RecyclerView grid = host.findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        View first = grid.getChildAt(0);
        assertEquals("男士纯棉短袖T恤", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("  ¥59.00", ((TextView) first.findViewById(R.id.price_tv)).getText().toString());
        // 59.00 × 0.05 = 2.95; the same two leading spaces and ¥ sign are used as for the price.
        assertEquals("  ¥2.95", ((TextView) first.findViewById(R.id.yj_tv)).getText().toString()); // 5% of the price
    }
}
