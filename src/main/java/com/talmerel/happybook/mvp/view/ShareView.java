/*
 * Callbacks for sharing: loading states, recommendations, the share info, completion, and errors
 * and messages passed as strings.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.RecommendBean;
import com.talmerel.happybook.bean.ShareInfo;

import java.util.List;

public interface ShareView {
    void showShareLoading();

    void hideShareLoading();

    void showRecommends(List<RecommendBean> recommendBeanList);

    void showShareInfo(ShareInfo shareInfo);

    void onShareDone();

    void showShareError(String e);

    void showShareMessage(String msg);
}
