/*
 * Adapts an RxJava Observer so that callers write only onSuccess, which receives each emitted
 * value.
 */
package com.torlaza.power.messenger.base;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each response to onSuccess; a failed request is reported with a Toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
