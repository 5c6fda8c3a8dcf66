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
import com.torlaza.power.messenger.adapter.TaskAdapter;
import com.torlaza.power.messenger.base.BaseFragment;
import com.torlaza.power.messenger.bean.Article;
import com.torlaza.power.messenger.bean.Task;
import com.torlaza.power.messenger.mvp.detail.DetailActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks, a page at a time as the list is scrolled; a tap opens the task's page.
 */
public class MissionFragment extends BaseFragment<SinglePrenenter> implements SingleContract.View {
    private TaskAdapter adapter;
    private int pageCount = 10;
    private int TOTAL_PAGE = 1;
    private int index = 1;
    @BindView(R.id.home_article_recyclerview)
    RecyclerView mTaskRecyclerView;
    List<Task.DataBean.DataListBean> datas = new ArrayList<>();

    public static MissionFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        MissionFragment fragment = new MissionFragment();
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
        adapter = new TaskAdapter(R.layout.article_recyclerview_item, datas);
        adapter.setEmptyView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_empty, null, false));
        mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mTaskRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mTaskRecyclerView.setAdapter(adapter);
        final String token = PrefsUtils.getCfg(_mActivity, "token", "");
        mPresenter.getTaskList(token, index + "", pageCount + "");
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mTaskRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            mPresenter.getTaskList(token, index + "", pageCount + "");
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mTaskRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, DetailActivity.class);
                intent.putExtra("url", datas.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showArticleList(Article article) {

    }

    @Override
    public void showTaskList(Task task) {
        if (null != task && "0".equals(task.getCode()) && null != task.getData()) {
            TOTAL_PAGE = task.getData().getTotalPageCount();
            List<Task.DataBean.DataListBean> list = task.getData().getDataList();
            if (null != list && !datas.containsAll(list)) {
                datas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
