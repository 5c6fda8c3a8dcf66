/*
 * Follows two paths into DetailActivity, one from the home feed and one from the task list,
 * through the real screens and the test server. The helpers wait for list rows, tap a row and
 * build the screen it started from its Intent, and post a comment through the confirm dialog, so
 * each test reads as a series of user actions checked against what the server returns.
 */
package com.torlaza.power.messenger.mvp.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.JsResult;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.mvp.home.HomeFragment;
import com.torlaza.power.messenger.mvp.single.SingleFragment;
import com.torlaza.power.messenger.mvp.task.TaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {

    /** Waits for the list's rows and gives the text of a view in the row at the position. */
    private static String rowText(RecyclerView list, int position, int id) {
        // Row holders exist only after the data arrives and layout runs, and await drives both by
        // idling the main looper.
        await(() -> list.getAdapter().getItemViewType(0) == 0 && list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the list's first row and gives the screen it starts, set up. */
    private static <T extends Activity> T tapFirst(Activity host, RecyclerView list, Class<T> next) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity consumes the Intent that the tap started, so the check sees this
        // tap's screen, and building from that Intent passes its extras on.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void comment(DetailActivity detail, String text) {
        detail.etContent.setText(text);
        detail.tvSubmit.performClick();
        // The OK button can only be pressed once the dialog is on screen, so the test waits until
        // it shows.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cleared field marks this comment as done, so the next comment cannot be posted
        // before it and the order checked later holds.
        await(() -> detail.etContent.getText().length() == 0);
    }

    @Test
    public void articleFromTheFeedTakesCommentsListedNewestFirst() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment is taken as the first fragment, and the feed is the child SingleFragment
        // whose type argument is 0; if none matches, first stays null and the next line fails.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        SingleFragment first = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SingleFragment && "0".equals(f.getArguments().getString("type"))) first = (SingleFragment) f;
        }
        RecyclerView feed = first.getView().findViewById(R.id.home_article_recyclerview);
        assertEquals("警惕冒充公检法诈骗", rowText(feed, 0, R.id.article_title));
        DetailActivity detail = tapFirst(main, feed, DetailActivity.class);
        // The url extra must be what the WebView loaded; the type extra is read with -1 as the
        // default, so a missing extra fails the check for 0.
        String url = detail.getIntent().getStringExtra("url");
        assertTrue(url.startsWith("http://www.power-app.example/h5/article.html?id="));
        assertEquals(url, shadowOf(detail.webView).getLastLoadedUrl());
        assertEquals(0, detail.getIntent().getIntExtra("type", -1));

        // An empty comment only gets the prompt toast.
        detail.tvSubmit.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(detail, "路口有可疑人员");
        comment(detail, "已报警");

        // The comment list opens with the article's ID as mainID and shows the newest first: row 0
        // is the second comment, row 1 is the first, and there are exactly two.
        detail.tvView.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(detail.getIntent().getStringExtra("ID"), intent.getStringExtra("mainID"));
        CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, intent).setup().get();
        assertEquals("已报警", rowText(list.mCommentRecyclerView, 0, R.id.comment_content));
        assertEquals("张伟", rowText(list.mCommentRecyclerView, 0, R.id.comment_name));
        assertEquals("路口有可疑人员", rowText(list.mCommentRecyclerView, 1, R.id.comment_content));
        assertEquals(2, list.mCommentRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void taskListFromMineOpensATaskWhosePageAlertsAreConfirmed() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        main.findViewById(R.id.mine_task).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), intent.getComponent().getClassName());
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        RecyclerView list = tasks.findViewById(R.id.home_article_recyclerview);
        assertEquals("春季治安巡逻", rowText(list, 0, R.id.article_title));
        assertEquals("反诈宣传进小区", rowText(list, 1, R.id.article_title));
        DetailActivity detail = tapFirst(tasks, list, DetailActivity.class);
        String url = detail.getIntent().getStringExtra("url");
        assertTrue(url.startsWith("http://www.power-app.example/h5/task.html?id="));
        assertEquals(url, shadowOf(detail.webView).getLastLoadedUrl());

        // a page's alert is confirmed, so its script goes on
        boolean[] confirmed = {false};
        // Calling the screen's WebChromeClient directly plays the page's alert, and the JsResult's
        // receiver gets whatever the client chose, true when it confirms.
        shadowOf(detail.webView).getWebChromeClient().onJsAlert(detail.webView, url, "已签收",
                new JsResult(result -> confirmed[0] = result.getResult()));
        assertTrue(confirmed[0]);
    }
}
