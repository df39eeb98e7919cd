package com.evritro.dmg.base;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for the presenters' requests; a failure is logged here, the view is told by the
 * presenter.
 */
public abstract class RXCallBack<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        Log.e("RXCallBack", "request failed", e);
    }
}
