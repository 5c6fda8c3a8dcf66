/*
 * Defines the two halves that every screen's contract builds on: a view with optional state
 * callbacks, and a presenter that is given the view and later lets it go.
 */
package com.torlaza.power.messenger.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The view and presenter contracts that every screen's contract extends.
 */
public interface BaseContract {

    /**
     * The state callbacks do nothing unless a screen overrides them.
     */
    interface BaseView {
        default void showLoading() {
        }

        default void showSuccess() {
        }

        default void showFaild() {
        }

        default void showNoNet() {
        }

        default void onRetry() {
        }

        /**
         * Ties a request to the view's lifecycle, so its result is dropped once the view is gone.
         */
        <T> LifecycleTransformer<T> bindToLife();
    }

    /**
     * T fixes which view type a presenter accepts in attachView.
     */
    interface BasePresenter<T extends BaseContract.BaseView> {
        void attachView(T view);

        void detachView();
    }
}
