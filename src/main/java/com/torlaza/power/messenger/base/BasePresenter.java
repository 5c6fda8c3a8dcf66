/*
 * Stores the screen it serves; after detachView, mView is null, so code that reads it later must
 * expect that.
 */
package com.torlaza.power.messenger.base;

/**
 * Keeps the attached view in mView from attachView until detachView.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
