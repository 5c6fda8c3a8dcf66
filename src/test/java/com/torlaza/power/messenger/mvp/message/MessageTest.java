/*
 * Exercises the message list reached from Home's message button. open logs in the seed user,
 * follows the button into MessageActivity and waits for a first page of ten. size and title read
 * the adapter's data rather than the views, so counts include rows that are not laid out. The
 * tests cover a long-press that marks a message read and moves it to the read tab, and paging that
 * starts again from page two after a tab switch or a change.
 */
package com.torlaza.power.messenger.mvp.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.MessageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MessageTest extends AppTest {
    private MessageActivity activity;
    private RecyclerView list;

    /** Opens the messages from Home's message button, as the seed user with 13 unread and 4 read. */
    private void open() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_message).performClick();
        activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.message_recyclerview);
        // The first page holds ten of the 13 unread messages, so a size of 10 marks the first load
        // as done.
        await(() -> size() == 10);
    }

    private int size() {
        return ((MessageAdapter) list.getAdapter()).getData().size();
    }

    private String title(int row) {
        return ((MessageAdapter) list.getAdapter()).getData().get(row).getTitle();
    }

    private void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.message_tablayout)).getTabAt(position).select();
    }

    /** Scrolls to the end of the list and lets the screen's 500 ms delay pass. */
    private void scrollToEnd() {
        // A scroll far past any content height reaches the bottom whatever the row heights are.
        list.scrollBy(0, 100000);
        // Advancing the main looper clock by 500 ms runs the delayed load-more without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void markingAnUnreadMessageReadMovesItToTheReadTab() {
        open();
        String first = title(0);
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否设置为已读?", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list stays at ten because 12 unread remain to refill the first page; the changed
        // first title shows the marked message has left.
        await(() -> size() == 10 && !title(0).equals(first));
        tab(1);
        // The read tab now holds the four read messages plus the marked one, and the marked
        // message is its first row.
        await(() -> size() == 5);
        assertEquals(first, title(0));
    }

    @Test
    public void loadingMoreAfterATabChangeOrMarkingReadAsksForPageTwo() {
        open();
        scrollToEnd();
        // Page two adds the last three unread messages: 10 + 3 = 13.
        await(() -> size() == 13);
        tab(1);
        await(() -> size() == 4);
        tab(0);
        await(() -> size() == 10);
        scrollToEnd();
        // After going to the read tab and back, loading more reaches 13 again, so paging started
        // over at page two instead of asking for page three.
        await(() -> size() == 13);
        assertEquals("系统通知", title(12));
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> size() == 10);
        scrollToEnd();
        // With one message marked read, 12 unread remain: the first page shows 10, and page two
        // adds the other 2.
        await(() -> size() == 12);
    }
}
