/*
 * Shows a paged, scrolling list of articles. bindView builds the adapter over datas, asks the
 * presenter for the first page, and registers the load-more and tap handlers. The presenter
 * answers through showArticleList, which appends the page and refreshes the adapter. loadPage and
 * detailIntent are the two hooks a subclass overrides to fetch other data or open another detail,
 * as MissionFragment does. index, TOTAL_PAGE and datas are shared between the load-more callback
 * and the response handler.
 */
package com.torlaza.power.messenger.mvp.single;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.ArticleAdapter;
import com.torlaza.power.messenger.base.BaseFragment;
import com.torlaza.power.messenger.bean.Article;
import com.torlaza.power.messenger.mvp.detail.DetailActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One home tab: the articles of the "type" argument, a page at a time as the list is scrolled.
 */
public class SingleFragment extends BaseFragment<SinglePrenenter> implements SingleContract.View {
    private ArticleAdapter adapter;
    /**
     * Items requested per page. It is sent as pageSize and also sets the load-more cut-off.
     */
    protected int pageCount = 10;
    /**
     * Holds totalPageCount from the latest accepted response, and is 1 until a page arrives.
     */
    private int TOTAL_PAGE = 1;
    /**
     * 1-based index of the last requested page, raised before each further request.
     */
    private int index = 1;
    @BindView(R.id.home_article_recyclerview)
    RecyclerView mArticleRecyclerView;
    /**
     * The adapter is built over this list, and the tap handler indexes into it by position, so
     * rows and items must stay in the same order.
     */
    List<Article.DataBean.DataListBean> datas = new ArrayList<>();

    /**
     * The type goes into the arguments, and loadPage reads it back with getArguments, also after
     * re-creation.
     */
    public static SingleFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SingleFragment fragment = new SingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_single;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SinglePrenenter(_mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        adapter = new ArticleAdapter(R.layout.article_recyclerview_item, datas);
        // Shown while datas is empty, for example before the first response or when no items come
        // back.
        adapter.setEmptyView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_empty, null, false));
        mArticleRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mArticleRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mArticleRecyclerView.setAdapter(adapter);
        // The token is read once here and captured by the load-more callback, so a token saved
        // later does not reach this list.
        final String token = PrefsUtils.getCfg(_mActivity, "token", "");
        // Requests the first page. The result arrives later through showArticleList.
        loadPage(token, index);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check is deferred by 500 ms and runs on the RecyclerView's message queue.
                mArticleRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses integer division, so TOTAL_PAGE 25 and pageCount 10 give a bound of
                        // 2. Index 1 and index 2 each pass and request pages 2 and 3, and the next
                        // call, at index 3, ends loading.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            loadPage(token, index);
                            // Ends this load-more round so the adapter can fire again at the next
                            // scroll to the end. The requested page itself arrives later.
                            adapter.loadMoreComplete();
                        } else {
                            // Shows the end state, after which the adapter stops asking for more.
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mArticleRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target screen comes from detailIntent, so subclasses decide what a tap
                // opens.
                startActivity(detailIntent(datas.get(position)));
            }
        });
    }

    /**
     * Default fetch is the articles of the type argument. A fragment built without newInstance has
     * no arguments and fails here.
     */
    protected void loadPage(String token, int pageIndex) {
        mPresenter.getArticleList(token, getArguments().getString("type"), pageIndex + "", pageCount + "");
    }

    /**
     * The default detail passes the article's url, ID and type as extras to DetailActivity.
     */
    protected Intent detailIntent(Article.DataBean.DataListBean article) {
        Intent intent = new Intent(_mActivity, DetailActivity.class);
        intent.putExtra("url", article.getUrl());
        intent.putExtra("ID", article.getID());
        intent.putExtra("type", article.getType());
        return intent;
    }

    @Override
    public void showArticleList(Article article) {
        // A response counts only when its code is the string "0" and it carries data. Anything
        // else leaves datas and TOTAL_PAGE as they were.
        if (null != article && "0".equals(article.getCode()) && null != article.getData()) {
            TOTAL_PAGE = article.getData().getTotalPageCount();
            List<Article.DataBean.DataListBean> list = article.getData().getDataList();
            // A page whose items are all present already, as judged by their equals, is skipped. A
            // page with any new item is appended whole, so items already in the list can appear
            // twice.
            if (null != list && !datas.containsAll(list)) {
                datas.addAll(list);
            }
            // Refreshes even when nothing was added.
            adapter.notifyDataSetChanged();
        }
    }
}
