/*
 * Shows one report's H5 page in a WebView, using the report bean that ReportActivity put into the
 * intent under "data". A loading dialog is shown when a page starts and hidden when it finishes,
 * and script alerts are confirmed without showing a dialog. It has no presenter and makes no
 * server call of its own.
 */
package com.torlaza.power.messenger.mvp.report;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.Report;

public class ReportDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_webview)
    WebView webView;
    @Override
    public int getContentLayout() {
        return R.layout.activity_report_detail;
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
        // Precondition: the intent carries a report bean under "data", since getH5Url is called on
        // it right away.
        Report.DataBean.DataListBean data = (Report.DataBean.DataListBean) getIntent().getSerializableExtra("data");
        String url = data.getH5Url();
        Log.e("abc",url);
        // With a null or empty URL nothing is loaded and no clients are set, so the WebView stays
        // blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Each navigation that fires onPageStarted shows the loading dialog until its matching
     * onPageFinished hides it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default result is false, so links keep loading inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true marks the alert as handled, so WebView shows no dialog for it; confirming
            // the result lets the page's script go on.
            result.confirm();
            return true;
        }
    };

    @Override
    public void initData() {

    }

    /**
     * No presenter is created; the class extends the raw BaseActivity type and uses none.
     */
    @Override
    protected void initPresenter() {

    }
}
