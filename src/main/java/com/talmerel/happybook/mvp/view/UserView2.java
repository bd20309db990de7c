/*
 * Extends IView with user screen callbacks: user info, update info, loading, a count, and book and
 * concern totals.
 */
package com.talmerel.happybook.mvp.view;

import com.vlibrary.mvplib.view.iview.IView;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.bean.UserInfoBean;

public interface UserView2 extends IView {
    void showUserInfo(UserInfoBean info);

    void showUserUpdate(UpdateInfo data);

    void showUserLoading();

    void showUserCount(int count);

    void showUserStats(int bookNum, int concernsNum);
}
