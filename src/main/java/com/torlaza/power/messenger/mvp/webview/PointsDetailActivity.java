/*
 * Reuses ShopActivity's layout, bindings and showPage, swapping only the title and the points-rule
 * page url.
 */
package com.torlaza.power.messenger.mvp.webview;

import android.os.Bundle;
import android.view.View;

import com.torlaza.power.messenger.net.NetWork;

/**
 * The points rules page of the backend, shown like the shop page (same layout and bindings).
 */
public class PointsDetailActivity extends ShopActivity {

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Replaces the shop page load entirely, because super.bindView is not called.
        showPage("积分规则", NetWork.POINTS_RULE_URL);
    }
}
