package com.vlibrary.mvplib.presenter;

/**
 * A presenter is attached to its view when the screen makes it, and detached when the screen goes.
 */
public interface IPresenter<V> {

    void attachView(V view);

    void detachView();
}
