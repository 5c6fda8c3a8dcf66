/*
 * Gives every screen the same start and end: onCreate sets the layout, binds views, builds and
 * attaches the presenter, then runs the screen's own set-up, and onDestroy undoes this. Views are
 * bound before any hook runs, so subclasses can use their bound fields in all of them. One loading
 * dialog is shared by every request of the screen.
 */
package com.torlaza.power.messenger.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, creates the presenter and attaches this screen to it, then
 * calls initData and bindView.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView {
    protected T mPresenter;
    private Unbinder unbinder;
    private ProgressDialog mLoadingDialog;

    public abstract int getContentLayout();

    protected abstract void initPresenter();

    public abstract void initData();

    public abstract void bindView(View view, Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        // A screen without a presenter leaves mPresenter null.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData();
        // The content frame's first child is the root of the layout set above.
        bindView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), savedInstanceState);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /**
     * Built on first use and kept; later calls only change the message, and a touch outside does
     * not close it.
     */
    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLife() {
        return this.<V>bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive its window; after unbind the bound fields
        // are null.
        hideLoadingDialog();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
