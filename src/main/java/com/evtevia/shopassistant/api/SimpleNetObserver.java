/*
 * onNext forwards every value to the subclass's onSuccess. The Disposable is dropped, so nothing
 * holding this observer can cancel the request.
 */
package com.evtevia.shopassistant.api;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只处理成功结果的观察者，失败只记录日志
 */
public abstract class SimpleNetObserver<T> implements Observer<T> {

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
        LogUtils.e("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
