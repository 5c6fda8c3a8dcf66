/*
 * Shows the signed-in user's main screen: two fragments share one container, and three bottom
 * TextViews switch between them or open the report screen. BaseActivity calls bindView only after
 * ButterKnife has filled the TextViews, so the listeners can be set there. The fragments are
 * created once per activity and afterwards only shown or hidden, so each keeps its view and state
 * across switches.
 */
package com.torlaza.power.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.mvp.home.HomeFragment;
import com.torlaza.power.messenger.mvp.illegal.IllegalReportActivity;
import com.torlaza.power.messenger.mvp.mine.MineFragment;

/**
 * The screen after log-in: Home and Mine, switched by the bottom bar, whose middle entry opens the
 * illegal report. Both fragments are added once and then shown or hidden.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.main_home)
    TextView tvHome;
    @BindView(R.id.main_report)
    TextView tvReport;
    @BindView(R.id.main_mine)
    TextView tvMine;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    /**
     * Nothing is assigned to mPresenter, so BaseActivity skips attachView and detachView for this
     * screen.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        homeFragment = HomeFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // One transaction adds both with Mine hidden, so Home is the first page seen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, homeFragment)
                .add(R.id.main_container, mineFragment)
                .hide(mineFragment)
                .commit();
        tvHome.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvMine.setOnClickListener(this);
    }

    private void showFragment(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home:
                showFragment(homeFragment, mineFragment);
                break;
            case R.id.main_report:
                // The report opens as its own activity, so whichever fragment is showing stays as
                // it is.
                startActivity(new Intent(this, IllegalReportActivity.class));
                break;
            case R.id.main_mine:
                showFragment(mineFragment, homeFragment);
                break;
        }
    }
}
