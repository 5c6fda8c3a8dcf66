/*
 * Shows the web page given by the "url" extra and lets the user post a comment on the item named
 * by the "ID" and "type" extras, or open CommonListActivity to read that item's comments. The
 * WebViewClient shows the loading dialog when a page starts and hides it when the page finishes.
 * onClick checks the input, shows an uploading dialog and calls DetailPrenenter.submitComment. The
 * reply lands in showSubmitComment, which hides the dialog and, on code "0", shows a success alert
 * whose positive button hides the keyboard and clears the text box.
 */
package com.torlaza.power.messenger.mvp.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.bean.Comment;
import com.torlaza.power.messenger.bean.CommentList;
import com.torlaza.power.messenger.util.AlertDialogInterface;
import com.torlaza.power.messenger.util.PrefsUtils;
import com.torlaza.power.messenger.util.ViewUtil;

public class DetailActivity extends BaseActivity<DetailPrenenter> implements DetailContract.View, View.OnClickListener{

    @BindView(R.id.detail_webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_submit)
    TextView tvSubmit;
    @BindView(R.id.detail_view)
    TextView tvView;
    @BindView(R.id.detail_content_et)
    EditText etContent;
    private String mainID;
    /**
     * Comment type sent with a submission. A value of -1 means the "type" extra was absent, and
     * submitting is then refused.
     */
    private int type;
    @Override
    public int getContentLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DetailPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        mainID = getIntent().getStringExtra("ID");
        type = getIntent().getIntExtra("type",-1);
        // With no URL the WebView loads nothing, but the toolbar and both buttons are still wired
        // up.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            WebSettings mWebSettings = webView.getSettings();
            // JavaScript is on so page scripts run; their alert() calls are routed to onJsAlert
            // below.
            mWebSettings.setJavaScriptEnabled(true);

        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(this);
        tvView.setOnClickListener(this);

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    /**
     * Drives the loading dialog from page navigation: each page start shows it and each page
     * finish hides it.
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default, which returns false so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            hideLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            showLoadingDialog();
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

        // Confirms the alert so the page's script goes on; returning true tells the WebView the
        // alert is handled, so its default alert dialog is not shown.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    };

    @Override
    public void showSubmitComment(Comment comment) {
        // The dialog shown in onClick is hidden for any reply delivered here, whatever its code.
        hideLoadingDialog();
        if(null!=comment){
            // Only code "0" counts as success; any other code closes the dialog without a message.
            if(comment.getCode().equals("0"))
                ViewUtil.showTitleAlertDialogSingle(this, "评论添加成功", new AlertDialogInterface() {
                    @Override
                    public void onPostiveButton() {

                        hideKeyBoard();
                        etContent.setText("");
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                });

        }
    }

    @Override
    public void showCommentList(CommentList comment) {

    }

    /**
     * Hides the soft keyboard from the focused view's window. Nothing happens if the input method
     * is inactive, or if no view has focus or a window token.
     */
    public void hideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_submit:{

                String content = etContent.getText().toString();
                // An empty comment is rejected with a short toast asking for content.
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing ID, the literal text "null", or an absent type cancels silently. This
                // happens before the dialog is shown, so no dialog is left open.
                if(TextUtils.isEmpty(mainID)||mainID.equalsIgnoreCase("null")||type==-1)
                    return;
                showLoadingDialog("正在上传评论...");

                // An empty token is sent when none is stored, and type goes as its decimal string;
                // for example, 2 becomes "2".
                String token = PrefsUtils.getCfg(this,"token","");
                mPresenter.submitComment(token,mainID,type+"",content);
                break;
            }
            case R.id.detail_view:{
                // The list screen reads this ID from its "mainID" extra.
                if(TextUtils.isEmpty(mainID))
                    return;
                Intent intent = new Intent(this,CommonListActivity.class);
                intent.putExtra("mainID",mainID);
                startActivity(intent);
            }
        }

    }
}
