/*
 * Full-screen image viewer that reads the "imgurl" string array and the start "index" from the
 * intent extras. It builds one PicViewPagerFragment per URL into fragmentList and pages through
 * them with a ViewPager whose adapter serves those prebuilt fragments. A page listener keeps the
 * title at "current/total", and the screen size is stored in public static fields each time the
 * viewer opens.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.fragment.PicViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class SeeImgActivity extends FragmentActivity {

    /**
     * Static, so they hold the size measured by the most recently opened viewer, overwritten in
     * initViews.
     */
    public static int screenWidth;
    public static int screenHeight;
    private ViewPager myViewpager;
    private String[] imgUrl;// 存储图片的路径
    /**
     * Filled once in URL order, so pager position i shows imgUrl[i].
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ScreenSlidePagerAdapter pagerAdapter;
    private ImageView btn_back;
    private TextView tvTitle;
    private int num = 0;
    private int totalNum;
    private String imgs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, since requesting
        // a feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picture_view);
        Bundle bundle = this.getIntent().getExtras();

        // With no extras there is nothing to show, so the screen closes before any view is
        // touched.
        if (bundle == null) {
            finish();
            return;
        }
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgUrl = bundle.getStringArray("imgurl");
        num = bundle.getInt("index", 0);
        initViews();

    }

    private void initViews() {
        screenWidth = this.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();// 获取屏幕的宽高
        screenHeight = this.getWindow().getWindowManager()
                .getDefaultDisplay().getHeight();
        for (int i = 0; i < imgUrl.length; i++) {
            PicViewPagerFragment picViewPagerFragment = new PicViewPagerFragment();// 初始化fragment，并传入imgpath值放入fragment中
            picViewPagerFragment.setImgpath(imgUrl[i]);
            fragmentList.add(picViewPagerFragment);
        }
        myViewpager = (ViewPager) this.findViewById(R.id.horizontal_pager);
        pagerAdapter = new ScreenSlidePagerAdapter(
                this.getSupportFragmentManager());
        myViewpager.setAdapter(pagerAdapter);
        myViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: position 2 of five images shows "3/5".
                tvTitle.setText(position + 1 + "/" + imgUrl.length);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting index 0 matches the pager's current item, so no page-selected callback fires
        // and the title is set by hand. Any other index triggers onPageSelected.
        myViewpager.setCurrentItem(num);// 显示第几张图片
        if (num == 0)
            tvTitle.setText(num + 1 + "/" + imgUrl.length);

    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt fragment for this position rather than creating a new one.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {

            return fragmentList.size();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
