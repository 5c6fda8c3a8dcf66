/*
 * Shows one message's page in a WebView and marks that message read once the page finishes
 * loading. The url and id come from the intent MessageActivity builds; the WebViewClient shows the
 * loading dialog while a page loads and, on finish, calls MessagePrenenter.changeMessageState with
 * the stored token and that id. It implements the same view contract as the list screen, but
 * ignores list results and does nothing with the change result.
 */
package com.torlaza.power.messenger.mvp.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.ChangeMessage;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.util.PrefsUtils;

public class MessageDetailActivity extends BaseActivity<MessagePrenenter> implements MessageContract.View {
    /**
     * Message id from the intent; read by onPageFinished, so it is set in bindView before any page
     * can finish.
     */
    private String id;
    @BindView(R.id.message_detail_webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps the default behavior, so links load inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoadingDialog();
            // Runs for every finished page, so each page loaded in this view sends another
            // mark-as-read request for the same id.
            mPresenter.changeMessageState(PrefsUtils.getCfg(MessageDetailActivity.this, "token", ""), id);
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
            // The alert is confirmed immediately and true tells the WebView it was handled, so
            // page alerts never show a dialog.
            result.confirm();
            return true;
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_detail;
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
    public void onRetry() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void bindView(View view, Bundle bundle) {
        String url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // Without a url nothing is loaded and no clients are attached, so the message is not
        // marked read here.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void showMessageResult(Message message) {

    }

    @Override
    public void showChangeResult(ChangeMessage message) {
        if (message != null) {
            if (message.getCode().equals("0")) {

            }
        }
    }
}
