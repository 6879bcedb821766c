/*
 * Exercises a merchant's goods and freight-template screens under Robolectric, checking results on
 * screen and through direct API calls. goodsMerchant sets up a logged-in shop owner whose shop has
 * an area and one template. template and goods create records straight through
 * AttRequestModelImpl, and the tests then open screens, move with follow and hand results back
 * with giveBack. Buyer-side checks query BaseRequestModelImpl, and downloaded picture bytes are
 * compared with the picked files. The local row helper forces a phone-sized layout so that
 * RecyclerView rows exist. Each test passes its own mobile number.
 */
package com.ll.yhc;

import static com.ll.yhc.MerchantShopTest.click;
import static com.ll.yhc.MerchantShopTest.follow;
import static com.ll.yhc.MerchantShopTest.awaitToastWhenQuiet;
import static com.ll.yhc.MerchantShopTest.merchant;
import static com.ll.yhc.MerchantShopTest.myShop;
import static com.ll.yhc.MerchantShopTest.pick;
import static com.ll.yhc.MerchantShopTest.picture;
import static com.ll.yhc.MerchantShopTest.tapInDialog;
import static com.ll.yhc.MerchantShopTest.started;
import static com.ll.yhc.MerchantShopTest.text;
import static com.ll.yhc.MerchantShopTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsSpecListActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.realattestation.activity.AddGoodsDetailImageActivity;
import com.ll.yhc.realattestation.activity.MyShopActivity;
import com.ll.yhc.realattestation.activity.MyShopAddGoodsActivity;
import com.ll.yhc.realattestation.activity.MyShopAddGoodsPicActivity;
import com.ll.yhc.realattestation.activity.MyShopAddGoodsResultActivity;
import com.ll.yhc.realattestation.activity.MyShopAddGoodsSortActivity;
import com.ll.yhc.realattestation.activity.MyShopAddDeliveryModeActivity;
import com.ll.yhc.realattestation.activity.MyShopDeliveryModeActivity;
import com.ll.yhc.realattestation.activity.MyShopGoodsBatchManageActivity;
import com.ll.yhc.realattestation.activity.MyShopGoodsManageActivity;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.widget.SortView2;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.Request;
import okhttp3.Response;

/** The merchant's goods and freight jobs, driven through their screens against the stand-in. */
public class MerchantGoodsTest extends AppTestBase {

    /** A shop owner of one's own whose shop has an address and one freight template (its id is returned). */
    static String goodsMerchant(String mobile) {
        // The shop owner is set up and logged in first; the shop address and the template are then
        // stored under that login.
        merchant(mobile);
        try {
            JSONObject area = new JSONObject().put("area", "371302");
            assertNotNull(call(cb -> AttRequestModelImpl.getInstance().editShopAddress(area, cb)).json);
            return template("普通快递");
        } catch (Exception e) {
            // Wraps checked JSON errors in AssertionError, so callers need not declare them.
            throw new AssertionError(e);
        }
    }

    /** Adds a freight template as the template screen sends it; answers its id. */
    static String template(String name) throws Exception {
        JSONObject t = new JSONObject().put("name", name);
        // Each of the three region prefixes gets four fields, for example jzh_start=1,
        // jzh_start_fee=6, jzh_extra=1, jzh_extra_fee=2. That makes twelve fields plus the name.
        for (String region : new String[]{"jzh", "jz", "other"}) {
            t.put(region + "_start", "1").put(region + "_start_fee", "6").put(region + "_extra", "1").put(region + "_extra_fee", "2");
        }
        assertNotNull(call(cb -> AttRequestModelImpl.getInstance().addDelivery(t, cb)).json);
        JSONArray list = call(cb -> AttRequestModelImpl.getInstance().getMyDeliveryList(cb)).json.getJSONArray("deliver_template_list");
        // Takes the last entry as the one just added, which relies on the list being in creation
        // order.
        return list.getJSONObject(list.length() - 1).getString("id");
    }

    static MyShopAddGoodsActivity addGoodsScreen() {
        // Opens the shop screen, taps add goods and follows to the add screen. quiet() then lets
        // its loads finish, so defaults such as the freight template are shown.
        MyShopActivity shop = myShop().get();
        click(shop, R.id.layout_goods_add);
        MyShopAddGoodsActivity add = follow(shop, MyShopAddGoodsActivity.class);
        quiet();
        return add;
    }

    /** The row view of a list at a position, laid out as on a phone's screen. */
    static View row(RecyclerView list, int position) {
        // Advances the main looper 100 ms, then measures and lays the list out at exactly 1080 by
        // 1920. This binds the visible rows; a position outside that area still yields null and
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(AdapterView<?> list, int position) {
        // Fires the list's item-click listener with no row view, using the position as the id,
        // then runs the work the click posted.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] download(String url) throws IOException {
        // Fetches synchronously with the app's OkHttp client; try-with-resources closes the
        // response after the body is read.
        try (Response response = com.zhy.http.okhttp.OkHttpUtils.client().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void addAGoodsItemThatBuyersThenFind() throws Exception {
        goodsMerchant("13500040011");
        MyShopAddGoodsActivity add = addGoodsScreen();
        assertEquals("普通快递", text(add, R.id.tv_goods_delivery));
        // With no pictures, saving stops at the first check.
        click(add, R.id.btn_next);
        assertEquals("商品图片不能为空", toast());

        // Pictures: pick three, drop the last, make the second the main one.
        click(add, R.id.img_goods);
        MyShopAddGoodsPicActivity pictures = follow(add, MyShopAddGoodsPicActivity.class);
        AdapterView<?> grid = pictures.findViewById(R.id.gridview);
        // Tapping cell 0 while the grid is empty opens the picker; the three files are picked in
        // order.
        tap(grid, 0);
        String first = picture("goods1"), second = picture("goods2"), third = picture("goods3");
        pick(pictures, first, second, third);
        // Selects the third picture and deletes it: two pictures plus the add cell make the count
        // of 3.
        tap(grid, 2);
        click(pictures, R.id.img_delete);
        assertEquals(3, grid.getAdapter().getCount()); // two pictures and the add cell
        // Selects the second picture and makes it the main one, so it should come first when a
        // buyer views the goods item.
        tap(grid, 1);
        click(pictures, R.id.text_setmain);
        assertEquals("设置主图成功", toast());
        click(pictures, R.id.btn_next);
        giveBack(add, pictures);

        click(add, R.id.layout_sort);
        MyShopAddGoodsSortActivity sort = follow(add, MyShopAddGoodsSortActivity.class);
        quiet();
        // Child row 1 of the category screen is the one named 地方小吃; choosing it sets the add
        // screen's category label.
        row(sort.findViewById(R.id.rc_child_type), 1).performClick();
        giveBack(add, sort);
        assertEquals("地方小吃", text(add, R.id.tv_goods_sort));

        click(add, R.id.layout_detail_image);
        AddGoodsDetailImageActivity details = follow(add, AddGoodsDetailImageActivity.class);
        // btn_next on the detail screen starts a picture pick; the list holding one entry shows
        // the pick arrived.
        click(details, R.id.btn_next);
        pick(details, picture("detail"));
        RecyclerView detailList = details.findViewById(R.id.recyclerview);
        waitUntil(() -> detailList.getAdapter().getItemCount() == 1);
        click(details, R.id.tv_ok);
        giveBack(add, details);

        type(add, R.id.ed_goods_title, "沂蒙煎饼礼盒 J81");
        type(add, R.id.ed_goods_content, "五种口味，各一斤");
        // An empty price is refused with its own toast, while title and content are already filled
        // in.
        type(add, R.id.ed_goods_price, "");
        click(add, R.id.btn_next);
        assertEquals("商品价格不能为空", toast());
        type(add, R.id.ed_goods_price, "39.9");
        type(add, R.id.ed_goods_stock, "60");
        click(add, R.id.btn_next);
        // Saving opens the result screen and finishes the add screen.
        follow(add, MyShopAddGoodsResultActivity.class);
        assertTrue(add.isFinishing());

        // A buyer finds it, its main picture first.
        JSONArray found = call(cb -> BaseRequestModelImpl.getInstance().get_GoodsList("J81", "", "", 1, cb)).json.getJSONArray("goods_list");
        assertEquals(1, found.length());
        String id = found.getJSONObject(0).getString("id");
        JSONObject goods = call(cb -> BaseRequestModelImpl.getInstance().get_GoodsDetails(id, cb)).json.getJSONObject("goods");
        assertEquals("39.90", goods.getString("price"));
        assertEquals("60", goods.getString("stock"));
        JSONArray pics = goods.getJSONArray("detail_pic_list");
        // Two pictures survive. The main one (second) is first and the other (first) follows,
        // checked byte for byte against the picked files.
        assertEquals(2, pics.length());
        assertArrayEquals(Files.readAllBytes(Paths.get(second)), download(pics.getString(0)));
        assertArrayEquals(Files.readAllBytes(Paths.get(first)), download(pics.getString(1)));
    }

    /** A goods item of the logged-in merchant, as the add-goods screen sends it; answers its id. */
    static String goods(String title, String template, String stock, String... sku) throws Exception {
        // Built as the add-goods screen sends it, with fixed picture paths, category 12 and price
        // 10.
        JSONObject g = new JSONObject().put("title", title).put("main_pic", "img/ff8a65.png").put("detail_pics", new JSONArray().put("img/ff8a65.png"))
                .put("desc", "测试商品").put("tid", "12").put("price", "10").put("stock", stock).put("sdt_id", template);
        // Only the first spec name is used. It becomes one SKU with stock 10, price 12 and a fixed
        // picture.
        if (sku.length > 0) {
            g.put("goods_sku", new JSONArray().put(new JSONObject().put("key_name", sku[0]).put("stock", 10).put("price", 12).put("img", "img/ffca28.png")));
        }
        return call(cb -> AttRequestModelImpl.getInstance().upLoadGoodsInfo(g, cb)).json.getJSONObject("goods").getString("id");
    }

    static JSONArray myGoods(String status) {
        try {
            // Page 1 of the merchant's own goods with that status, newest first, so index 0 is the
            // latest item.
            return call(cb -> AttRequestModelImpl.getInstance().getGoodsList(status, "create_time", "DESC", 1, cb)).json.getJSONArray("goods_list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pickAFreightTemplateAndMoveTheDefault() throws Exception {
        goodsMerchant("13500040013");
        // A second template is added, so the list has two rows and the new one is at index 1.
        String express = template("顺丰到付");
        MyShopAddGoodsActivity add = addGoodsScreen();
        assertEquals("普通快递", text(add, R.id.tv_goods_delivery));
        click(add, R.id.layout_delivery);
        MyShopDeliveryModeActivity templates = follow(add, MyShopDeliveryModeActivity.class);
        quiet();
        RecyclerView list = templates.findViewById(R.id.rl_delivery);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the select mark on row 1 makes that template the default, and the server list
        // shows is_default 1 for it.
        row(list, 1).findViewById(R.id.img_select).performClick();
        quiet();
        assertTrue(row(list, 1).findViewById(R.id.img_select).isSelected());
        assertEquals("1", call(cb -> AttRequestModelImpl.getInstance().getMyDeliveryList(cb)).json
                .getJSONArray("deliver_template_list").getJSONObject(1).getString("is_default"));
        // Tapping the row itself picks that template for the goods item and returns its id in the
        // result intent.
        row(list, 1).findViewById(R.id.layout_item).performClick();
        giveBack(add, templates);
        assertEquals("顺丰到付", text(add, R.id.tv_goods_delivery));
        assertEquals(express, shadowOf(templates).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void createEditAndDeleteAFreightTemplate() throws Exception {
        goodsMerchant("13500040014");
        ActivityController<MyShopDeliveryModeActivity> screen = Robolectric.buildActivity(MyShopDeliveryModeActivity.class).setup();
        MyShopDeliveryModeActivity templates = screen.get();
        click(templates, R.id.layout_add_delivery);
        MyShopAddDeliveryModeActivity create = follow(templates, MyShopAddDeliveryModeActivity.class);
        // The checks run in order: the name first, then each region group, one toast at a time.
        click(create, R.id.btn_next);
        assertEquals("请填写模板名称!", toast());
        type(create, R.id.ed_delivery_title, "偏远加价");
        click(create, R.id.btn_next);
        assertEquals("请完成江浙沪地区!", toast());
        int[] fields = {R.id.ed_jzh_num, R.id.ed_jzh_money, R.id.ed_jzh_add_num, R.id.ed_jzh_add_money, R.id.ed_jz_num, R.id.ed_jz_money,
                R.id.ed_jz_add_num, R.id.ed_jz_add_money, R.id.ed_other_num, R.id.ed_other_money, R.id.ed_other_add_num, R.id.ed_other_add_money};
        for (int field : fields) {
            type(create, field, "1");
        }
        // Clearing one field of the jz group makes that group the first one incomplete, so its
        // toast appears.
        type(create, R.id.ed_jz_money, "");
        click(create, R.id.btn_next);
        assertEquals("请完成疆藏地区!", toast());
        assertTrue(withText((View) create.findViewById(R.id.ed_jz_money).getParent().getParent(), "疆藏") != null); // the group's label
        type(create, R.id.ed_jz_money, "25");
        click(create, R.id.btn_next);
        awaitToastWhenQuiet("添加成功!");
        assertTrue(create.isFinishing());

        // Pausing and resuming the templates screen reloads its list, which then shows the new
        // template in row 1.
        screen.pause().resume();
        quiet();
        RecyclerView list = templates.findViewById(R.id.rl_delivery);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.img_edit).performClick();
        MyShopAddDeliveryModeActivity edit = follow(templates, MyShopAddDeliveryModeActivity.class);
        // The edit screen opens pre-filled from the saved template.
        assertEquals("25", text(edit, R.id.ed_jz_money));
        type(edit, R.id.ed_jz_money, "30");
        click(edit, R.id.btn_next);
        awaitToastWhenQuiet("添加成功!");
        JSONObject saved = call(cb -> AttRequestModelImpl.getInstance().getMyDeliveryList(cb)).json.getJSONArray("deliver_template_list").getJSONObject(1);
        // The edited ed_jz_money value is stored as jz_start_fee.
        assertEquals("30", saved.getString("jz_start_fee"));

        screen.pause().resume();
        quiet();
        row(list, 1).findViewById(R.id.img_edit).performClick();
        MyShopAddDeliveryModeActivity delete = follow(templates, MyShopAddDeliveryModeActivity.class);
        // Deleting from the edit screen leaves only the template goodsMerchant made.
        click(delete, R.id.layout_delete_delivery);
        awaitToastWhenQuiet("删除成功!");
        assertEquals(1, call(cb -> AttRequestModelImpl.getInstance().getMyDeliveryList(cb)).json.getJSONArray("deliver_template_list").length());
    }

    @Test
    public void editTheSpecsOfAGoodsItem() throws Exception {
        String template = goodsMerchant("13500040015");
        goods("杂粮煎饼 J84", template, "10", "原味");
        MyShopGoodsManageActivity manage = Robolectric.buildActivity(MyShopGoodsManageActivity.class).setup().get();
        quiet();
        // Tapping the first goods row opens the add screen in edit mode, filled from that item.
        tap(manage.findViewById(R.id.list_goods), 0);
        MyShopAddGoodsActivity edit = follow(manage, MyShopAddGoodsActivity.class);
        quiet();
        assertEquals("杂粮煎饼 J84", text(edit, R.id.ed_goods_title));
        click(edit, R.id.layout_spec);
        GoodsSpecListActivity specs = follow(edit, GoodsSpecListActivity.class);
        RecyclerView list = specs.findViewById(R.id.recyclerview);
        assertEquals("原味", ((TextView) row(list, 0).findViewById(R.id.et_name)).getText().toString());
        // Cancelling the delete dialog keeps the spec; confirming removes it once the reply
        // arrives.
        row(list, 0).findViewById(R.id.layout_delete).performClick();
        tapInDialog("取消");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.layout_delete).performClick();
        tapInDialog("确定");
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // A goods item with no specs cannot be saved from this screen.
        click(specs, R.id.tv_ok);
        assertEquals("请添加至少一个产品规格", toast());

        // btn_next adds an empty spec row, which is then filled by hand.
        click(specs, R.id.btn_next);
        View spec = row(list, 0);
        ((TextView) spec.findViewById(R.id.et_name)).setText("五谷");
        ((TextView) spec.findViewById(R.id.et_price)).setText("15");
        ((TextView) spec.findViewById(R.id.et_number)).setText("1.5");
        click(specs, R.id.tv_ok);
        assertEquals("请输入正确的产品数量", toast());
        ((TextView) spec.findViewById(R.id.et_number)).setText("20");
        click(specs, R.id.tv_ok);
        assertEquals("请上传产品品图片", toast());
        spec.findViewById(R.id.img_spec).performClick();
        pick(specs, picture("spec"));
        click(specs, R.id.tv_ok);
        // Saving the specs finishes the screen only after its upload completes, hence the wait.
        waitUntil(specs::isFinishing);
        giveBack(edit, specs);

        click(edit, R.id.btn_next);
        follow(edit, MyShopAddGoodsResultActivity.class);
        // The newest on-sale item is the one just edited. Its SKU list now holds only the new
        // spec, with an uploaded picture path.
        JSONObject saved = myGoods("on").getJSONObject(0);
        JSONArray skus = saved.getJSONArray("goods_sku");
        assertEquals(1, skus.length());
        assertEquals("五谷", skus.getJSONObject(0).getString("key_name"));
        assertEquals("15.00", skus.getJSONObject(0).getString("price"));
        assertTrue(skus.getJSONObject(0).getString("img").startsWith("upload/goods/"));
        // The item's stock now reads 20, the spec's count, instead of the 10 it was created with.
        assertEquals("20", saved.getString("stock"));
    }

    @Test
    public void anEditedGoodsItemWithEveryPictureRemovedAsksForOne() throws Exception {
        goods("杂粮煎饼", goodsMerchant("13500040019"), "10");
        MyShopGoodsManageActivity manage = Robolectric.buildActivity(MyShopGoodsManageActivity.class).setup().get();
        quiet();
        tap(manage.findViewById(R.id.list_goods), 0);
        MyShopAddGoodsActivity edit = follow(manage, MyShopAddGoodsActivity.class);
        quiet();
        click(edit, R.id.tv_add_picture);
        MyShopAddGoodsPicActivity pictures = follow(edit, MyShopAddGoodsPicActivity.class);
        // One delete on the picture screen, then saving the edit asks again for a goods picture.
        click(pictures, R.id.img_delete);
        click(pictures, R.id.btn_next);
        giveBack(edit, pictures);
        click(edit, R.id.btn_next);
        assertEquals("商品图片不能为空", toast());
    }

    /** The goods list on a page (0 出售中, 1 已下架) of the goods manage screen. */
    static ListView page(MyShopGoodsManageActivity manage, int page) {
        ViewPager pager = manage.findViewById(R.id.goods_manage_viewpager);
        Fragment list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // Reads the list from the fragment's own view, so that fragment must already have a view.
        return list.getView().findViewById(R.id.list_goods);
    }

    /** A row of a goods list as it shows now, its buttons live. */
    static View goodsRow(ListView list, int position) {
        // Builds a new row for the current data with no view to reuse. Its buttons carry the
        // adapter's listeners even though the row is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    static String titleAt(ListView list, int position) {
        // Reads the bound bean, not the view, so the order can be checked without layout.
        return ((GoodsBean) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void manageGoodsOnSaleAndOffTheShelf() throws Exception {
        String template = goodsMerchant("13500040016");
        goods("铸铁锅 J88", template, "5");
        goods("不锈钢菜刀 J88", template, "50");
        MyShopActivity shop = myShop().get();
        click(shop, R.id.layout_goods_manage);
        MyShopGoodsManageActivity manage = follow(shop, MyShopGoodsManageActivity.class);
        quiet();
        // The tab titles carry the counts of goods on sale and off the shelf.
        assertEquals("出售中(2)", text(manage, R.id.goods_ing));
        assertEquals("已下架(0)", text(manage, R.id.goods_over));
        ListView onSale = page(manage, 0);
        // The sort bar is two parents above the list. Child 3 sorts by stock, and a second tap
        // flips the direction.
        SortView2 sort = ((View) onSale.getParent().getParent()).findViewById(R.id.sort_view);
        sort.getChildAt(3).performClick(); // 库存, most first
        quiet();
        assertEquals("不锈钢菜刀 J88", titleAt(onSale, 0));
        sort.getChildAt(3).performClick(); // again: least first
        quiet();
        assertEquals("铸铁锅 J88", titleAt(onSale, 0));

        // Promote: ranked up, and only once a day.
        assertTrue(goodsRow(onSale, 0).findViewById(R.id.layout_goods_spread).isEnabled());
        goodsRow(onSale, 0).findViewById(R.id.layout_goods_spread).performClick();
        awaitToastWhenQuiet("↑排名已靠前，更易被买家发现");
        quiet();
        assertFalse(goodsRow(onSale, 0).findViewById(R.id.layout_goods_spread).isEnabled());

        goodsRow(onSale, 0).findViewById(R.id.layout_goods_see).performClick();
        Intent preview = started(manage);
        assertEquals(GoodsDetailsActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(String.valueOf(((GoodsBean) onSale.getAdapter().getItem(0)).getId()), preview.getStringExtra("id"));

        // After the first item is taken down, the remaining one moves to row 0, so the second tap
        // takes it down too.
        goodsRow(onSale, 0).findViewById(R.id.layout_goods_down).performClick();
        awaitToastWhenQuiet("下架成功");
        quiet();
        goodsRow(onSale, 0).findViewById(R.id.layout_goods_down).performClick();
        quiet();
        assertEquals("出售中(0)", text(manage, R.id.goods_ing));
        // Once both are off the shelf, a buyer's search finds nothing.
        assertEquals(0, call(cb -> BaseRequestModelImpl.getInstance().get_GoodsList("J88", "", "", 1, cb)).json.getJSONArray("goods_list").length());

        ((ViewPager) manage.findViewById(R.id.goods_manage_viewpager)).setCurrentItem(1);
        quiet();
        assertEquals("已下架(2)", text(manage, R.id.goods_over));
        ListView offShelf = page(manage, 1);
        assertEquals("不锈钢菜刀 J88", titleAt(offShelf, 0));
        // On the off-shelf page the promote button puts an item back on sale, and the down button
        // deletes one.
        goodsRow(offShelf, 0).findViewById(R.id.layout_goods_spread).performClick();
        awaitToastWhenQuiet("上架成功");
        quiet();
        goodsRow(offShelf, 0).findViewById(R.id.layout_goods_down).performClick();
        awaitToastWhenQuiet("删除成功");
        quiet();
        assertEquals("已下架(0)", text(manage, R.id.goods_over));
        // Only the item put back on sale can be found; the deleted one is gone.
        JSONArray found = call(cb -> BaseRequestModelImpl.getInstance().get_GoodsList("J88", "", "", 1, cb)).json.getJSONArray("goods_list");
        assertEquals(1, found.length());
        assertEquals("不锈钢菜刀 J88", found.getJSONObject(0).getString("title"));

        // Adding goods from the manage screen opens the add screen and finishes the manage screen.
        click(manage, R.id.layout_add_goods);
        assertEquals(MyShopAddGoodsActivity.class.getName(), started(manage).getComponent().getClassName());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void batchManageGoods() throws Exception {
        String template = goodsMerchant("13500040017");
        goods("竹筷 J89", template, "100");
        goods("木碗 J89", template, "100");
        ActivityController<MyShopGoodsManageActivity> screen = Robolectric.buildActivity(MyShopGoodsManageActivity.class).setup();
        MyShopGoodsManageActivity manage = screen.get();
        quiet();
        click(manage, R.id.btn_next);
        MyShopGoodsBatchManageActivity batch = follow(manage, MyShopGoodsBatchManageActivity.class);
        quiet();
        // On the on-sale page the left button refreshes and the right one takes goods down. With
        // nothing ticked, the left button only toasts.
        assertEquals("刷新", text(batch, R.id.tv_left));
        click(batch, R.id.tv_left);
        assertEquals("请选择要操作的商品", toast());
        ListView list = batch.findViewById(R.id.list_goods);
        ((CheckBox) goodsRow(list, 0).findViewById(R.id.single_checkBox)).setChecked(true);
        click(batch, R.id.tv_left);
        awaitToastWhenQuiet("刷新成功");
        // The refresh gives the item a refresh_time.
        assertFalse(myGoods("on").getJSONObject(0).getString("refresh_time").isEmpty());
        click(batch, R.id.tv_right);
        awaitToastWhenQuiet("下架成功");
        quiet();
        assertEquals(1, list.getAdapter().getCount());

        ((ViewPager) manage.findViewById(R.id.goods_manage_viewpager)).setCurrentItem(1);
        click(manage, R.id.btn_next);
        MyShopGoodsBatchManageActivity offBatch = follow(manage, MyShopGoodsBatchManageActivity.class);
        quiet();
        assertEquals("删除", text(offBatch, R.id.tv_right));
        ListView offList = offBatch.findViewById(R.id.list_goods);
        ((CheckBox) goodsRow(offList, 0).findViewById(R.id.single_checkBox)).setChecked(true);
        click(offBatch, R.id.tv_right);
        awaitToastWhenQuiet("删除成功");
        quiet();
        assertEquals(0, offList.getAdapter().getCount());
        // The deleted item is gone for good, and the other one is still on sale.
        assertEquals(0, myGoods("off").length());
        assertEquals(1, myGoods("on").length());
    }
}
