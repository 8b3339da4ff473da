/*
 * Adds nothing to BaseMvpPresenter but an injectable constructor; it defines no request of its
 * own.
 */
package com.jalvivan.accountantpay.ui.activity.presenter;

import com.jalvivan.accountantpay.base.BaseMvpPresenter;
import com.jalvivan.accountantpay.ui.activity.contract.SignInToClockInContrace;

import javax.inject.Inject;

public class SignInToClockInPresenter extends BaseMvpPresenter<SignInToClockInContrace.View> implements SignInToClockInContrace.Presenter {

    @Inject
    public SignInToClockInPresenter() {
    }


}
