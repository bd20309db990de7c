package com.vlibrary.mvplib.view.iview;

/**
 * Marker for the views that a presenter drives.
 */
public interface IView {
}
