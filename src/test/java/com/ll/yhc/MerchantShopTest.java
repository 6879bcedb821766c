/*
 * Robolectric tests that walk a merchant through settling in, having the application reviewed,
 * joining as an agent and running a shop (visitor counts, shop address, logo, background, name and
 * bound mobile), with the static helpers the other test classes reuse. Taps go through click,
 * which idles the main looper. Screen changes go through started, open and follow, which read the
 * intents the previous activity fired and build the next screen from them. Picker and camera
 * results are fed back by hand. The account state each test needs is prepared through the request
 * models and SERVER before any screen is built, and merchant must run before myShop or shopManage.
 */
package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gamerole.orcameralib.CameraActivity;
import com.ll.yhc.activity.JoinActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.ShippingAddressManagementActivity;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.activity.SettleInActivity;
import com.ll.yhc.fragment.MineFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.realattestation.activity.AttCenterActivity;
import com.ll.yhc.realattestation.activity.AttInforActivity;
import com.ll.yhc.realattestation.activity.AttNewMobileActivity;
import com.ll.yhc.realattestation.activity.MyShopEditNameActivity;
import com.ll.yhc.realattestation.activity.MyShopShopManageActivity;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.activity.MyShopAddGoodsActivity;
import com.ll.yhc.realattestation.activity.MyShopActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The merchant's settling in and shop jobs, driven through their screens against the stand-in. */
public class MerchantShopTest extends AppTestBase {

    // ---- helpers shared by the merchant test classes ----

    static void click(Activity a, int id) {
        // performClick runs the listener at once, but anything it posts (dialogs, toasts, further
        // starts) waits on the main looper.
        a.findViewById(id).performClick();
        // Draining the looper here lets the caller assert on the tap's effects right away, with no
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // it is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Null when no toast has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for every request to finish first, then for the toast. */
    static void awaitToastWhenQuiet(String text) {
        // Asserting on the toast before the requests end could match a toast left over from an
        // earlier step.
        quiet();
        awaitToast(text);
    }

    /** The intent of the app screen the activity started last (waiting for one if none yet). */
    static Intent started(Activity from) {
        // A one-slot array, because a local captured by the lambda must stay effectively final.
        Intent[] last = new Intent[1];
        waitUntil(() -> {
            // Each poll drains the whole started queue and skips intents with no component, such
            // as permission or dial requests, so earlier queued intents are consumed and only the
            // latest explicit one is kept.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null) {
                    last[0] = i;
                }
            }
            // Keeps polling until at least one explicit intent has appeared.
            return last[0] != null;
        });
        return last[0];
    }

    /** The screen the activity started last, built and shown; fails when it is another one. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent next = started(from);
        // Comparing class names makes a wrong screen fail with both names in the message.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent goes to buildActivity so its extras reach the new screen; setup runs
        // it through create, start and resume.
        return Robolectric.buildActivity(screen, next).setup();
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Drops the controller; use open instead when the test must later pause or resume the
        // screen.
        return open(from, screen).get();
    }

    /** What the picture picker answers when the user picks these pictures. */
    static void pick(Activity from, String... paths) {
        // The tap must have launched the image selector; otherwise the assertion below fails.
        Intent request = started(from);
        assertEquals(ISListActivity.class.getName(), request.getComponent().getClassName());
        // The selector's answer carries the chosen paths as a string list under "result".
        Intent data = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(paths)));
        // The original request intent is passed back so onActivityResult sees the request code the
        // screen used.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture on the phone, as the picker lists them. */
    static String picture(String name) {
        // Written to the app cache directory, so the screen can open it as a real file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // Side length is 10 to 99 pixels: a hash whose absolute value is 95 gives 95 % 90 = 5, so
        // 15 by 15.
        int size = 10 + Math.abs(name.hashCode()) % 90; // pictures of other names differ
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapped so a write failure fails the test without a checked exception in the
            // signature.
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /** A shop owner of one's own: settled in (through the model, as the settle-in screen sends it), approved, logged in. */
    static void merchant(String mobile) {
        // Logging in first means the settle-in request is sent for this mobile's session.
        logIn(mobile);
        apply(mobile, 0);
        // approveJoin must report success, or later screens would still show the application as
        // under review.
        assertTrue(SERVER.approveJoin(mobile));
    }

    /** Applies to settle in (0 商家, 1 厂家) with the fields the settle-in screen sends. */
    static void apply(String mobile, int type) {
        Map<String, Object> application = new HashMap<>();
        application.put("type", type);
        application.put("mobile", mobile);
        application.put("area", "山东省临沂市兰陵县");
        // The four picture fields get relative upload paths instead of files, since no upload
        // happens here.
        for (String key : new String[]{"lp_id_card_front", "lp_id_card_back", "business_license_pic", "other_license_pics"}) {
            application.put(key, "upload/merchant/" + key + ".png");
        }
        // A null json means the request went to onError, which fails the setup at once.
        assertNotNull(call(cb -> BaseRequestModelImpl.getInstance().applySettleIn(application, cb)).json);
    }

    /** The shop screen as 我的 → 我的店铺 opens it (that route is tested once, below), with its figures loaded. */
    static ActivityController<MyShopActivity> myShop() {
        ActivityController<MyShopActivity> shop = Robolectric.buildActivity(MyShopActivity.class).setup();
        // Waiting here means the dashboard figures are loaded before any caller reads them.
        quiet();
        return shop;
    }

    static ActivityController<MainActivity> mainScreen() {
        // Unlike myShop, this does not wait for requests; callers wait for what they need.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void settleInAsAFactoryThenSeeTheReviewAndOpenTheShop() {
        // Each test uses its own mobile, so accounts created by other tests do not interfere.
        String mobile = "13500040001";
        logIn(mobile);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        MineFragment mine = mine(main);
        TextView status = mine.getView().findViewById(R.id.tv_shop_status);
        // The label must read 入驻 before the tap, so the entry opens the settle-in form, not the
        // shop.
        waitUntil(() -> "入驻".equals(status.getText().toString()));
        mine.getView().findViewById(R.id.layout_my_shop).performClick();
        SettleInActivity settle = follow(main, SettleInActivity.class);

        // An empty form is refused first on the phone field.
        click(settle, R.id.tv_save);
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        type(settle, R.id.et_phone, mobile);
        type(settle, R.id.et_address, "山东省临沂市兰陵县");
        // Opens the type dialog; choosing the 厂家 option switches the form to the factory variant,
        // which also asks for a trademark certificate.
        click(settle, R.id.layout_settle_in_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_changjia).performClick();
        assertEquals("厂家入驻", text(settle, R.id.tv_settle_in_type));
        assertEquals("商标证书", text(settle, R.id.tv_certificate));
        // Both ID card sides go through the camera screen, whose result giveBack returns to the
        // form.
        click(settle, R.id.img_id_card_face);
        giveBack(settle, follow(settle, CameraActivity.class));
        click(settle, R.id.img_id_card_back);
        giveBack(settle, follow(settle, CameraActivity.class));
        click(settle, R.id.img_business_license);
        pick(settle, picture("license"));
        // Saving with every field but the certificate proves the factory variant requires it.
        click(settle, R.id.tv_save);
        assertEquals("请上传商标证书", ShadowToast.getTextOfLatestToast());
        click(settle, R.id.img_certificate);
        pick(settle, picture("certificate"));
        click(settle, R.id.tv_save);
        awaitToastWhenQuiet("提交入驻申请成功");
        // A successful submission closes the form.
        assertTrue(settle.isFinishing());

        // Under review: the entry opens the review page; its support row dials, 完成 returns to 我的.
        mainScreen.pause().resume();
        quiet();
        mine.getView().findViewById(R.id.layout_my_shop).performClick();
        AttCenterActivity review = follow(main, AttCenterActivity.class);
        quiet(); // the tap asks for the status again
        assertTrue(text(review, R.id.exa_content).contains("1-3个工作日"));
        click(review, R.id.exa_conn);
        // The dial intent is implicit, which started would skip, so it is read straight from the
        // queue.
        Intent dial = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        click(review, R.id.btn_next);
        // The finish button starts a screen whose tag extra marks where it came from.
        assertEquals("ExaminActivity", shadowOf(review).getNextStartedActivity().getStringExtra("tag"));

        // Approved: the entry reads 我的店铺 and opens the shop.
        assertTrue(SERVER.approveJoin(mobile));
        mainScreen.pause().resume();
        // Polls until the refreshed status reaches the label, since the reload is asynchronous.
        waitUntil(() -> "我的店铺".equals(status.getText().toString()));
        mine.getView().findViewById(R.id.layout_my_shop).performClick();
        follow(main, MyShopActivity.class);
    }

    // The refused application (status 9)
    @Test
    public void aRejectedApplicationShowsTheReason() {
        String mobile = "13500040002";
        logIn(mobile);
        // Applies as a factory (type 1) so there is a record the server can refuse.
        apply(mobile, 1);
        // The reason given here is what the review page must show as its content.
        assertTrue(SERVER.rejectJoin(mobile, "营业执照不清晰"));
        MainActivity main = mainScreen().get();
        MineFragment mine = mine(main);
        // The status must be loaded before the tap, or the entry would still act as 入驻.
        quiet();
        mine.getView().findViewById(R.id.layout_my_shop).performClick();
        AttCenterActivity review = follow(main, AttCenterActivity.class);
        assertEquals("审核失败", text(review, R.id.exa_texttitle));
        assertEquals("营业执照不清晰", text(review, R.id.exa_content));
    }

    // Nothing in the code opens AttInforActivity (no view, case or status leads to it), so the screen is built directly.
    @Test
    public void theAttestationInfoShowsTheSettleInRecord() {
        logIn("13500040003");
        // Built before any application exists, so the screen reports no submitted data.
        AttInforActivity info = Robolectric.buildActivity(AttInforActivity.class).setup().get();
        awaitToastWhenQuiet("尚未提交认证资料");
        apply("13500040003", 1);
        // A fresh screen is needed because the first one loaded only once, before the record
        // existed.
        info = Robolectric.buildActivity(AttInforActivity.class).setup().get();
        quiet();
        assertEquals("13500040003", text(info, R.id.phonenum));
        assertEquals("山东省临沂市兰陵县", text(info, R.id.address));
        info.recreate(); // turning the phone keeps the screen up
        quiet();
    }

    @Test
    public void joinAsAnAgent() {
        logIn("13500040004");
        MainActivity main = mainScreen().get();
        mine(main).getView().findViewById(R.id.layout_jiameng).performClick();
        JoinActivity join = follow(main, JoinActivity.class);
        type(join, R.id.et_name, "王五");
        // Ten digits fail the format check before any request is sent.
        type(join, R.id.et_mobile, "1350004000");
        click(join, R.id.tv_submit);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(join, R.id.et_mobile, "13500040004");
        type(join, R.id.et_area, "山东省临沂市");
        click(join, R.id.tv_submit);
        awaitToastWhenQuiet("提交成功");
        // The first application succeeds and closes the screen.
        assertTrue(join.isFinishing());

        // A second application from the same mobile is refused with an already-submitted message
        // and the screen stays open.
        JoinActivity again = Robolectric.buildActivity(JoinActivity.class).setup().get();
        type(again, R.id.et_name, "王五");
        type(again, R.id.et_mobile, "13500040004");
        type(again, R.id.et_area, "山东省临沂市");
        click(again, R.id.tv_submit);
        awaitToastWhenQuiet("加盟申请已提交，请等待审核");
        assertFalse(again.isFinishing());
    }

    @Test
    public void theDashboardCountsTodaysVisitors() {
        // This account needs an existing shop with a 2000.00 deposit, as the next assertion
        // expects.
        logIn("13900000002");
        ActivityController<MyShopActivity> screen = myShop();
        MyShopActivity shop = screen.get();
        assertEquals("保证金：2000.00元", text(shop, R.id.tv_bzj));
        // Today's count before the visit, so the test checks the change rather than a fixed
        // number.
        int visits = Integer.parseInt(text(shop, R.id.tv_today_look_num));
        // The test expects fetching goods 5 to count as one visit to this shop.
        assertNotNull(call(cb -> BaseRequestModelImpl.getInstance().get_GoodsDetails("5", cb)).json);
        // Pause and resume reload the figures; quiet waits for them before reading.
        screen.pause().resume();
        quiet();
        // For example, 3 visitors before the fetch must read 4 after it.
        assertEquals(String.valueOf(visits + 1), text(shop, R.id.tv_today_look_num));
        assertTrue(text(shop, R.id.tv_yesterday_look_num).startsWith("昨日:"));
    }

    // Goods need a shop address first
    @Test
    public void setTheShopAddressBeforeAddingGoods() {
        merchant("13500040005");
        ActivityController<MyShopActivity> screen = myShop();
        MyShopActivity shop = screen.get();
        // With no shop address yet, adding goods shows a confirm dialog instead of the goods form.
        click(shop, R.id.layout_goods_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        ShippingAddressManagementActivity address = follow(shop, ShippingAddressManagementActivity.class);
        // The receiver name row is hidden when the address screen is opened for a shop address.
        assertEquals(View.GONE, address.findViewById(R.id.receiver_name_layout).getVisibility());
        type(address, R.id.receiver_details_address_et, "兰山区沂蒙路 8 号");
        click(address, R.id.save_bt);
        // The detail line alone is refused: the region is required.
        assertEquals("所在地区不能为空!", ShadowToast.getTextOfLatestToast());
        click(address, R.id.layout_select_address);
        // Indexes 0, 0, 0 choose the first province, city and district.
        pickRegion(0, 0, 0);
        click(address, R.id.save_bt);
        awaitToastWhenQuiet("保存成功");
        assertTrue(address.isFinishing());

        // After resuming, the shop knows it has an address, so the same tile opens the goods form
        // directly.
        screen.pause().resume();
        quiet();
        click(shop, R.id.layout_goods_add);
        follow(shop, MyShopAddGoodsActivity.class);
    }

    /** The shop management screen, from the shop screen's 店铺管理 tile. */
    static MyShopShopManageActivity shopManage(String mobile) {
        // Sets up an approved merchant with a fresh shop first, so the management screen has a
        // record to show.
        merchant(mobile);
        MyShopActivity shop = myShop().get();
        click(shop, R.id.layout_shop_manage);
        return follow(shop, MyShopShopManageActivity.class);
    }

    static JSONObject myShopRecord() {
        // optJSONObject gives null when the answer lacks "shop", and callers would then fail with
        // NullPointerException.
        return call(cb -> AttRequestModelImpl.getInstance().getMyShopInfo(cb)).json.optJSONObject("shop");
    }

    @Test
    public void changeTheShopLogoAndBackgroundAndPreviewTheShop() {
        MyShopShopManageActivity manage = shopManage("13500040006");
        click(manage, R.id.layout_shop_logo);
        pick(manage, picture("logo"));
        awaitToastWhenQuiet("修改成功");
        // The uploaded logo must be saved as a URL under the server's goods upload folder.
        assertTrue(myShopRecord().optString("logo").startsWith(SERVER.baseUrl() + "/upload/goods/"));
        // Clearing the toast keeps the second wait from matching the first 修改成功.
        ShadowToast.reset();
        click(manage, R.id.layout_shop_bg);
        pick(manage, picture("background"));
        awaitToastWhenQuiet("修改成功");
        assertTrue(myShopRecord().optString("header_background_image").startsWith(SERVER.baseUrl() + "/upload/goods/"));

        click(manage, R.id.layout_shop);
        // Only the intent is checked, so the shop preview screen is not built.
        Intent preview = started(manage);
        assertEquals(ShopActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is opened for this shop's own id, passed as the "sid" extra.
        assertEquals(myShopRecord().optString("id"), preview.getStringExtra("sid"));
    }

    @Test
    public void renameTheShop() {
        MyShopShopManageActivity manage = shopManage("13500040007");
        click(manage, R.id.layout_shop_name);
        MyShopEditNameActivity edit = follow(manage, MyShopEditNameActivity.class);
        // The default name comes from the mobile's last four digits: 13500040007 gives 0007.
        assertEquals("用户0007的店铺", text(edit, R.id.ed_shop_name));
        click(edit, R.id.img_clear);
        click(edit, R.id.btn_next);
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        // One character is refused as too short, after the empty check above.
        type(edit, R.id.ed_shop_name, "店");
        click(edit, R.id.btn_next);
        assertEquals("店铺名称长度不符", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ed_shop_name, "沂蒙好物");
        click(edit, R.id.btn_next);
        awaitToastWhenQuiet("修改成功");
        // Returns the edit result to the management screen, which then shows the new name.
        giveBack(manage, edit);
        assertEquals("沂蒙好物", text(manage, R.id.tv_shop_name));
        assertEquals("沂蒙好物", myShopRecord().optString("name"));
    }

    @Test
    public void changeTheShopsBoundMobile() {
        MyShopShopManageActivity manage = shopManage("13500040008");
        assertEquals("13500040008", text(manage, R.id.tv_shop_mobile));
        click(manage, R.id.layout_shop_mobile);
        AttNewMobileActivity bind = follow(manage, AttNewMobileActivity.class);
        // Ten digits are refused before any code is requested.
        type(bind, R.id.ed_new_mobile, "1350004009");
        click(bind, R.id.btn_get_code);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_new_mobile, "13500040098");
        click(bind, R.id.btn_get_code);
        awaitToastWhenQuiet("验证码已发送");
        // The code the server last sent to the new number, so no real SMS is needed.
        type(bind, R.id.ed_code, SERVER.lastSmsCode("13500040098"));
        click(bind, R.id.btn_submit);
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_login_psw, "654321");
        click(bind, R.id.btn_submit);
        // The login password is checked on the server, so a wrong one comes back as an error
        // toast.
        awaitToastWhenQuiet("登录密码不正确");
        // 123456 is the password the successful login in ModelTest also uses.
        type(bind, R.id.ed_login_psw, "123456");
        click(bind, R.id.btn_submit);
        awaitToastWhenQuiet("修改成功!");
        giveBack(manage, bind);
        assertEquals("13500040098", text(manage, R.id.tv_shop_mobile));
        assertEquals("13500040098", myShopRecord().optString("bind_mobile"));
    }

    /** Every view under root, root first. */
    static List<View> views(View root) {
        // Breadth-first: the list grows as it is walked, and the index loop reads the new size on
        // each pass.
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            // Only groups are expanded; plain views stay as leaves.
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return views;
    }

    /** Taps the text (a button) of the dialog on top. */
    static void tapInDialog(String text) {
        // The dialog may be shown by posted work, so the test waits until it is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            // contentEquals compares the characters even when the text is styled, and the first
            // match in breadth-first order wins.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                // The click's follow-up work (closing the dialog, saving a choice) runs before
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here names the missing text instead of letting a null surface later.
        throw new AssertionError("no " + text + " in the dialog");
    }

    /** Turns the wheels of the region picker and confirms (北京市 北京市 东城区 for 0, 0, 0). */
    static void pickRegion(int province, int city, int district) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the wheels in breadth-first order; the picker is assumed to hold at least
        // three.
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        // setValue does not fire the wheels' change listeners, so only the chosen indexes are set
        // and the confirm button reads them.
        wheels.get(0).setValue(province);
        wheels.get(1).setValue(city);
        wheels.get(2).setValue(district);
        // Confirming closes the picker and hands the region to the screen.
        tapInDialog("确定");
    }
}
