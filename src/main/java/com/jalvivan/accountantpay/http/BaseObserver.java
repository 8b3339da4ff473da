/*
 * Turns an RxJava Observer into two callbacks: each emitted item goes to onSuccess, and stream
 * errors go to onFailure with a message built by RxExceptionUtil; onComplete and onSubscribe do
 * nothing until overridden.
 */
package com.jalvivan.accountantpay.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t, String errorMessage);

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            // An Exception thrown inside onSuccess is reported through onFailure rather than
            // escaping; an Error is not caught here.
            onFailure(e, RxExceptionUtil.exceptionHandler(e));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }
}
