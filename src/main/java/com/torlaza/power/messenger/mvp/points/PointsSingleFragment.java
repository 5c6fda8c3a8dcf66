/*
 * Lists one history, either points or rewards depending on the "type" argument, in a recycler view
 * that pages on demand. Binding loads page 1. Each load-more request then waits 500 ms and asks
 * for the next page while index is within the limit derived from TOTAL_PAGE, or ends loading
 * otherwise. Both result callbacks append to the shared datas list and refresh the adapter. index
 * rises when a request is sent, while TOTAL_PAGE changes only when a reply arrives.
 */
package com.torlaza.power.messenger.mvp.points;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.PointsSingleAdapter;
import com.torlaza.power.messenger.base.BaseFragment;
import com.torlaza.power.messenger.bean.PointsAndRewoards;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class PointsSingleFragment extends BaseFragment<PointsSinglePrenenter> implements PointsSingleContract.View{
    private PointsSingleAdapter adapter;
    /**
     * Sent as the page size with every request, and also used as the divisor in the load-more
     * check.
     */
    private int pageCount = 10;
    /**
     * Starts at 1 and is replaced by the server's total page count on each successful reply.
     */
    private int TOTAL_PAGE = 1;
    /**
     * One-based number of the last requested page; it is raised before each next-page request.
     */
    private int index = 1;
    @BindView(R.id.home_article_recyclerview)
    RecyclerView mArticleRecyclerView;
    /**
     * Shared by the adapter and both callbacks; pages are only ever appended and never cleared.
     */
    List<PointsAndRewoards.DataBean.DataListBean> datas = new ArrayList<>();
    /**
     * The index becomes the "type" argument: 0 selects points history, 1 selects reward history,
     * and any other value makes initView send no request.
     */
    public static PointsSingleFragment newInstance(int index){
        Bundle args = new Bundle();
        args.putInt("type",index);
        PointsSingleFragment fragment = new PointsSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_single;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PointsSinglePrenenter(_mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        adapter = new PointsSingleAdapter(R.layout.points_recyclerview_item,datas);
        // The adapter shows this view while datas is empty.
        adapter.setEmptyView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_empty,null,false));
        mArticleRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mArticleRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mArticleRecyclerView.setAdapter(adapter);
        // Defaults to -1 when the argument is missing, which matches neither branch below.
        final int type = getArguments().getInt("type", -1);
        final String token = PrefsUtils.getCfg(_mActivity,"token","");
        if (type == 0) {
            // For the first page index is 1, so the request sends "1" and "10".
            mPresenter.getPointsHistory(token,index+"",pageCount+"");
        }else if (type == 1) {
            mPresenter.getRewoarHistory(token,index+"",pageCount+"");
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // View.postDelayed runs the check on the UI thread 500 ms later.
                mArticleRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division: with TOTAL_PAGE 35 the limit is 35/10 = 3, so index 1,
                        // 2 and 3 pass and request pages 2, 3 and 4. At index 4 the check fails
                        // and loading ends. With TOTAL_PAGE 3 the limit is 0, so the first
                        // load-more ends at once.
                        if (index <= (TOTAL_PAGE/pageCount)) {
                            index++;
                            if (type == 0) {
                                mPresenter.getPointsHistory(token,index+"",pageCount+"");
                            }else if (type == 1) {
                                mPresenter.getRewoarHistory(token,index+"",pageCount+"");
                            }
                            // Called right after the request is sent, before its reply arrives, so
                            // the adapter can ask for more again.
                            adapter.loadMoreComplete();
                        }else {
                            // Tells the adapter the list has reached its end.
                            adapter.loadMoreEnd();
                        }
                    }
                },500);
            }
        }, mArticleRecyclerView);
    }

    /**
     * These state callbacks are left empty for this fragment.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showPointsHistory(PointsAndRewoards pointsAndRewoards) {
        hideLoadingDialog();
        if (null != pointsAndRewoards && "0".equals(pointsAndRewoards.getCode())) {
            PointsAndRewoards.DataBean dataBean = pointsAndRewoards.getData();
            if (null != dataBean) {
                // Updated before the list check, so the next load-more check uses the new total
                // even when the reply carries no list.
                TOTAL_PAGE = dataBean.getTotalPageCount();
                List<PointsAndRewoards.DataBean.DataListBean> dataListBeans = dataBean.getDataList();
                if (null != dataListBeans) {
                    // The whole page is skipped only when every item is already present by equals.
                    // A page with any new item is added whole, including items already in the
                    // list.
                    if(!datas.containsAll(dataListBeans)){
                        datas.addAll(dataListBeans);
                    }
                    // Refreshes whenever a list arrived, even if nothing was added.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showRewoarHistory(PointsAndRewoards pointsAndRewoards) {
        hideLoadingDialog();
        if (null != pointsAndRewoards && "0".equals(pointsAndRewoards.getCode())) {
            PointsAndRewoards.DataBean dataBean = pointsAndRewoards.getData();
            if (null != dataBean) {
                TOTAL_PAGE = dataBean.getTotalPageCount();
                List<PointsAndRewoards.DataBean.DataListBean> dataListBeans = dataBean.getDataList();
                if (null != dataListBeans) {
                    if(!datas.containsAll(dataListBeans)){
                        datas.addAll(dataListBeans);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
