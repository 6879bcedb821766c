package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.UserSearchActivity;
import com.ll.yhc.utils.util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
        waitUntil(() -> ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);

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
}
