/*
 * One view reference is held from attachView until detachView, and subscriptions are collected
 * lazily into a single CompositeDisposable.
 */
package com.vlibrary.mvplib.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the subscriptions made for it; detaching disposes them all.
 */
public class BasePresenter<V> implements IPresenter<V> {

    private V view;
    private CompositeDisposable disposables;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (disposables != null) {
            // clear disposes every subscription but leaves the container usable, so subscriptions
            // added after a later attach still work. Once detached, getView returns null.
            disposables.clear();
        }
    }

    public V getView() {
        return view;
    }

    public void addSubscription(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
