/*
 * Drives MainActivity's home, category and mine tabs under Robolectric, checking what they show
 * and which screens their taps start. The helpers build a home screen and wait for its goods,
 * collect the visible texts of a view tree, click a view and capture the intent it started, fake a
 * finger drag, and fetch a laid-out RecyclerView row. Every logIn in these tests is followed by a
 * fresh home(), so the newly built MainActivity reads the new session. theMineSummary first stores
 * a collection, a footprint, an address and a paid order through BaseRequestModelImpl and SERVER,
 * then rebuilds the screen to read the counts.
 */
package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.NoOpenActivity;
import com.ll.yhc.activity.SelectAreaActivity;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.activity.ShopListActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.fragment.IndexFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.utils.util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs of the 首页, 分类 and 我的 tabs, driven from MainActivity against the stand-in. */
public class HomeTabsTest extends AppTestBase {

    /** Seeded member (user level 1 until 2033). */
    static final String MEMBER = "13500000001";

    /**
     * setup() runs the activity to resumed. The call then blocks until the goods list holds at
     * least one item, so callers can assert on loaded home content. Each call builds a new
     * MainActivity, so it picks up whatever login is current.
     */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rc_goods)).getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Depth-first walk that gathers the non-empty text of every TextView, buttons and edit fields
     * included, in child order. A view that is not VISIBLE (INVISIBLE or GONE) cuts off its whole
     * subtree, so hidden labels never match.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(Activity a) {
        // Runs pending main-thread work first, so UI updates posted by earlier clicks or replies
        // are on screen before reading.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(a.getWindow().getDecorView());
    }

    static String text(Activity a, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it starts (or null). */
    static Intent started(View view) {
        // Empties Robolectric's queue of started intents, so the value returned below can only
        // come from this click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started nothing; memberGoodsNeedALoginThenAMembership relies on
        // that.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger drag of dy pixels on the view (down > 0, up < 0), then let go. */
    static void pull(View layout, int dy) {
        // Down at (10, 300), then a first move of 100 px in the sign of dy, then the full dy, then
        // up, 10 ms apart. For dy = 1000 the y values are 300, 400, 1300, 1300; for dy = -1000
        // they are 300, 200, -700, -700.
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the refresh or load-more callbacks that the release triggered run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity a, int recyclerId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rc = a.findViewById(recyclerId);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws for rows off screen.
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares the class name of the intent's explicit component; a null intent or an intent
        // without a component throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the screen from the captured intent so its extras reach it, and runs it through
        // create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static IndexFragment indexFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                return (IndexFragment) f;
            }
        }
        return null;
    }

    @Test
    public void browseTheHomePageAndPullToRefresh() {
        MainActivity main = home();
        assertEquals("兰陵县", text(main, R.id.tv_area));
        assertEquals("客服：客服小兰   联系电话：4001234567", text(main, R.id.tv_service));
        assertEquals("新用户注册送金币，邀请好友再得金币", text(main, R.id.tv_notice));
        assertTrue(texts(main).contains("男士纯棉短袖T恤"));

        // The banner's first child is treated as its pager: page 0 links to a goods item and page
        // 1 to a web page under SERVER's base URL.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        Intent goods = started(pager.getChildAt(0));
        assertOpens(GoodsDetailsActivity.class, goods);
        assertEquals("1", goods.getStringExtra("id"));
        Intent web = started(pager.getChildAt(1));
        assertOpens(WebViewActivity.class, web);
        assertEquals(SERVER.baseUrl() + "/page/goods?id=4", web.getStringExtra("url"));
        Intent shop = started(main.findViewById(R.id.img_ad));
        assertOpens(ShopActivity.class, shop);
        assertEquals("2", shop.getStringExtra("sid"));
        assertEquals(SERVER.baseUrl() + "/page/about", started(main.findViewById(R.id.layout_notice)).getStringExtra("url"));
        assertOpens(GoodsDetailsActivity.class, started(row(main, R.id.rc_goods, 0)));

        // The refresh header has no last-update line before the first refresh and shows one after
        // the pull completes.
        View header = main.findViewById(R.id.refreshLayout_Heard);
        assertFalse(texts(header).toString().contains("上次更新"));
        // Positive dy drags downward, which starts a pull-to-refresh.
        pull(main.findViewById(R.id.refreshLayout), 1000);
        waitUntil(() -> texts(header).contains("刷新完成"));
        assertTrue(texts(header).toString().contains("上次更新"));
    }

    @Test
    public void aLocationFixReloadsTheHomePageForItsArea() {
        MainActivity main = home();
        assertEquals("兰陵县", text(main, R.id.tv_area));
        // Robolectric does not answer a permission request by itself. The grant is set on the
        // shadow, then the result is delivered by hand with the request code the activity last
        // used, so its own result handler runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> text(main, R.id.tv_area).equals("东城区")); // the stand-in's fix: 110101
    }

    /** Taps the area bar, picks the first province and city (and district, if asked), taps 确定 and hands the result back. */
    private static void pickArea(MainActivity main, boolean district) {
        Intent pick = started(main.findViewById(R.id.layout_service));
        assertOpens(SelectAreaActivity.class, pick);
        SelectAreaActivity area = open(SelectAreaActivity.class, pick);
        // The province list fills only after its load returns. Each later row() call idles the
        // looper, so the city and district lists are filled by the earlier click before they are
        // read.
        waitUntil(() -> ((RecyclerView) area.findViewById(R.id.rc_province)).getAdapter().getItemCount() > 0);
        assertEquals("[山东省]", texts(row(area, R.id.rc_province, 0)).toString());
        row(area, R.id.rc_province, 0).performClick();
        row(area, R.id.rc_city, 0).performClick(); // 临沂市
        if (district) {
            row(area, R.id.rc_area, 0).performClick(); // 兰山区
        }
        area.findViewById(R.id.btn_next).performClick();
        // 确定 finishes the picker; its result goes back to main by hand because the picker was
        // built here and not launched by main.
        assertTrue(area.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    @Test
    public void pickTheHomeAreaThenListItsLocalShops() {
        MainActivity main = home();
        pickArea(main, false); // 确定 with no district picked leaves the home area as it was
        assertEquals("兰陵县", text(main, R.id.tv_area));
        pickArea(main, true);
        assertEquals("兰山区", text(main, R.id.tv_area));
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Waits for the reload started by the new area to end, then checks the area again so a
        // late reply cannot have overwritten it.
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals("兰山区", text(main, R.id.tv_area));

        // 本地商家 now lists the shops of the picked area's city
        Intent local = started(row(main, R.id.rc_function, 2));
        assertOpens(ShopListActivity.class, local);
        assertEquals(371302, local.getIntExtra("code", 0));
        ShopListActivity shops = open(ShopListActivity.class, local);
        waitUntil(() -> texts(shops).contains("兰陵特产店"));
    }

    @Test
    public void theEntriesNotOpenYet() {
        MainActivity main = home();
        // Rows 4 and 7 of the function grid both lead to the not-open screen; row 7 passes its
        // name in the title extra.
        Intent intent = started(row(main, R.id.rc_function, 4));
        assertOpens(NoOpenActivity.class, intent);
        assertTrue(texts(open(NoOpenActivity.class, intent)).contains("全员优选"));
        assertEquals("本地服务", started(row(main, R.id.rc_function, 7)).getStringExtra("title"));
    }

    @Test
    public void shopListsOpenTheirShops() {
        MainActivity main = home();
        Intent local = started(row(main, R.id.rc_function, 2));
        assertEquals(0, local.getIntExtra("type", -1));
        ShopListActivity localShops = open(ShopListActivity.class, local);
        waitUntil(() -> texts(localShops).contains("兰陵特产店"));
        assertTrue(texts(localShops).contains("本地商家"));
        assertFalse(texts(localShops).contains("鲁南服装厂"));
        // Scans rows until the shop shows up; row() throws if the scan passes the last laid-out
        // row first.
        int at = 0;
        while (!texts(row(localShops, R.id.rc_shop, at)).contains("兰陵特产店")) {
            at++;
        }
        Intent shop = started(row(localShops, R.id.rc_shop, at));
        assertOpens(ShopActivity.class, shop);
        assertEquals("1", shop.getStringExtra("sid"));
        // one page only: pulling for more at the end of the list says so (other classes add local shops)
        RecyclerView shops = localShops.findViewById(R.id.rc_shop);
        // Each try scrolls to the last item, idles, and drags upward 1000 px to ask for the next
        // page. The loop stops at the first toast, or after five tries.
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) { // rows grow as their logos load
            shops.scrollToPosition(shops.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            pull(localShops.findViewById(R.id.refreshLayout), -1000);
        }
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandStreetAndMemberGoods() {
        logIn(MEMBER);
        MainActivity main = home();
        GoodsListActivity brand = open(GoodsListActivity.class, started(row(main, R.id.rc_function, 0)));
        waitUntil(() -> texts(brand).contains("女士针织开衫"));
        assertTrue(texts(brand).containsAll(Arrays.asList("品牌街", "男士纯棉短袖T恤")));
        assertFalse(texts(brand).contains("兰陵大蒜 2斤"));

        waitUntil(() -> util.getUserLevel() == 1); // read with the 我的 summary
        Intent vip = started(row(main, R.id.rc_function, 3));
        // For a logged-in member, row 3 opens the goods list with is_vip set.
        assertTrue(vip.getBooleanExtra("is_vip", false));
        GoodsListActivity member = open(GoodsListActivity.class, vip);
        waitUntil(() -> texts(member).contains("兰陵红富士苹果 5斤装")); // best sellers first
        assertFalse(texts(member).contains("手工杂粮煎饼 500g"));
    }

    @Test
    public void memberGoodsNeedALoginThenAMembership() {
        MainActivity main = home();
        // Logged out, the same row opens the login screen and toasts a login prompt.
        assertOpens(LoginActivity.class, started(row(main, R.id.rc_function, 3)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        logIn("13500000010");
        MainActivity again = home();
        waitUntil(() -> text(again, R.id.tv_nickname).equals("用户0010"));
        // Logged in but not a member, nothing is started and only a toast is shown.
        assertEquals(null, started(row(again, R.id.rc_function, 3)));
        assertEquals("加入会员享受精彩", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseCategoriesAndOpenASubCategory() {
        // Does not wait for the home goods; it switches to the category tab at once and waits for
        // the top-level category list instead.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_sort).performClick();
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rc_type)).getAdapter().getItemCount() > 0);
        assertTrue(texts(main).containsAll(Arrays.asList("食品生鲜", "服装鞋帽", "新鲜水果")));
        // Choosing the second top-level category replaces the child list, so the first category's
        // children disappear.
        row(main, R.id.rc_type, 1).performClick();
        assertTrue(texts(main).containsAll(Arrays.asList("男装", "女装")));
        assertFalse(texts(main).contains("新鲜水果"));

        Intent sub = started(row(main, R.id.rc_child_type, 0));
        // The child row's category id travels in the tid extra, and the goods list opened with it
        // shows only that category.
        assertEquals(21, sub.getIntExtra("tid", 0));
        GoodsListActivity list = open(GoodsListActivity.class, sub);
        waitUntil(() -> texts(list).contains("男士纯棉短袖T恤"));
        assertTrue(texts(list).contains("男装"));
        assertFalse(texts(list).contains("女士针织开衫"));
    }

    @Test
    public void theMineSummary() {
        // Logged out, the mine tab shows the login and join prompts, and tapping the profile area
        // opens login.
        MainActivity out = home();
        out.findViewById(R.id.layout_mine).performClick();
        assertEquals("登录/注册", text(out, R.id.tv_nickname));
        assertEquals("开通会员", text(out, R.id.tv_vip));
        assertOpens(LoginActivity.class, started(out.findViewById(R.id.layout_personal)));

        logIn(MEMBER);
        BaseRequestModelImpl model = BaseRequestModelImpl.getInstance();
        // Each call goes straight to the model, not through a screen: one collection, one
        // footprint from viewing a goods item, then an address.
        call(cb -> model.get_AddCollection("5", cb));
        call(cb -> model.get_GoodsDetails("2", cb)); // a footprint
        call(cb -> model.post_EditAddress("371324", "文化路 2 号", "会员", MEMBER, cb));
        // The first address's id feeds the order below; the order's number is then marked paid
        // through SERVER.
        String address = call(cb -> model.get_AddressList(cb)).json.optJSONArray("address_list").optJSONObject(0).optString("id");
        String no = call(cb -> model.get_CreateOrder("goods", null, 0, 0, "1", null, "1", null, "1", null, address, null, 0, cb))
                .json.optJSONObject("order").optString("no");
        assertTrue(SERVER.markPaid(no)); // one order waiting to be sent
        MainActivity main = home();
        main.findViewById(R.id.layout_mine).performClick();
        // The nickname changing to the member's is the sign that the summary reply has been
        // applied.
        waitUntil(() -> text(main, R.id.tv_nickname).equals("会员用户"));
        assertEquals("1", text(main, R.id.tv_collect_num));
        assertEquals("1", text(main, R.id.tv_trace_num));
        assertEquals("0", text(main, R.id.tv_gold_num));
        assertEquals("会员权益", text(main, R.id.tv_vip));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_vip).getVisibility());
        assertEquals("会员到期时间: 2033.05.18", text(main, R.id.tv_vip_end_time));
        assertEquals("入驻", text(main, R.id.tv_shop_status));
        assertEquals("1", text(main, R.id.wait_to_send_text_num));
        assertEquals("1", text(main, R.id.tv_all_order_number));
        // The shop-tip badge stays hidden for this user.
        assertEquals(View.GONE, main.findViewById(R.id.tv_shop_tip_number).getVisibility());

        logIn("13900000001"); // a shop owner
        MainActivity owner = home();
        waitUntil(() -> text(owner, R.id.tv_shop_status).equals("我的店铺"));
    }
}
