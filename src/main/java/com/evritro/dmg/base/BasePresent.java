package com.evritro.dmg.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the attached view and the running requests. detachView drops the view and cancels the
 * requests, so no reply reaches a view that is gone.
 */
public class BasePresent<V> {
    private V view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public V getView() {
        return view;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
