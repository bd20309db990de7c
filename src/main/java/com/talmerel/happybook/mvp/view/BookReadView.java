/*
 * Callbacks for the reading screen: loading states, book details, the chapter list, chapter
 * content going forward or backward, font size, titles, sharing, errors and end-of-reading
 * signals. Each content call carries the chapter number it belongs to.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BookDetailBean;
import com.talmerel.happybook.bean.ChapterBean;
import com.talmerel.happybook.bean.ContentBean;
import com.talmerel.happybook.bean.ShareInfo;

import java.util.List;

public interface BookReadView {

    public void showReadLoading();

    public void completeLoading();

    public void hideReadLoading();

    public void showBookDetail(BookDetailBean bookDetailBean);

    public void onReadPageEnd();

    public void showFontSize(Integer fontSize);

    public void showShare(ShareInfo shareInfo);

    public void onShareStart();

    /**
     * Receives the whole chapter list in one call.
     */
    public void showChapters(List<ChapterBean> chapterBeanDao);

    public void showContent(ContentBean contentBean, int chapter);

    public void showPrevContent(ContentBean contentBean, int chapter);

    public void onReadError();

    public void showTitle(String chapterName);

    public void onReadDone();

    public void showChapterIndex(int chapter);
}
