/*
 * Shows a points summary screen with two tabs, each backed by a PointsSingleFragment created with
 * the tab's index. Binding also wires the back navigation and two icons that open the shop and
 * points detail screens. It then shows a loading dialog and asks the presenter for the totals with
 * the stored token. The presenter answers through showPointsResult, which closes the dialog and
 * fills the three counters only for code "0" with data present.
 */
package com.torlaza.power.messenger.mvp.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.HomeFragmentPagerAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.Points;
import com.torlaza.power.messenger.mvp.webview.PointsDetailActivity;
import com.torlaza.power.messenger.mvp.webview.ShopActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class PointsActivity extends BaseActivity<PointsPrenenter>  implements PointsContract.View{
    @BindView(R.id.points_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.points_vp)
    ViewPager viewPager;
    @BindView(R.id.points_sum_num)
    TextView tvSum;
    @BindView(R.id.points_reward_num)
    TextView tvReward;
    @BindView(R.id.points_available_num)
    TextView tvAvailable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.point_shop_iv)
    ImageView ivShop;
    @BindView(R.id.point_detail_iv)
    ImageView ivPointsDetail;
    /**
     * The order here fixes the type each fragment gets: position 0 loads points history and
     * position 1 loads reward history.
     */
    private String[] title = {"积分","奖励金"};
    /**
     * Filled in initView in the same order as title, and passed with it to the pager adapter, so
     * their indices must stay aligned.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_points;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PointsPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView();
        // The dialog is opened before the request so that showPointsResult can close it.
        showLoadingDialog();
        // When no token is stored, the default empty value is sent.
        mPresenter.getPoint(PrefsUtils.getCfg(this, "token", ""));
    }

    private void initView() {
        // i serves both as the tab position and as the fragment type.
        for (int i = 0; i < title.length;i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
            fragmentList.add(PointsSingleFragment.newInstance(i));
        }

        viewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(),title,fragmentList));
        // TabLayout's setupWithViewPager rebuilds the tab row from the pager adapter's pages, so
        // the adapter, which also receives title, decides the final tab labels.
        tabLayout.setupWithViewPager(viewPager);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PointsActivity.this,ShopActivity.class));
            }
        });
        ivPointsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PointsActivity.this,PointsDetailActivity.class));
            }
        });
    }

    /**
     * These state callbacks are left empty; this screen relies on the loading dialog instead.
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
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showPointsResult(Points points) {
        // Hidden before any check, so the dialog also closes for a null reply or a nonzero code.
        hideLoadingDialog();
        if (points != null) {
            // Only code "0" counts as success; for any other code the counters keep their layout
            // values.
            if (points.getCode().equals("0")) {
                Points.DataBean dataBean = points.getData();
                if (dataBean != null) {
                    // String concatenation turns each value into text before setText, so a number
                    // is shown as digits.
                    tvSum.setText("" + dataBean.getTotalCount());
                    tvAvailable.setText("" + dataBean.getCanUseCount());
                    tvReward.setText("" + dataBean.getCanUseBonus());
                }
            }
        }
    }
}
