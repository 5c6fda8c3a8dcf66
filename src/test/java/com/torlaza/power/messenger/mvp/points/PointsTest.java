/*
 * Checks the points screen reached from Mine: the three summary figures, the two history lists
 * held by the activity's first two fragments, paging of the points history, and the shop and rules
 * pages. text reads one of the activity's TextViews. row reads a TextView in a laid-out
 * RecyclerView child, so its index counts only children that are currently attached. page builds
 * the started WebView screen and returns the url it last loaded.
 */
package com.torlaza.power.messenger.mvp.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.mvp.webview.PointsDetailActivity;
import com.torlaza.power.messenger.mvp.webview.ShopActivity;
import com.torlaza.power.messenger.net.NetWork;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PointsTest extends AppTest {

    private static String text(PointsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pointsScreenShowsTheUsersFiguresAndHistoryPageByPage() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        main.findViewById(R.id.mine_points).performClick();
        PointsActivity activity = Robolectric.buildActivity(PointsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Seed: points records +90 earned, -30 spent; reward records summing to 36.5.
        await(() -> text(activity, R.id.points_sum_num).equals("90"));
        // Available points are earned minus spent: 90 - 30 = 60.
        assertEquals("60", text(activity, R.id.points_available_num));
        assertEquals("36.5", text(activity, R.id.points_reward_num));

        // Fragment order matters: index 0 is the points history and index 1 the reward history,
        // and both inflate a list with the same id.
        RecyclerView points = activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.home_article_recyclerview);
        RecyclerView rewards = activity.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.home_article_recyclerview);
        // Both lists show a first page of ten before any scrolling.
        await(() -> points.getAdapter().getItemCount() == 10 && rewards.getAdapter().getItemCount() == 10);
        assertEquals("兑换商品", row(points, 0, R.id.points_title));
        assertEquals("-20", row(points, 0, R.id.points_count));
        // Reward amounts show a plus sign and one decimal place, unlike the whole-number points
        // counts.
        assertEquals("+10.0", row(rewards, 0, R.id.points_count));

        points.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Page two adds four records, for 14 in total.
        await(() -> points.getAdapter().getItemCount() == 14);
        points.scrollBy(0, 100000);
        // After a second scroll to the bottom, the last attached child must be the registration
        // reward record.
        assertEquals("注册奖励", row(points, points.getChildCount() - 1, R.id.points_title));

        activity.findViewById(R.id.point_shop_iv).performClick();
        assertEquals(NetWork.SHOP_URL, page(activity, ShopActivity.class));
        activity.findViewById(R.id.point_detail_iv).performClick();
        assertEquals(NetWork.POINTS_RULE_URL, page(activity, PointsDetailActivity.class));
    }

    /** Opens the page screen that the activity started and gives the url its WebView loads. */
    private static String page(PointsActivity activity, Class<? extends Activity> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the started screen runs its setup, which loads the page into the view with id
        // webview.
        WebView webView = Robolectric.buildActivity(screen, started).setup().get().findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
