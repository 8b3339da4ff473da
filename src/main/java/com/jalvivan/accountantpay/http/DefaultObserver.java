/*
 * Wraps a request in a loading dialog: onSubscribe inflates dialog_common into an AlertDialog
 * styled loading_dialog_style and shows it, and onComplete or onError dismiss it. Results still
 * reach the subclass through BaseObserver's onSuccess and onFailure. The dialog is kept in the
 * public alertDialog field, which stays null until a dialog is shown, so dismissal is skipped when
 * none was shown.
 */
package com.jalvivan.accountantpay.http;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.ui.activity.LoginActivity;
import com.jalvivan.accountantpay.ui.activity.MyCollectionActivity;
import com.jalvivan.accountantpay.ui.activity.MyShareActivity;
import com.jalvivan.accountantpay.ui.activity.SplashActivity;

import io.reactivex.disposables.Disposable;

public abstract class DefaultObserver<T> extends BaseObserver<T> {


    /**
     * Null when built from a Fragment that is not attached to an activity, because getActivity
     * then returns null; onSubscribe checks for this before showing anything.
     */
    private Context mContext;
    public AlertDialog alertDialog;

    public DefaultObserver(Context context) {
        mContext = context;
    }

    public DefaultObserver(Fragment fragment) {
        mContext = fragment.getActivity();
    }

    //显示dialog
    public void dialogShow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.dialog_common, null);
        alertDialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style).setView(dialog_view).create();
        alertDialog.show();
    }


    @Override
    public void onSubscribe(Disposable d) {
        // A subscription that is already disposed gets no dialog, because no onComplete or onError
        // would follow to dismiss it.
        if (!d.isDisposed()) {
            // The loading dialog is skipped for login, collection, share and splash screens, and
            // for a Fragment whose activity is null (no context to show it in).
            if (mContext != null && !(mContext instanceof LoginActivity || mContext instanceof MyCollectionActivity
                    || mContext instanceof MyShareActivity || mContext instanceof SplashActivity)) {
                dialogShow();
            }
        }
    }

    @Override
    public void onComplete() {
        if (alertDialog != null && !(mContext instanceof LoginActivity || mContext instanceof MyCollectionActivity
                || mContext instanceof MyShareActivity || mContext instanceof SplashActivity)) {
            alertDialog.dismiss();
        }
    }


    @Override
    public void onError(Throwable e) {
        // super.onError calls onFailure first, so the failure callback runs while the dialog is
        // still on screen.
        super.onError(e);
        if (alertDialog != null && !(mContext instanceof LoginActivity || mContext instanceof MyCollectionActivity
                || mContext instanceof MyShareActivity || mContext instanceof SplashActivity)) {
            alertDialog.dismiss();
        }
    }

}
