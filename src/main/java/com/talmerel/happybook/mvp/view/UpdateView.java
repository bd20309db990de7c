/*
 * Extends IView with one callback that receives update information.
 */
package com.talmerel.happybook.mvp.view;

import com.vlibrary.mvplib.view.iview.IView;
import com.talmerel.happybook.bean.UpdateInfo;

public interface UpdateView extends IView {

    void showUpdate(UpdateInfo update);
}
