package com.ll.yhc;

import static com.ll.yhc.CartAndOrderTest.addAddress;
import static com.ll.yhc.CartAndOrderTest.click;
import static com.ll.yhc.CartAndOrderTest.confirmFromCart;
import static com.ll.yhc.CartAndOrderTest.dialogShows;
import static com.ll.yhc.CartAndOrderTest.row;
import static com.ll.yhc.CartAndOrderTest.tapInDialog;
import static com.ll.yhc.CartAndOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ll.yhc.activity.ConfirmOrderActivity;
import com.ll.yhc.activity.ShippingAddressManagementActivity;
import com.ll.yhc.activity.UserAddressListActivity;
import com.ll.yhc.model.BaseRequestModelImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses, reached from the order confirmation's address picker. */
public class AddressTest extends AppTestBase {

    /** The address list as the confirmation opens it. */
    static ActivityController<UserAddressListActivity> addressList(int rows) {
        ConfirmOrderActivity c = confirmFromCart("3^^1", "1");
        click(c, rows == 0 ? R.id.conf_relnoaddress : R.id.conf_reladdress);
        Intent next = shadowOf(c).getNextStartedActivity();
        ActivityController<UserAddressListActivity> list = Robolectric.buildActivity(UserAddressListActivity.class, next).setup();
        ListView view = list.get().findViewById(R.id.list_address);
        waitUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows);
        return list;
    }

    static ShippingAddressManagementActivity editor(Activity list) {
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShippingAddressManagementActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShippingAddressManagementActivity.class, next).setup().get();
    }

    static void save(Activity a, String toast) {
        click(a, R.id.save_bt);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Back on the list after the editor closed: it reloads and shows the given first name. */
    static ListView backOn(ActivityController<UserAddressListActivity> list, String firstName) {
        list.pause().resume();
        ListView view = list.get().findViewById(R.id.list_address);
        waitUntil(() -> view.getAdapter().getCount() > 0 && text(row(view, 0), R.id.tv_user_name).equals(firstName));
        return view;
    }

    @Test
    public void manageShippingAddresses() {
        logIn("13500020020");
        addAddress("甲", "371302");
        addAddress("乙", "110105");
        ActivityController<UserAddressListActivity> controller = addressList(2);
        ListView list = controller.get().findViewById(R.id.list_address);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.all_checkBox)).isChecked());
        assertEquals("北京市北京市朝阳区文化路 9 号", text(row(list, 1), R.id.tv_user_address));

        click(row(list, 0), R.id.all_checkBox);
        assertEquals("已经是默认地址了", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.all_checkBox)).isChecked());
        click(row(list, 1), R.id.all_checkBox);
        awaitToast("设置成功");
        waitUntil(() -> text(row(list, 0), R.id.tv_user_name).equals("乙"));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.all_checkBox)).isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.all_checkBox)).isChecked());

        click(row(list, 1), R.id.layout_delete);
        assertTrue(dialogShows("是否确认删除地址?"));
        tapInDialog("取消");
        assertEquals(2, list.getAdapter().getCount());
        click(row(list, 1), R.id.layout_delete);
        tapInDialog("确定");
        awaitToast("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, call(cb -> BaseRequestModelImpl.getInstance().get_AddressList(cb)).json.optJSONArray("address_list").length());
    }

    @Test
    public void addAndEditAnAddressWithTheAreaPicker() {
        logIn("13500020021");
        ActivityController<UserAddressListActivity> list = addressList(0);
        click(list.get(), R.id.btn_add_new_address);
        ShippingAddressManagementActivity add = editor(list.get());
        save(add, "收货人不能为空!");
        type(add, R.id.receiver_name_et, "钱二");
        type(add, R.id.receiver_mobile_et, "1350002111");
        save(add, "收货人联系方式格式不正确!");
        type(add, R.id.receiver_mobile_et, "13500021111");
        save(add, "所在地区不能为空!");

        click(add, R.id.layout_select_address);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) CartAndOrderTest.find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(2)).setValue(1); // the first province and city, their second district
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市 北京市 朝阳区", text(add, R.id.select_address_tv));
        save(add, "详细地址不能为空!");
        type(add, R.id.receiver_details_address_et, "建国路 1 号");
        click(add, R.id.save_bt);
        awaitToast("保存成功");
        assertTrue(add.isFinishing());
        ListView view = backOn(list, "钱二");
        assertEquals("北京市北京市朝阳区建国路 1 号", text(row(view, 0), R.id.tv_user_address));

        click(row(view, 0), R.id.layout_edit);
        ShippingAddressManagementActivity edit = editor(list.get());
        assertEquals("北京市北京市朝阳区", text(edit, R.id.select_address_tv));
        assertEquals("13500021111", text(edit, R.id.receiver_mobile_et));
        type(edit, R.id.receiver_name_et, "钱三");
        click(edit, R.id.save_bt);
        waitUntil(edit::isFinishing); // the toast reads as it did after the first save
        view = backOn(list, "钱三");
        assertEquals(1, view.getAdapter().getCount());
        assertEquals("北京市北京市朝阳区建国路 1 号", text(row(view, 0), R.id.tv_user_address));
    }
}
