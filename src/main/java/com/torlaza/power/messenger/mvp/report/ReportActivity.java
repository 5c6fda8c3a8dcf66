/*
 * Shows the user's reports in a paged list split into five status tabs, with pages fetched through
 * ReportPrenenter. The selected tab's position is sent as the status filter. Switching tabs and
 * pull-to-refresh both clear the shared data list, reset index to 1 and ask for page 1, while
 * load-more asks for the next page. Each response comes back through showReportResult, which
 * appends to data, the same list the adapter shows. Tapping a row opens ReportDetailActivity with
 * that row's bean.
 */
package com.torlaza.power.messenger.mvp.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.ReportAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.Report;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<ReportPrenenter> implements ReportContract.View {
    @BindView(R.id.report_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.report_recyclerview)
    RecyclerView mReportRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tab order matters: each title's index, 0 through 4, is the status value sent with every
     * request.
     */
    private String[] title=new String[]{"审核中","已退回","已采纳","未采纳","已奖励"};
    private ReportAdapter adapter;
    /**
     * The adapter shares this list by reference, so it is always changed in place and then
     * followed by notifyDataSetChanged, never replaced.
     */
    List<Report.DataBean.DataListBean> data=new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private int pageCount = 10;
    /**
     * Holds the total count from the last successful response; the load-more check divides it by
     * pageCount to decide when paging ends.
     */
    private int TOTAL_PAGE=1;
    /**
     * Page number last requested, starting at 1; currentPos keeps the selected tab position so
     * refresh and load-more reuse the same status.
     */
    private int index=1;
    private int currentPos;
    @Override
    protected void initPresenter() {
        mPresenter = new ReportPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report;
    }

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
    public void onRetry() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab=mTabLayout.newTab();
            tab.setText(title[i]);
            mTabLayout.addTab(tab);
        }
        adapter=new ReportAdapter(this,R.layout.report_recyclerview_item,data);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty,null,false));
        mReportRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReportRecyclerView.setAdapter(adapter);
        final String token= PrefsUtils.getCfg(this,"token","");
        // The first request uses status 0, matching the first tab, which TabLayout selects when it
        // is added to an empty layout.
        mPresenter.getReportList(token,1+"",pageCount+"",0+"");
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLoadingDialog();
                // Clearing before the new request keeps rows of two statuses from mixing in one
                // list.
                data.clear();
                adapter.notifyDataSetChanged();
                index=1;
                mPresenter.getReportList(token,1+"",pageCount+"",tab.getPosition()+"");
                currentPos=tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //刷新加载
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN,
                Color.YELLOW, Color.BLUE);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                data.clear();
                adapter.notifyDataSetChanged();
                index=1;
                mPresenter.getReportList(token,1+"",pageCount+"",currentPos+"");
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs the paging check 500 ms later through the RecyclerView's handler on the UI
                // thread.
                mReportRecyclerView .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division: with pageCount 10 and TOTAL_PAGE 25 the bound is 2, so
                        // index 1 fetches page 2, index 2 fetches page 3, and index 3 calls
                        // loadMoreEnd; loadMoreComplete is called as soon as the request is sent.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            mPresenter.getReportList(token, index + "", pageCount + "",currentPos+"");
                            adapter.loadMoreComplete();

                        } else{
                            //数据全部加载完毕
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mReportRecyclerView );
        // Stops load-more from firing while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                Intent intent=new Intent(ReportActivity.this,ReportDetailActivity.class);
                // The bean goes as an extra under "data", the key ReportDetailActivity reads with
                // getSerializableExtra; pos indexes data directly because the adapter shows that
                // list.
                intent.putExtra("data",data.get(pos));
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showReportResult(Report report) {
        // A null report leaves the loading dialog and refresh spinner as they are.
        if (report!=null) {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            // Only code "0" with a data body adds rows; any other response just stops the
            // spinners.
            if (report.getCode().equals("0") && report.getData() != null) {
                List<Report.DataBean.DataListBean> list = report.getData().getDataList();
                TOTAL_PAGE = report.getData().getTotalPageCount();
                // A page whose items are all already in data is not appended again; an empty page
                // is skipped too, since containsAll of an empty list is true.
                if (!data.containsAll(list)){
                    data.addAll(list);
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
