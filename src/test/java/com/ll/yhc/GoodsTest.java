package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.GridView;

import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.UserSearchActivity;
import com.ll.yhc.utils.util;
import com.ll.yhc.widget.SortView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The goods jobs (search, lists, details, specs, cart, buy now, favourites, comments, pictures). */
public class GoodsTest extends AppTestBase {

    /** Builds the screen the activity started last, after checking which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The home screen of a user the app logged in at an earlier start (no silent login now). */
    static MainActivity openMain() {
        util.setAfterLogInTime(System.currentTimeMillis() + 86400000L);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A finger pulling the layout down (dy > 0, refresh) or up (dy < 0, load more). */
    static void pull(SmartRefreshLayout layout, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no animation still running
        float y = dy > 0 ? 10 : layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y + dy * Math.min(i, 2) / 2, 0));
        }
    }

    /** The prices the rows of a goods list show, top to bottom. */
    static List<Double> prices(RecyclerView list) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(Double.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.tv_price)).getText().toString()));
        }
        return out;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchByKeywordThenClearTheHistory() {
        signUpAndLogIn("13500010001");
        MainActivity main = openMain();
        click(main, R.id.layout_search);
        ActivityController<UserSearchActivity> controller = Robolectric.buildActivity(UserSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        UserSearchActivity search = controller.get();
        GridView hot = search.findViewById(R.id.gv_hot);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);

        click(search, R.id.btn_search);
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_content)).setText("苹果");
        click(search, R.id.btn_search);
        GoodsListActivity list = follow(search, GoodsListActivity.class);
        assertEquals(2, list.getIntent().getIntExtra("from", 0));
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);

        controller.pause().resume(); // back from the list: the search is in the history
        GridView history = search.findViewById(R.id.gv_history);
        waitUntil(() -> history.getAdapter() != null);
        assertEquals("苹果", history.getAdapter().getItem(0));
        click(search, R.id.btn_clear);
        awaitToast("清除成功");
        assertEquals(0, history.getAdapter().getCount());
        click(search, R.id.btn_clear);
        assertEquals("没有可清除的内容", ShadowToast.getTextOfLatestToast());

        hot.performItemClick(null, 0, 0); // a hot word links to its goods
        assertTrue(shadowOf(search).getNextStartedActivity().getComponent().getClassName()
                .equals(GoodsDetailsActivity.class.getName()));
    }

    @Test
    public void aGoodsListSortsTogglesRefreshesAndLoadsMore() {
        Intent fromSearch = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("keywords", "兰陵").putExtra("from", 2);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, fromSearch).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getChildCount() >= 2);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        SortView sort = list.findViewById(R.id.sortview);
        sort.getChildAt(2).performClick(); // 价格, highest first
        waitUntil(() -> prices(rows).get(0) > prices(rows).get(1));
        sort.getChildAt(2).performClick(); // again: lowest first
        waitUntil(() -> prices(rows).get(0) < prices(rows).get(1));

        click(list, R.id.img_change);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prices(rows).get(0) < prices(rows).get(1)); // the same items, now in rows

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        pull(refresh, 800);
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing());
        pull(refresh, -800);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
