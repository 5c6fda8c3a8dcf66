/*
 * Lists the user's messages in two tabs, unread (position 0) and read (position 1), with paging,
 * pull-to-refresh and marking as read. The selected tab position is sent as the status argument to
 * MessagePrenenter.getMessageByStatus, and every answer arrives in showMessageResult, which
 * appends new items to the shared data list that backs the adapter. Tab switches, refreshes and a
 * successful read-state change all clear that list and reset index to 1 before asking for page 1
 * again, while load-more asks for the next page. Tapping an item opens MessageDetailActivity;
 * long-pressing an unread item offers to mark it read.
 */
package com.torlaza.power.messenger.mvp.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.MessageAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.ChangeMessage;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePrenenter> implements MessageContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.message_recyclerview)
    RecyclerView mMessageRecyclerView;
    @BindView(R.id.message_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    private MessageAdapter adapter;
    /**
     * Tab labels in order; each tab's index is the status value sent with requests.
     */
    private String[] title = {"未读", "已读"};
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    List<Message.DataBean.DataListBean> data = new ArrayList<>();
    /**
     * Page size sent with every request, not a count of pages.
     */
    private int pageCount = 10;
    /**
     * Replaced by each response's getTotalPageCount; the starting value of 1 only lasts until the
     * first answer.
     */
    private int TOTAL_PAGE = 1;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int index = 1;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Position of the selected tab; starts at 0, matching the status of the first request in
     * initView.
     */
    private int currentPos;


    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePrenenter(this);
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

    private void initView() {
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(title[i]);
            mTabLayout.addTab(tab);
        }
        adapter = new MessageAdapter(R.layout.message_recyclerview_item, data);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(emptyView);
        mMessageRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecyclerView.setAdapter(adapter);
        // An empty token is sent when none has been stored.
        final String token = PrefsUtils.getCfg(this, "token", "");
        // The tabs are added before the listener, so selecting the first tab on creation does not
        // trigger a request; this call loads page 1 of status 0 instead.
        mPresenter.getMessageByStatus(token, "1", pageCount + "", "0");
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLoadingDialog();
                // Clearing before the request keeps items from the previous tab out of the new
                // list and lets showMessageResult append page 1 from scratch.
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getMessageByStatus(token, "1", pageCount + "", tab.getPosition() + "");
                currentPos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a tab switch but for currentPos; the spinner is stopped in
                // showMessageResult.
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getMessageByStatus(token, "1", pageCount + "", currentPos + "");
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mMessageRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division: with TOTAL_PAGE 25 and pageCount 10, 25 / 10 is 2, so
                        // at index 1 and 2 one more page is requested (pages 2 and 3) and at index
                        // 3 loading ends.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            mPresenter.getMessageByStatus(token, index + "", pageCount + "", currentPos + "");
                            // loadMoreComplete is called right after the request is sent, not when
                            // its result arrives.
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mMessageRecyclerView);

        adapter.disableLoadMoreIfNotFullPage();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String jumpType = data.get(position).getJumpType();
                String id = data.get(position).getID();
                // Items without a jump type do nothing on tap; otherwise the jump target is passed
                // as the page to open.
                if (!TextUtils.isEmpty(jumpType)) {
                    Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                    intent.putExtra("url", data.get(position).getJumpTo());
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                String id = data.get(position).getID();
                // Only the unread tab offers the dialog; returning true consumes the long press
                // either way.
                if (currentPos == 0)
                    setMessageStateDialog(id);
                return true;
            }
        });
    }

    private void setMessageStateDialog(final String id) {
        new AlertDialog.Builder(this)
                .setTitle("是否设置为已读?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A successful change is handled in showChangeResult, which reloads the
                        // current tab.
                        mPresenter.changeMessageState(PrefsUtils.getCfg(MessageActivity.this, "token", ""), id);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void bindView(View view, Bundle bundle) {
        initView();
    }

    @Override
    public void showMessageResult(Message message) {
        // The loading dialog is hidden first, even for a null message.
        hideLoadingDialog();
        if (message != null) {
            swipeRefreshLayout.setRefreshing(false);
            if (message.getCode().equals("0") && message.getData() != null) {
                List<Message.DataBean.DataListBean> data1 = message.getData().getDataList();
                // Stored before appending so the next load-more check uses this response's page
                // total.
                TOTAL_PAGE = message.getData().getTotalPageCount();

                // Items are appended only when at least one is not already in the list, as judged
                // by the item type's equals, so a repeated page is dropped; an empty page is
                // ignored too, since containsAll of an empty list is true.
                if (!data.containsAll(data1)) {
                    data.addAll(data1);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showChangeResult(ChangeMessage message) {
        // On success the list is rebuilt from page 1 of the current tab.
        if (message != null && message.getCode().equals("0")) {
            data.clear();
            adapter.notifyDataSetChanged();
            index = 1;
            mPresenter.getMessageByStatus(PrefsUtils.getCfg(this, "token", ""), "1", pageCount + "", currentPos + "");
        }
    }
}
