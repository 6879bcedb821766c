/*
 * Shows the signed-in user's shopping cart as an expandable list with shops as groups and their
 * goods as children. It lets the user tick goods, change quantities, delete goods and go to
 * checkout. Each resume of a signed-in user asks the presenter for the cart; v_onGetSuccess
 * rebuilds parentsDataList and childsDataList, a map from shop id string to that shop's goods, and
 * initEvents then attaches a new adapter. Adapter callbacks change the shared goods objects and
 * then call calulate, which rebuilds the total, Cart, Sid and mapGroupSelected that the pay button
 * reads. Item counts go out as strings on the default EventBus.
 */
package com.ll.yhc.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.ConfirmOrderActivity;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.UserMsgCenterActivity;
import com.ll.yhc.adapter.ShopCartAdapter;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.ShopCartPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.ShopCartGoodsValues;
import com.ll.yhc.values.ShopCartShopValues;
import com.ll.yhc.values.ShopCartValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.ShopCartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Serves as the adapter's check, count and group-editor listener and as the presenter's view, so
 * both row actions and network results call back into this one instance.
 */
public class ShopCartFragment extends BaseFragment implements View.OnClickListener, ShopCartAdapter.CheckInterface,
ShopCartAdapter.ModifyCountInterface, ShopCartAdapter.GroupEditorListener, ShopCartView {
    private View rootView;
    private Context mcontext;
    private ImageView imgRightMessage;
    private ImageView img_back;
    private TextView actionBarEdit;
    private ShopCartAdapter adapter;

    private CheckBox allCheckBox;
    private TextView totalPrice;
    private TextView goPay;
    private TextView delGoods;
    private RelativeLayout llCart;
    private RelativeLayout empty_shopcart;
    private RelativeLayout layout_unlogin_shopcart;
    private TextView unlogin_textlogin;
    private TextView btnGoToShop;

    /**
     * Sum of d_price times amount over the chosen goods only; rebuilt from zero by each calulate.
     */
    private double mtotalPrice = 0.00;
    /**
     * Number of chosen goods rows, not units; the delete and pay buttons refuse to act while it is
     * 0.
     */
    private int mtotalCount = 0;
    private TextView shoppingcatNum;
    /**
     * Sum of amount over every goods item, chosen or not; this is the value posted on EventBus.
     */
    private int totalCount;
    /**
     * Toggled by the actionBar_edit button and copied onto every shop, including shops from a
     * later reload.
     */
    private boolean editMode = false;

    private ExpandableListView listView;
    /**
     * Cleared and refilled in place by v_onGetSuccess, so the adapter keeps the same list object
     * across reloads.
     */
    private ArrayList<ShopCartValues> parentsDataList = new ArrayList<>();
    /**
     * Id of the shop whose chosen goods were processed last by calulate; passed to checkout as
     * "sid".
     */
    private String Sid = "";
    /**
     * Chosen goods encoded by calulate as gid^^amount, plus ^^sku when a sku name exists, joined
     * with $$$; passed to checkout as "cid".
     */
    private String Cart = "";
    /**
     * Holds each shop's own cart_list object under its id string, so a change made through the
     * adapter is seen here and in parentsDataList alike.
     */
    private Map<String, List<ShopCartGoodsValues>> childsDataList;

    /**
     * Keyed by shop name with the last chosen product name as value, so its size is the number of
     * distinct shop names that have a selection.
     */
    private HashMap<String, Object> mapGroupSelected = new HashMap<>();

    private ShopCartPresenterImpl shopCartPresenter;
    /**
     * Shown by doDelete and dismissed when v_onGetSuccess or v_showMsg arrives.
     */
    private ProgressDialog pd = null;

    // 创建View时调用
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root attributes are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.shopcat, null);
        mcontext = getContext();
        initview();
        return rootView;
    }

    /**
     * Runs on every resume, so a cart that changed while the fragment was hidden, or a login done
     * elsewhere, is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 判断用户是否登录
        if (util.isLogin()) {
            layout_unlogin_shopcart.setVisibility(View.GONE);
            getData();
        } else {
            llCart.setVisibility(View.GONE);
            actionBarEdit.setVisibility(View.GONE);
            layout_unlogin_shopcart.setVisibility(View.VISIBLE);
        }
    }

    private void initview() {
        pd = new ProgressDialog(getContext());
        imgRightMessage = (ImageView) rootView.findViewById(R.id.img_right_message);
        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        imgRightMessage.setOnClickListener(this);

        listView = (ExpandableListView) rootView.findViewById(R.id.listView);
        // Returning true consumes each group click, so groups cannot collapse; initEvents expands
        // all of them after each load.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // return false - expand & collapse
                return true; // disabled the function to expand and collapse
            }
        });

        allCheckBox = (CheckBox) rootView.findViewById(R.id.all_checkBox);
        allCheckBox.setOnClickListener(this);

        totalPrice = (TextView) rootView.findViewById(R.id.total_price);
        goPay = (TextView) rootView.findViewById(R.id.go_pay);
        goPay.setOnClickListener(this);

        delGoods = (TextView) rootView.findViewById(R.id.del_goods);
        delGoods.setOnClickListener(this);

        llCart = (RelativeLayout) rootView.findViewById(R.id.ll_cart);
        actionBarEdit = (TextView) rootView.findViewById(R.id.actionBar_edit);
        actionBarEdit.setOnClickListener(this);

        shoppingcatNum = (TextView) rootView.findViewById(R.id.shoppingcat_num);
        empty_shopcart = (RelativeLayout) rootView.findViewById(R.id.layout_empty_shopcart);
        layout_unlogin_shopcart = (RelativeLayout) rootView.findViewById(R.id.layout_unlogin_shopcart);
        unlogin_textlogin = (TextView) rootView.findViewById(R.id.unlogin_textlogin);
        btnGoToShop = (TextView) rootView.findViewById(R.id.btn_go_to_shop);
        btnGoToShop.setOnClickListener(this);
        unlogin_textlogin.setOnClickListener(this);

        // A "type" argument of "ShopCartActivity" marks the standalone host: the back arrow
        // appears and btn_go_to_shop finishes the activity instead of switching tabs.
        Bundle arg = getArguments();
        if (arg != null) {
            String str = arg.getString("type");
            if (str != null && str.equals("ShopCartActivity")) {
                img_back.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getData() {
        // shopCartPresenter is only assigned here, so doIncrease and doDelete depend on getData
        // having run first.
        shopCartPresenter = new ShopCartPresenterImpl(this, this);
        shopCartPresenter.onGetShopCartList(BaseApi.URL_GET_SHOP_CART_LIST);
    }

    private void initEvents(){
        // With at least one shop, the cart panel is shown, a fresh adapter is built over the
        // shared list and map with this fragment as its listener, and every group is expanded;
        // otherwise the empty-cart layout appears.
        if (parentsDataList != null && parentsDataList.size() != 0) {
            showCart();
            adapter = new ShopCartAdapter(parentsDataList, childsDataList, mcontext);
            adapter.setCheckInterface(this);
            adapter.setModifyCountInterface(this);
            adapter.setGroupEditorListener(this);
            listView.setGroupIndicator(null);
            listView.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        } else {
            clearCart();
        }
    }
    /**
     * 获取购物车数量
     */
    private void setCartNum() {
        // Counts goods rows across all shops while summing their amounts, and sets every shop's
        // chosen flag to the all-box state. For example, shops holding 1 and 2 items of amount 3
        // each give count 3 and post "9". It expects each shop id to have a list in
        // childsDataList.
        int count = 0;
        totalCount = 0;
        for (int i = 0; i < parentsDataList.size(); i++) {
            ShopCartValues values = parentsDataList.get(i);
            values.getShop().setChoosed(allCheckBox.isChecked());
            List<ShopCartGoodsValues> childs = childsDataList.get(values.getShop().getId()+"");
            for (ShopCartGoodsValues good : childs) {
                totalCount += good.getAmount();
                count++;
            }
        }
        if (count == 0) {
            clearCart();
        } else {
            //该处给shopCatNum赋值
            shoppingcatNum.setText("购物车");
            EventBus.getDefault().post(String.valueOf(totalCount));
        }
    }

    /**
     * 清空购物车
     */
    private void clearCart() {
        // Posting an empty string tells EventBus listeners there is no count to show.
        shoppingcatNum.setText("购物车");
        EventBus.getDefault().post("");
        llCart.setVisibility(View.GONE);
        actionBarEdit.setVisibility(View.GONE);
        empty_shopcart.setVisibility(View.VISIBLE);
    }

    private void showCart() {
        llCart.setVisibility(View.VISIBLE);
        actionBarEdit.setVisibility(View.VISIBLE);
        empty_shopcart.setVisibility(View.GONE);
    }

    /**
     * 删除操作：对每个选中的商品发送删除请求
     */
    private void doDelete() {
        //网络连接判断
        if(!util.isNetWorkConnected(getContext())){
            ToastUtils.ToastShortMessage(getContext(),"无法连接网络,请检查网络设置");
            return;
        }
        // Without a network the method returns before any progress dialog or request.
        List<ShopCartShopValues> toBeDeleteGroups = new ArrayList<>();
        // group item
        for (int i = 0; i < parentsDataList.size(); i++) {
            ShopCartValues values = parentsDataList.get(i);
            if (values.getShop().isChoosed()) {
                toBeDeleteGroups.add(values.getShop());
            }
            List<ShopCartGoodsValues> toBeDeleteProducts = new ArrayList<>();
            List<ShopCartGoodsValues> childs = childsDataList.get(values.getShop().getId()+"");
            // The dialog stays up until the reload result or an error message dismisses it.
            pd.show();
            pd.setTitle("删除中...");
            // One delete request per chosen item, keyed by gid and sku name; local lists are left
            // as they are, and the cart is reloaded when the presenter reports success.
            for (int j = 0; j < childs.size(); j++) {
                if(childs.get(j).isChoosed()){
                    shopCartPresenter.onDeleteGoods(BaseApi.URL_SHOP_CART_DELETE,childs.get(j).getGid(),childs.get(j).getSku_key_name());
                }
            }
        }
    }
    @Override
    public void v_onDelSuccess(){
        // Reloads the whole cart from the server rather than editing the local lists, so what is
        // shown matches the server after a delete.
        getData();
    }
    /**
     * CheckBox的回调接口
     *
     * @param groupPosition 组元素位置
     * @param isChecked     组元素选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Copies the group's new state onto every goods item of that shop, then re-derives the all
        // box and totals.
        ShopCartShopValues shop = parentsDataList.get(groupPosition).getShop();
        List<ShopCartGoodsValues> childs = childsDataList.get(shop.getId() + "");
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }
        // isCheckAll looks only at shop flags, not at individual goods.
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    // 判断是否全选中
    private boolean isCheckAll() {
        // Returns true for an empty list, since no shop fails the test.
        for (ShopCartValues group : parentsDataList) {
            if (!group.getShop().isChoosed())
                return false;
        }
        return true;
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The shop becomes chosen only when every one of its goods now matches isChecked and
        // isChecked is true. With three goods, ticking the last unticked one marks the shop;
        // unticking any one clears it.
        boolean allChildSameState = true;
        ShopCartShopValues shop = parentsDataList.get(groupPosition).getShop();
        List<ShopCartGoodsValues> childs = childsDataList.get(shop.getId() + "");
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            shop.setChoosed(isChecked);
        } else {
            shop.setChoosed(false);
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // Stops at stock: with amount 4 and stock 5 the press sends 5, and the next press only
        // shows the stock toast. The new amount is applied locally and the totals recomputed
        // before the presenter request is sent, and the local value is not rolled back here.
        ShopCartGoodsValues product = (ShopCartGoodsValues) adapter.getChild(groupPosition, childPosition);
        int currentCount = product.getAmount();
        if (currentCount >= product.getStock())
        {
            ToastUtils.ToastShortMessage(getActivity(),"库存不足...");
            return;
        }
        currentCount++;
        product.setAmount(currentCount);
        ((TextView) showCountView).setText(String.valueOf(currentCount));
        adapter.notifyDataSetChanged();
        calulate();
        shopCartPresenter.onSetGoodsAmount(BaseApi.URL_ADD_TO_SHOP_CART,product.getGid(),String.valueOf(currentCount),product.getSku_key_name(),false);
    }

    @Override
    public void doDecrease(final int groupPosition, final int childPosition, final View showCountView, boolean isChecked) {
        // Unlike doIncrease, the local amount changes only after the server accepts it; an amount
        // of 1 returns silently, so the floor is 1. Example: 3 sends 2 and shows 2 on success.
        final ShopCartGoodsValues good = (ShopCartGoodsValues) adapter.getChild(groupPosition, childPosition);
        int currentCount = good.getAmount();
        if (currentCount == 1)
            return;
        final int newCount = currentCount - 1;
        BaseRequestModelImpl.getInstance().get_SetGoodsAmount(good.getGid(), String.valueOf(newCount), good.getSku_key_name(), false, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                ToastUtils.toastError(mcontext,status.getError_message());
            }
            @Override
            public void onSuccess(JSONObject result) {
                good.setAmount(newCount);
                ((TextView) showCountView).setText(newCount + "");
                adapter.notifyDataSetChanged();
                calulate();
            }
        });
    }

    @Override
    public void onSetAmount(int groupPosition, int childPosition, final int amount, final View showCountView) {
        // Sends the given amount with no stock or lower-bound check here; the row and totals
        // change only on success, and errors are toasted.
        final ShopCartGoodsValues good = (ShopCartGoodsValues) adapter.getChild(groupPosition, childPosition);
        BaseRequestModelImpl.getInstance().get_SetGoodsAmount(good.getGid(), String.valueOf(amount), good.getSku_key_name(), false, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues status) {
                ToastUtils.toastError(mcontext,status.getError_message());
            }
            @Override
            public void onSuccess(JSONObject result) {
                good.setAmount(amount);
                ((TextView) showCountView).setText(String.valueOf(amount));
                adapter.notifyDataSetChanged();
                calulate();
            }
        });
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Removes the item locally and drops the shop from the list once its last item is gone;
        // the shop's now-empty list stays in childsDataList under its id.
        ShopCartShopValues shop = parentsDataList.get(groupPosition).getShop();
        List<ShopCartGoodsValues> childs = childsDataList.get(shop.getId() + "");
        childs.remove(childPosition);
        if (childs.size() == 0) {
            parentsDataList.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override //该处更改数量
    public void doUpdate(int groupPosition, int childPosition, View showCountView,
               boolean isChecked) {
        // Leaves the amount unchanged; it only redraws the count from the model and recomputes
        // totals.
        ShopCartGoodsValues product = (ShopCartGoodsValues) adapter.getChild(groupPosition, childPosition);
        int currentCount = product.getAmount();
        ((TextView) showCountView).setText(String.valueOf(currentCount));
        adapter.notifyDataSetChanged();
        calulate();
    }
    @Override
    public void onContentViewClick(int groupPosition, int childPosition) {
        // Reads the goods through the shop's cart_list, which is the same list stored in
        // childsDataList, and opens its details with gid as "id".
        ShopCartGoodsValues good = parentsDataList.get(groupPosition)
                .getCart_list().get(childPosition);
        String id = good.getGid();
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * 全选或全不选
     */
    private void doCheckAll() {
        // Applies the all box's current state to every shop and item. Because v_onGetSuccess calls
        // it, a freshly loaded cart is fully ticked or unticked to match the box.
        for (int i = 0; i < parentsDataList.size(); i++) {
            ShopCartShopValues group = parentsDataList.get(i).getShop();
            group.setChoosed(allCheckBox.isChecked());
            List<ShopCartGoodsValues> childs = childsDataList.get(group.getId() + "");
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChoosed(allCheckBox.isChecked());
            }
        }
        // The all box is clickable before the first load has created an adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        calulate();
    }

    /**
     * 计算商品总数和总价
     */
    private void calulate() {
        // Every total and the checkout strings are reset before the loop, so the result depends
        // only on the current flags and amounts.
        mtotalPrice = 0.00;
        mtotalCount = 0;
        totalCount = 0;
        Cart = "";
        Sid = "";
        mapGroupSelected.clear();
        for (int i = 0; i < parentsDataList.size(); i++) {
            ShopCartShopValues group = parentsDataList.get(i).getShop();
            List<ShopCartGoodsValues> childs = childsDataList.get(group.getId() + "");
            boolean hasChosen = false;
            List<ShopCartGoodsValues> group_cart = new ArrayList<>();
            for (int j = 0; j < childs.size(); j++) {
                ShopCartGoodsValues product = childs.get(j);
                totalCount += product.getAmount();
                if (product.isChoosed()) {
                    // A later chosen product in the same shop overwrites the value, so one entry
                    // per shop name remains.
                    mapGroupSelected.put(group.getName(), product.getName());
                    if (!TextUtils.isEmpty(product.getSku_key_name())) {
                        // Example: chosen goods "7" with amount 2 and sku "红", then "9" with
                        // amount 1 and no sku, give "7^^2^^红$$$9^^1$$$" before trimming.
                        Cart += (product.getGid() + "^^" + product.getAmount() + "^^" + product.getSku_key_name() + "$$$");
                    } else {
                        Cart += (product.getGid() + "^^" + product.getAmount() + "$$$");
                    }
                    mtotalCount++;
                    mtotalPrice += (product.getD_price() * product.getAmount());
                    hasChosen = true;
                }
            }
            // After a shop with chosen goods, the trailing $$$ is cut, which turns the example
            // into "7^^2^^红$$$9^^1", and Sid takes that shop's id, so with several shops the last
            // one wins.
            if (hasChosen && Cart.contains("$$$")) {
                Cart = Cart.substring(0, Cart.lastIndexOf("$$$"));
                Sid = group.getId() + "";
            }
        }
        // "#0.00" always shows two decimals: 0.5 becomes "0.50" and 12 becomes "12.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        String price = df.format(mtotalPrice);
        totalPrice.setText(price);
        //该处给shoppingNum赋值
        if (mtotalCount == 0) {
            setCartNum();
        } else {
            shoppingcatNum.setText("购物车");
            EventBus.getDefault().post(String.valueOf(totalCount));
        }

    }

    /**
     * 设置购物车的显示状态
     */
    private void setVisiable() {
        // Edit mode swaps the pay button for the delete button and relabels the action; normal
        // mode reverses both.
        if (editMode) {
            goPay.setVisibility(View.GONE);
            delGoods.setVisibility(View.VISIBLE);
            actionBarEdit.setText("完成");
        } else {
            goPay.setVisibility(View.VISIBLE);
            delGoods.setVisibility(View.GONE);
            actionBarEdit.setText("编辑");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_message:
                if (!util.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserMsgCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.actionBar_edit:
                // In edit mode the delete button shows in place of pay and the action is labelled
                // "完成".
                editMode = !editMode;
                setActionBarEditor();
                setVisiable();
                break;
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.del_goods:
                // Relies on mtotalCount from the last calulate; with nothing chosen no dialog is
                // shown.
                if (mtotalCount == 0) {
                    ToastUtils.ToastShortMessage(mcontext,"请选择要删除的宝贝!");
                    return;
                }
                AlertDialog delDialog = new AlertDialog.Builder(mcontext).create();
                delDialog.setMessage("确认要删除该商品吗?");
                // Only the positive button deletes.
                delDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doDelete();
                    }
                });
                delDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                delDialog.show();
                break;
            case R.id.go_pay:
                if (mtotalCount == 0) {
                    ToastUtils.ToastShortMessage(mcontext,"请选择至少一件商品");
                    return;
                }
                // Because mapGroupSelected is keyed by shop name, a size above 1 means goods are
                // ticked under more than one shop name.
                if (mapGroupSelected.size() > 1) {
                    ToastUtils.ToastShortMessage(mcontext,"亲!暂时还不支持多店铺结算哦!");
                    return;
                }
                //网络连接判断
                if(!util.isNetWorkConnected(getContext())){
                    ToastUtils.ToastShortMessage(getContext(),"无法连接网络,请检查网络设置");
                    return;
                }
                // Checkout receives the encoded Cart as "cid", the shop id as "sid" and the source
                // type "cart".
                Intent intent = new Intent(mcontext, ConfirmOrderActivity.class);
                intent.putExtra("cid", Cart);
                intent.putExtra("sid", Sid);
                intent.putExtra("type", "cart");
                startActivity(intent);
                break;
            case R.id.btn_go_to_shop:
                // In the main screen this selects the home tab; ShopCartActivity's cart closes instead.
                if (getArguments() != null && "ShopCartActivity".equals(getArguments().getString("type"))) {
                    getActivity().finish();
                    break;
                }
                // Outside the standalone case the host is cast to MainActivity, and toCatgary(0)
                // is called on it.
                MainActivity activity4 = (MainActivity) getActivity();
                activity4.toCatgary(0);
                break;
            case R.id.unlogin_textlogin:
                Intent intent_unlogin = new Intent(mcontext, LoginActivity.class);
                // The "from" extra tells LoginActivity that the request came from the cart.
                intent_unlogin.putExtra("from", "shopcart");
                startActivity(intent_unlogin);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the single editMode value onto every shop and redraws, so all shops share one edit
     * state.
     */
    private void setActionBarEditor() {
        for (int i = 0; i < parentsDataList.size(); i++) {
            ShopCartShopValues group = parentsDataList.get(i).getShop();
            // Sets each shop's editor flag to editMode, so every shop stays in the same mode.
            group.setActionBarEditor(editMode);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Per-group editor callbacks do nothing; edit mode changes only for all shops at once through
     * actionBar_edit.
     */
    @Override
    public void groupEditor(int groupPosition) {
    }
    @Override
    public void v_onGetSuccess(ArrayList<ShopCartValues> cartValues) {
        // The list is refilled in place and a new map is built; a null or empty result leaves both
        // empty, so initEvents shows the empty cart.
        if(pd!=null &&pd.isShowing()){pd.dismiss();}
        parentsDataList.clear();
        if (cartValues != null && cartValues.size() > 0) {
            parentsDataList.addAll(cartValues);
        }

        childsDataList = new HashMap<>();
        for (int i = 0; i < parentsDataList.size(); i++) {
            List childDatas = parentsDataList.get(i).getCart_list();
            // Copying editMode onto each reloaded shop keeps the edit state across reloads.
            parentsDataList.get(i).getShop().setActionBarEditor(editMode);
            childsDataList.put(parentsDataList.get(i).getShop().getId() + "", childDatas);
        }
        initEvents();
        // Runs after initEvents so that the new adapter is refreshed and totals, Cart and Sid are
        // rebuilt for the loaded data.
        doCheckAll();
    }
    @Override
    public void v_showMsg(StatusValues status) {
        if(pd!=null &&pd.isShowing()){pd.dismiss();}
        // Any exception raised while showing the toast is caught and printed, so an error message
        // does not crash the fragment.
        try {
            ToastUtils.ToastShortMessage(getActivity(),status.getError_message());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
