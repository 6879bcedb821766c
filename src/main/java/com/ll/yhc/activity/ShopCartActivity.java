/*
 * Hosts ShopCartFragment with the title bar hidden, and reuses the fragment restored after
 * recreation instead of adding a second one.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.view.View;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.fragment.ShopCartFragment;

public class ShopCartActivity extends BaseRequestActivity {
    private ShopCartFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(View.GONE);
        // The fragment is added only on first creation, and its "type" argument names this activity as
        // the host.
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment into the
            // container. Adding a new one would stack two carts there.
            fragment = (ShopCartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null) {
                return;
            }
        }
        fragment = new ShopCartFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("type","ShopCartActivity");
        fragment.setArguments(bundle1);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment).commit();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_shop_cart;
    }
}
