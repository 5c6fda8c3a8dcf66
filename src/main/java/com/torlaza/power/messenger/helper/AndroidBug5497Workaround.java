/*
 * Resizes an activity's content view by hand whenever the window's visible area changes.
 * assistActivity attaches an instance to the first child of the content frame, and the layout
 * listener calls resizeContent after every layout pass. resizeContent compares the visible height
 * with the one it last handled.
 */
package com.torlaza.power.messenger.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard in windows where adjustResize has no effect:
 * after each layout pass the content's first child gets the height of the window's visible frame
 * while the keyboard covers more than a quarter of the screen, and fills its parent again once the
 * keyboard is gone.
 */
public class AndroidBug5497Workaround {
    private View mContent;
    private int mLastVisibleHeight;

    /**
     * Needs setContentView to have run first, since it takes child 0 of android.R.id.content. The
     * new object is referenced only by the listener it registers, which keeps it alive as long as
     * the view tree does.
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        new AndroidBug5497Workaround(content.getChildAt(0));
    }

    private AndroidBug5497Workaround(View content) {
        mContent = content;
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    private void resizeContent() {
        Rect frame = new Rect();
        mContent.getWindowVisibleDisplayFrame(frame);
        int visibleHeight = frame.bottom - frame.top;
        // requestLayout below starts another layout pass and so another call. Returning on an
        // unchanged height stops that loop; the first call always proceeds unless the height is 0.
        if (visibleHeight == mLastVisibleHeight) {
            return;
        }
        mLastVisibleHeight = visibleHeight;
        int fullHeight = mContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        // With a root height of 2000 and a visible height of 1200, 800 is more than 500, so the
        // content gets 1200. With 1900 visible, 100 is not, so it goes back to MATCH_PARENT.
        params.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        mContent.requestLayout();
    }
}
