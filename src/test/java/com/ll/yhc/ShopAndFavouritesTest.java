/*
 * Robolectric tests that drive the shop page, the favourite shops and goods screens and the
 * footprints list through taps, then check the texts, toasts and started intents that result, and
 * in places the server data fetched through the app's request model. shop() opens a shop page
 * straight from an intent and fans() reads its follower count, so the favourite test can compare
 * the count before and after a toggle. Each test that needs a user signs up with its own phone
 * number before touching favourites or footprints. The taps, waits and server calls come from
 * static helpers of GoodsTest and AppTestBase.
 */
package com.ll.yhc;

import static com.ll.yhc.GoodsTest.click;
import static com.ll.yhc.GoodsTest.details;
import static com.ll.yhc.GoodsTest.follow;
import static com.ll.yhc.GoodsTest.openMain;
import static com.ll.yhc.GoodsTest.pull;
import static com.ll.yhc.GoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.activity.UserCollectionActivity;
import com.ll.yhc.activity.UserSearchActivity;
import com.ll.yhc.activity.UserTrackListActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop page, favourite shops and goods, and footprints. */
public class ShopAndFavouritesTest extends AppTestBase {

    /**
     * Opens the shop page without the goods screen, passing the shop id as the "sid" extra. The
     * activity is taken through setup (create, start, resume). The method returns only once the
     * follower text ends with " 粉丝", so fans() always has a count to parse.
     */
    static ShopActivity shop(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("sid", sid);
        ShopActivity page = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        waitUntil(() -> text(page, R.id.tv_collect_num).endsWith(" 粉丝"));
        return page;
    }

    /**
     * Drops the " 粉丝" suffix and parses what is left, so "12 粉丝" gives 12. Any other text makes
     * parseInt throw NumberFormatException.
     */
    static int fans(ShopActivity page) {
        return Integer.parseInt(text(page, R.id.tv_collect_num).replace(" 粉丝", ""));
    }

    @Test
    public void aShopPageWithItsGoodsSearchAndMoreMenu() {
        // The shop is reached as a user reaches it, from the details of goods "2" through its shop
        // button, so that link is tested as well.
        GoodsDetailsActivity goods = details("2");
        click(goods, R.id.gds_rel_goshop);
        ShopActivity page = follow(goods, ShopActivity.class);
        waitUntil(() -> text(page, R.id.tv_shop_name).equals("兰陵特产店"));
        RecyclerView grid = page.findViewById(R.id.rv_shop);
        assertTrue(grid.getAdapter().getItemCount() >= 3);
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) { // the grid grows as its pictures load
            page.findViewById(R.id.scroll_view).scrollTo(0, 100000); // down to the end of the grid, then pull
            // The same -800 pull on the favourite goods list also ends with the no-more-data
            // toast.
            pull(page.findViewById(R.id.refreshLayout), -800);
        }
        // If all five rounds pass with no toast, the latest toast is still null and this assertion
        // fails.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        EditText box = page.findViewById(R.id.shop_edittextsearch);
        box.setText("煎饼");
        // The keyboard's search action on the box starts the search. Goods "2" belongs to shop
        // "1", and the list screen must get that id as "sid", so the search stays inside the shop.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsListActivity found = follow(page, GoodsListActivity.class);
        assertEquals("1", found.getIntent().getStringExtra("sid"));
        RecyclerView rows = found.findViewById(R.id.recyclerview);
        // Exactly one goods of this shop matches the word.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        box.performClick(); // the search screen, for this shop only
        UserSearchActivity search = follow(page, UserSearchActivity.class);
        ((EditText) search.findViewById(R.id.ed_content)).setText("T恤");
        click(search, R.id.btn_search);
        Intent inShop = shadowOf(search).getNextStartedActivity();
        // getIntExtra defaults to 0 here, so a missing "from" extra fails the check as well as a
        // wrong one.
        assertEquals(3, inShop.getIntExtra("from", 0));
        assertEquals("1", inShop.getStringExtra("sid"));

        // The category button must open a popup window, and it is checked through Robolectric's
        // record of the latest popup.
        click(page, R.id.shop_catgary);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void anUnknownShopClosesItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("sid", "99999");
        ShopActivity page = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // No shop has this id, so the page must finish itself rather than stay open on an empty
        // shop.
        waitUntil(page::isFinishing);
    }

    @Test
    public void favouriteThenUnfavouriteAShop() {
        ShopActivity page = shop("2");
        click(page, R.id.layout_collect);
        // With no user logged in, tapping the favourite area must open the login screen instead of
        // changing the favourite.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signUpAndLogIn("13500010011");
        // After logging in, a new page is built and its count is read before the toggle.
        page = shop("2");
        int before = fans(page);
        click(page, R.id.img_collect); // the star does what the word beside it does
        awaitToast("收藏成功");
        // Favouriting adds exactly one follower, and unfavouriting below brings the count back to
        // the value read before.
        assertEquals(before + 1, fans(page));
        click(page, R.id.layout_collect);
        awaitToast("取消收藏");
        assertEquals(before, fans(page));
    }

    @Test
    public void myFavouriteShopsAndGoodsThenRemoveAShop() {
        signUpAndLogIn("13500010012");
        // The shop "2" and the goods "5" are favourited through the request model before any
        // screen opens, so each list starts with exactly one row.
        call(cb -> BaseRequestModelImpl.getInstance().get_AddCollectionShop("2", cb));
        call(cb -> BaseRequestModelImpl.getInstance().get_AddCollection("5", cb));
        MainActivity main = openMain();
        mine(main);
        click(main, R.id.layout_my_collect);
        UserCollectionActivity favourites = follow(main, UserCollectionActivity.class);
        View tabs = favourites.findViewById(R.id.tab_layout);
        // withText finds views by their shown text, so the test needs both tab titles.
        assertTrue(withText(tabs, "店铺") != null && withText(tabs, "商品") != null);

        ListView shops = favourites.findViewById(R.id.swipe_menu_listView);
        waitUntil(() -> shops.getAdapter().getCount() == 1);
        // getView(0, null, ...) asks the adapter for a new row view. This row is clicked here and
        // later used to remove the shop.
        View row = shops.getAdapter().getView(0, null, shops);
        assertEquals("鲁南服装厂", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        shops.performItemClick(row, 0, 0);
        // Tapping a shop row must open that shop, passing its id as "sid".
        assertEquals("2", shadowOf(favourites).getNextStartedActivity().getStringExtra("sid"));

        ListView goods = favourites.findViewById(R.id.swipe_menu_goods_listView);
        waitUntil(() -> goods.getAdapter().getCount() == 1);
        View goodsRow = goods.getAdapter().getView(0, null, goods);
        assertEquals("女士针织开衫", ((TextView) goodsRow.findViewById(R.id.tv_product_name)).getText().toString());
        goods.performItemClick(goodsRow, 0, 0);
        assertEquals("5", shadowOf(favourites).getNextStartedActivity().getStringExtra("id"));
        // The goods list must sit directly inside a SmartRefreshLayout, or this cast throws
        // ClassCastException.
        SmartRefreshLayout goodsLayout = (SmartRefreshLayout) goods.getParent();
        pull(goodsLayout, -800);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(goodsLayout.isLoading()); // the footer is done, so a pull down refreshes again

        // The cancel button of the row built earlier removes the shop. The list must then be empty
        // on screen, and the server's first page of favourite shops must be empty too.
        row.findViewById(R.id.tv_cancel_fav).performClick();
        awaitToast("删除成功");
        assertEquals(0, shops.getAdapter().getCount());
        assertEquals(0, call(cb -> BaseRequestModelImpl.getInstance().get_CollectShopList(1, cb)).json
                .optJSONArray("fav_list").length());
    }

    @Test
    public void footprintsThenDeleteSomeAndClearTheRest() {
        signUpAndLogIn("13500010013");
        // Opening goods 1, 2 and 3 in that order leaves three footprints. The list shows the
        // newest first, so row 0 is goods "3".
        details("1");
        details("2");
        details("3");
        MainActivity main = openMain();
        mine(main);
        click(main, R.id.layout_track);
        UserTrackListActivity track = follow(main, UserTrackListActivity.class);
        RecyclerView rows = track.findViewById(R.id.rv_track);
        // getChildCount counts the rows laid out in the RecyclerView, not the adapter's items, so
        // this waits for the layout.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("兰陵大蒜 2斤", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.layout_content).performClick();
        assertEquals("3", shadowOf(track).getNextStartedActivity().getStringExtra("id"));

        click(track, R.id.btn_next); // 编辑
        rows.getChildAt(0).findViewById(R.id.track_checkBox).performClick();
        // With the first row ticked, the count label must read one selected item.
        assertEquals("已选 1 件", text(track, R.id.tv_select_num));
        click(track, R.id.btn_delete);
        awaitToast("成功");
        // Runs the posted work on the main looper, so the RecyclerView lays out again without the
        // deleted row before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.track_checkBox).performClick(); // the deleted row is no longer selected
        assertEquals("已选 1 件", text(track, R.id.tv_select_num));

        withText(track.getWindow().getDecorView(), "清空").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(withText(confirm.getWindow().getDecorView(), "确定清空浏览记录？") != null);
        // The dialog's confirm text has a leading space, and it is matched with that space as it
        // stands.
        withText(confirm.getWindow().getDecorView(), " 确定").performClick();
        awaitToast("清空成功");
        // Clearing must also empty the server's first page of footprints, not only the screen.
        assertEquals(0, call(cb -> BaseRequestModelImpl.getInstance().get_UserTractList(1, cb)).json
                .optJSONArray("footprints_list").length());

        withText(track.getWindow().getDecorView(), "清空").performClick(); // nothing left to clear or delete
        assertEquals("您没有记录可清空", ShadowToast.getTextOfLatestToast());
        click(track, R.id.btn_delete);
        assertEquals("您没有选择刪除的记录", ShadowToast.getTextOfLatestToast());
        track.recreate(); // turning the phone keeps the screen up
        quiet();
    }
}
