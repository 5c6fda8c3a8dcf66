/*
 * Runs the BaseActivity start-up steps inside onCreateView and undoes them in onDestroyView, so
 * they repeat each time the fragment's view is rebuilt. It also turns resume and hide/show events
 * into one visibility hook. Example: when MainActivity shows Mine, onHiddenChanged(false) fires
 * while Mine is resumed and calls onSupportVisible; when the activity later resumes, only the
 * fragment that is not hidden gets the call from onResume.
 */
package com.torlaza.power.messenger.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragment form of BaseActivity: onCreateView inflates the layout and runs the same steps.
 * onSupportVisible is called each time the fragment becomes visible.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends RxFragment implements BaseContract.BaseView {
    protected T mPresenter;
    /**
     * The host Activity, set in onAttach.
     */
    protected FragmentActivity _mActivity;
    private Unbinder unbinder;
    private ProgressDialog mLoadingDialog;

    public abstract int getContentLayout();

    protected abstract void initPresenter();

    public abstract void initData();

    public abstract void bindView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other Context makes this cast throw.
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, since the fragment manager places the returned view in the container
        // itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData();
        bindView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown while not resumed gets its call from onResume.
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    /**
     * Empty hook; subclasses override it to act whenever they come into view.
     */
    public void onSupportVisible() {
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(_mActivity);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            // The message is fixed when the dialog is built; unlike BaseActivity, there is no way
            // to change it.
            mLoadingDialog.setMessage("加载中...");
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadingDialog();
        // The presenter is let go with the view, and initPresenter builds a new one if the view is
        // created again.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
