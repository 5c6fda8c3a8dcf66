// Small working replacement for SmartRefreshLayout: support-v4's SwipeRefreshLayout that hands its
// pull-to-refresh gesture to a RefreshLayout-style OnRefreshListener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * As a SwipeRefreshLayout it wraps one scrolling child, where SmartRefreshLayout also takes header
 * and footer views from its children.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Named in full: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener.
    public SmartRefreshLayout setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
