/*
 * Checks the report list reached from Mine. For each of the five status tabs, it builds the
 * expected titles from the test server's reports for user 1001, keeping the first ten with that
 * status in server order. It compares them with the adapter's data after the tab is selected. It
 * then taps the first report on the last tab and checks that ReportDetailActivity loads that
 * report's H5Url. Finally, it checks that a JavaScript alert from the page is confirmed.
 */
package com.torlaza.power.messenger.mvp.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.ReportAdapter;
import com.torlaza.power.messenger.bean.Report;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ReportTest extends AppTest {

    @Test
    public void reportsAreListedUnderTheirStatusAndATapOpensTheirPageWhoseAlertsAreConfirmed() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        main.findViewById(R.id.mine_report).performClick();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.report_recyclerview);
        // shown is fetched once, so every later check relies on the adapter keeping this same list
        // object across reloads.
        List<Report.DataBean.DataListBean> shown = ((ReportAdapter) list.getAdapter()).getData();
        TabLayout tabs = activity.findViewById(R.id.report_tablayout);
        for (int status = 0; status < 5; status++) {
            List<String> expected = new ArrayList<>();
            for (JsonObject r : server.reports("1001")) {
                // Only a first page is expected, so a status with more than ten reports is capped
                // at ten titles.
                if (r.get("Status").getAsInt() == status && expected.size() < 10) {
                    expected.add(r.get("Title").getAsString());
                }
            }
            // Tab 0 is already selected when the screen opens, so it is not selected again.
            if (status > 0) {
                tabs.getTabAt(status).select();
            }
            await(() -> shown.size() == expected.size());
            List<String> titles = new ArrayList<>();
            for (Report.DataBean.DataListBean r : shown) {
                titles.add(r.getTitle());
            }
            // The tab's label is the failure message, naming the status whose titles differ.
            assertEquals(tabs.getTabAt(status).getText().toString(), expected, titles);
        }

        // The last tab, 已奖励, is shown: a tap on its first report opens that report's page.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, next).setup().get();
        // The report is found by title, so this relies on titles being unique among this user's
        // reports.
        String url = server.reports("1001").stream().filter(r -> r.get("Title").getAsString().equals(shown.get(0).getTitle()))
                .findFirst().get().get("H5Url").getAsString();
        WebView page = detail.findViewById(R.id.detail_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // an alert on the page is confirmed, so its script goes on
        boolean[] confirmed = {false};
        // JsResult gets a listener that records the result; confirmed is an array so the lambda
        // can write to it.
        shadowOf(page).getWebChromeClient().onJsAlert(page, url, "已提交", new JsResult(r -> confirmed[0] = r.getResult()));
        assertTrue(confirmed[0]);
    }
}
