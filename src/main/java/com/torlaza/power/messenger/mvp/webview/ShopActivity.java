/*
 * Shows a backend web page in a WebView under a toolbar. bindView picks the title and url and
 * showPage does the rest, so a subclass shows another page by overriding bindView alone.
 */
package com.torlaza.power.messenger.mvp.webview;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.net.NetWork;

/**
 * The points shop page of the backend in a WebView.
 */
public class ShopActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        showPage("积分商城", NetWork.SHOP_URL);
    }

    /**
     * Titles the toolbar and loads the url inside the WebView.
     */
    protected void showPage(String title, String url) {
        toolbar.setTitle(title);
        // The navigation icon closes the screen and does not step back through the WebView's
        // history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript is off by default in a WebView, and this turns it on for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
