/*
 * Shows a paged list of comments for the item whose ID arrives in the "mainID" intent extra.
 * bindView builds the adapter over the shared datas list and asks DetailPrenenter for page 1. The
 * presenter answers through showCommentList, which records the server's total page count and
 * appends the new rows. Scrolling to the end fires the load-more listener, which waits 500 ms and
 * then requests the next page number with the same token and ID. The other view callbacks do
 * nothing here.
 */
package com.torlaza.power.messenger.mvp.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.CommentAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.Comment;
import com.torlaza.power.messenger.bean.CommentList;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListActivity extends BaseActivity<DetailPrenenter> implements DetailContract.View {

    @BindView(R.id.comment_recyclerview)
    RecyclerView mCommentRecyclerView;
    private CommentAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rows backing the adapter. The adapter is built over this same list, so appending here and
     * calling notifyDataSetChanged is how new pages become visible.
     */
    List<CommentList.DataBean.DataListBean> datas = new ArrayList<>();
    /**
     * Page size, sent as a string with every request and also used as the divisor in the load-more
     * check.
     */
    private int pageCount = 10;
    /**
     * Starts at 1 and is overwritten by showCommentList with the server's total page count once a
     * reply arrives.
     */
    private int TOTAL_PAGE = 1;
    /**
     * Page number last requested. bindView asks for page 1, and each load-more step increments
     * this before requesting.
     */
    private int index = 1;
    @Override
    public int getContentLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DetailPrenenter(this);
    }
    @Override
    public void initData() {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        final String mainID = getIntent().getStringExtra("mainID");
        adapter = new CommentAdapter(R.layout.comment_recyclerview_item, datas);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommentRecyclerView.setAdapter(adapter);
        // An empty token is sent when nothing is stored under "token".
        final String token = PrefsUtils.getCfg(this, "token", "");
        mPresenter.getComment(token, mainID, "1", pageCount + "");
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mCommentRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With TOTAL_PAGE 30 and pageCount 10, the integer quotient is 3, so
                        // requests run while index is 1 to 3 (fetching pages 2 to 4) and the next
                        // trigger ends loading. With TOTAL_PAGE below 10 the quotient is 0, so
                        // loading ends at once.
                        if(index<=TOTAL_PAGE/pageCount){
                            index++;
                            mPresenter.getComment(token, mainID, index + "", pageCount + "");
                            adapter.loadMoreComplete();
                        }
                        else
                            adapter.loadMoreEnd();

                    }
                }, 500);

            }
        }, mCommentRecyclerView);
        // Per the adapter library's check, load-more is switched off while the rows do not fill
        // the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showSubmitComment(Comment comment) {

    }

    @Override
    public void showCommentList(CommentList comment) {
        if (null != comment) {
            hideLoadingDialog();
            if (comment.getCode().equals("0") && comment.getData()!=null) {
                List<CommentList.DataBean.DataListBean> dataList = comment.getData().getDataList();
                TOTAL_PAGE  =comment.getData().getTotalPageCount();
                // If every row of the new page is already in datas, the page is skipped. This also
                // covers an empty page, since containsAll of an empty list is true. Otherwise the
                // whole page is appended, including any rows already present.
                if(!datas.containsAll(dataList)) {
                    datas.addAll(dataList);
                    if(adapter!=null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    @Override
    public void showFaild() {

    }



}
