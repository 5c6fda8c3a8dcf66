/*
 * Reuses the paged list, load-more and tap handling of SingleFragment, but fetches the task list
 * instead of articles and opens only the task's url in the detail screen.
 */
package com.torlaza.power.messenger.mvp.single;

import android.content.Intent;
import android.os.Bundle;

import com.torlaza.power.messenger.bean.Article;
import com.torlaza.power.messenger.mvp.detail.DetailActivity;

/**
 * The tasks, a page at a time as the list is scrolled; a tap opens the task's page.
 */
public class MissionFragment extends SingleFragment {

    /**
     * The status goes into the arguments bundle, which the fragment system restores when it
     * re-creates the fragment.
     */
    public static MissionFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        MissionFragment fragment = new MissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadPage(String token, int pageIndex) {
        // Page index and size go out as decimal strings because every Api field is form text.
        mPresenter.getTaskList(token, pageIndex + "", pageCount + "");
    }

    @Override
    protected Intent detailIntent(Article.DataBean.DataListBean task) {
        return new Intent(_mActivity, DetailActivity.class).putExtra("url", task.getUrl());
    }
}
