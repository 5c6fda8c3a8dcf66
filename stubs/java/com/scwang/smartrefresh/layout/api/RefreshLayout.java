// Small working replacement for SmartRefreshLayout's RefreshLayout: the layout handed to an
// OnRefreshListener, which ends the refresh indicator with finishRefresh.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout finishRefresh();
}
