package com.jalvivan.accountantpay.base;

/**
 * Holds the view of one screen while it is attached; the screen attaches itself after injection.
 */
public class BaseMvpPresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // From here on mView is null, and any callback arriving later sees null.
        mView = null;
    }
}
