/*
 * Lists police stations with their phone numbers. bindView builds the list over data, registers
 * the tap and back handlers, then asks SafePrenenter for the stations. The presenter answers
 * through showPoliceStation, which appends the stations and refreshes the list. Taps read the
 * tapped station straight from data, so data and the adapter's rows stay in the same order.
 */
package com.torlaza.power.messenger.mvp.tel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.TelAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.PoliceStation;
import com.torlaza.power.messenger.mvp.safe.SafeContract;
import com.torlaza.power.messenger.mvp.safe.SafePrenenter;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The police stations' names and phone numbers; a tap opens the dialer with the number.
 */
public class UsefulTelActivity extends BaseActivity<SafePrenenter> implements SafeContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tel_recyclerview)
    RecyclerView mTelRecyclerView;
    private TelAdapter adapter;
    /**
     * Backing list for the adapter, and only showPoliceStation adds to it.
     */
    List<PoliceStation.DataBean> data = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_useful_tel;
    }

    @Override
    protected void initPresenter() {
        // Uses the safe screen's presenter, with this activity as its view.
        mPresenter = new SafePrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        adapter = new TelAdapter(R.layout.tel_recyclerview_item, data);
        // Shown until stations arrive, or for good if none come back.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mTelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTelRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mTelRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ACTION_DIAL opens the dialer with the tel: number filled in and needs no call
                // permission. The user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.get(position).getTel())));
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requested last, after the adapter and handlers exist, so the response finds them ready.
        // "0" is sent as the type.
        mPresenter.getPoliceStationList(PrefsUtils.getCfg(this, "token", ""), "0");
    }

    @Override
    public void showPoliceStation(PoliceStation station) {
        // Only a response with code "0" and non-null data is shown. Otherwise the list stays as it
        // is.
        if (station != null && "0".equals(station.getCode()) && station.getData() != null) {
            // Appends without checking for repeats, so each answered request adds its stations
            // again.
            data.addAll(station.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
