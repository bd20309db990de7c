package com.talmerel.happybook.money;

import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.host.Host;
import com.talmerel.happybook.read.Reader;
import com.vlibrary.util.SPUtils;

/**
 * Users for the money and task tests: the phone's user logged in as LoginPresenter leaves it
 * (login_token and user_info stored), and other people who sign up through the user's invite.
 */
public final class Users {
    private Users() {
    }

    /** Logs the phone's user in by SMS on the server and stores what the login code stores; returns the user id. */
    public static String login(Host host, String phone) {
        Reader.login(phone);
        UserInfoBean user = UserInfoBean.loadUser();
        user.save2Local();
        // The bind-account prompt MainActivity shows after a first login was seen already.
        SPUtils.getInstance(host.app()).putBoolean("youshu_first_login_", true);
        return user.getId();
    }

    /** Someone else signs up by WeChat through the invite of the given user. */
    public static void invitee(Host host, String inviterId, String openId) {
        Reader.post("/wechat_login", "open_id", openId, "recommend_id", inviterId);
    }
}
