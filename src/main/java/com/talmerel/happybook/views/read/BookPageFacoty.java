/*
 * Lays out a chapter's text into fixed-height pages and paints them onto the two bitmaps of a page
 * widget, with a status area for title, clock, battery gauge and progress. The constructor
 * measures the screen, derives margins, the text area and the line count, registers a battery
 * receiver, and applies brightness and background color. Opening content runs calculatePages,
 * which wraps each paragraph by pixel width, groups lines into pages of mLineCount lines and, when
 * ads are shown, inserts marker pages with itemType 100. currentIndex then picks the page that
 * onDraw paints to the current and next bitmaps. Navigation saves lastIndex and readPage so
 * cancelPage can roll back, layout changes call calculateLineCount before calculatePages, and
 * release unregisters the receiver.
 */
package com.talmerel.happybook.views.read;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarano.qiyou.R;
import com.orhanobut.logger.Logger;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.ScreenUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.ContentBean;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.BookUtil;
import com.talmerel.happybook.util.BrightnessUtil;
import com.talmerel.happybook.util.notchtools.NotchTools;
import com.talmerel.happybook.util.notchtools.helper.DeviceBrandTools;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BookPageFacoty {
    /**
     * Pixel height left for body text once the top status line, the bottom status line and their
     * margins are removed; calculateLineCount divides it into lines.
     */
    private final float mVisibleHeight;
    private final int mVisibleWidth;
    private final int mHeight;
    private final int mWidth;
    private final int marginHeight;
    private final int marginWidth;
    Context mContext;
    private float mFontSize;
    private final Paint mPaint;
    private final Paint mBatterryPaint;
    private final int mBatterryFontSize;
    private final SimpleDateFormat sdf;
    private final DecimalFormat df;
    private String date;
    /**
     * Static, so every instance shares it; openContent and replaceContent set it to FINISH.
     */
    public static Status mStatus;
    private float mBatteryPercentage;
    /**
     * Lines that fit on one page, set by calculateLineCount and used by calculatePages to slice
     * the wrapped lines into pages.
     */
    private int mLineCount;
    public String title;
    private BatteryReceiver batteryReceiver;
    private final int statusMarginBottom;
    private int statusMarginTop;

    private final int mBorderWidth;
    private RectF rect1 = new RectF();
    private RectF rect2 = new RectF();

    /**
     * Used in place of the configured background whenever night mode is on.
     */
    private int nightModeBgColor = 0xFF161617;

    private PageWidget mBookPageWidget;

    /**
     * Holds text pages and ad marker pages (itemType 100) in reading order; currentIndex and
     * lastIndex index into this list.
     */
    List<PageBean> pages = new ArrayList<>();

    private BookTool mBookUtil;
    private int mBgColor;
    private float lineSpace;
    private PageChange mPageChange;

    //阅读进度
    public float progress = -1;

    //阅读页码计数
    private int readPage = 1;
    /**
     * currentIndex is the page shown now, and lastIndex is the page before the latest prePage or
     * nextPage, which cancelPage restores.
     */
    int currentChapter, currentIndex, lastIndex;
    //自动阅读模式
    boolean isAuto;
    //加载广告
    public boolean showAd = true;

    /**
     * Records the direction last passed to drawFeedAD.
     */
    SlideDirection slideDirection = SlideDirection.RIGHT;

    /**
     * An ad marker page follows each text page whose index i is above 0 and divisible by this;
     * with 2 the markers follow text pages 2, 4, 6 and so on.
     */
    public static int readDenominator = 2;

    private ContentBean contentBean;
    /**
     * readPage as it was before the latest turn, which cancelPage restores.
     */
    private int lastReadPage;


    /**
     * The context must be an Activity, since it is cast to one to reach the window and set
     * brightness.
     */
    public BookPageFacoty(Context context, PageWidget bookPageWidget) {
        mContext = context;
        mBookPageWidget = bookPageWidget;
        final boolean dayOrNight = BookConfig.getInstance().getDayOrNight();

        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // On a notched screen that also passes the device brand check, the notch height is taken
        // off the real display height; otherwise the full real metrics are used.
        if (NotchTools.getFullScreenTools().isNotchScreen(window) && DeviceBrandTools.getInstance().isVivo()) {
            wm.getDefaultDisplay().getRealMetrics(dm);
            int notchHeight = NotchTools.getFullScreenTools().getNotchHeight(window);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels - notchHeight;
        } else {
            wm.getDefaultDisplay().getRealMetrics(dm);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
        }
        // Clock text shown in the status line; besides this first value it is refreshed only when
        // a battery broadcast arrives.
        sdf = new SimpleDateFormat("HH:mm");
        date = sdf.format(new Date());
        // Formats the progress percentage with one decimal place, e.g. 0.756 × 100 gives "75.6".
        df = new DecimalFormat("#0.0");


        mFontSize = ConvertUtils.dp2px(mContext, BookConfig.getInstance().getFontSize());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);

        mPaint.setTextSize(mFontSize);
        mPaint.setColor(0xFF333333);

        mBorderWidth = ConvertUtils.dp2px(mContext, 1f);

        mBatterryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatterryFontSize = ConvertUtils.dp2px(mContext, 12);
        mBatterryPaint.setTextSize(mBatterryFontSize);
        mBatterryPaint.setTextAlign(Paint.Align.LEFT);

        batteryReceiver = new BatteryReceiver();
        // Registered on the application context, so release must unregister on the application
        // context too.
        mContext.getApplicationContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        marginWidth = ConvertUtils.dp2px(mContext, 15); // 左右与边缘的距离
        marginHeight = ConvertUtils.dp2px(mContext, 15); // 上下与边缘的距离

        // The configured line-space index selects a dp value from the resource array, which is
        // then converted to pixels.
        lineSpace = ConvertUtils.dp2px(mContext, context.getResources().getIntArray(R.array.read_line_space)[BookConfig.getInstance().getLineSpace()]);// 行间距
        statusMarginBottom = ConvertUtils.dp2px(mContext, 15); //状态栏距底部

        statusMarginTop = ConvertUtils.dp2px(mContext, 15); //状态栏距顶部

        mVisibleWidth = mWidth - marginWidth * 2;

        // Screens at least 2160 px tall get a 30 dp top status margin instead of 15 dp.
        if (ScreenUtils.getScreenHeight(context) >= 2160) {
            statusMarginTop = ConvertUtils.dp2px(mContext, 30);
        }

        // Worked example at density 3 (15 dp = 45, 12 dp = 36) on a 2340 px screen with the 90 px
        // top margin: 2340 − (90 + 36 + 45 + 45 + 36 + 45) = 2043 px for text.
        this.mVisibleHeight=mHeight
                - (int) (statusMarginTop + mBatterryPaint.getTextSize() + marginHeight + statusMarginBottom + mBatterryFontSize + marginHeight);

        // Must run after mVisibleHeight is set because it divides it; mPageChange is still null
        // here, so no listener is told.
        calculateLineCount();
        int restTime = BookConfig.getInstance().getRestTime();
        int screenOff = BookConfig.getInstance().getScreenOff();

        int[] restModeValue_array = context.getResources().getIntArray(R.array.rest_mode_value);
        int[] screenModeValue_array = context.getResources().getIntArray(R.array.screen_mode_value);

        int restModeValue = restModeValue_array[restTime];
        int screenModeValue = restModeValue_array[screenOff];
        int light = BookConfig.getInstance().getLight();
        // A stored positive brightness is applied and kept; otherwise the current system
        // brightness is read and applied again.
        if (light > 0) {
            BrightnessUtil.setBrightness(activity, light);
            BookConfig.getInstance().setLight(light);
        } else {
            int sysLight = BrightnessUtil.getScreenBrightness(activity);
            BrightnessUtil.setBrightness(activity, sysLight);
        }

        int[] bg_color = context.getResources().getIntArray(R.array.read_bg_color);
        // The configured background type picks a color from the resource array; night mode
        // overrides it with nightModeBgColor.
        int mBgColor = bg_color[BookConfig.getInstance().getBookBgType()];
        if (dayOrNight) {
            mBgColor = nightModeBgColor;
            mBatterryPaint.setColor(0xFF444444);
        } else {
            mBatterryPaint.setColor(0xFF666666);
        }
        // Writes the mBgColor field and passes the color on to the widget.
        setBookBgColor(mBgColor);
    }


    /**
     * Repaints only the clock and the battery fill on the next-page bitmap, first covering the
     * clock area with the background so the old time does not show through.
     */
    private void updateTimeAndBattery() {
        // Nothing is drawn until the widget has a next-page bitmap.
        if (mBookPageWidget.getNextPage() == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(mBgColor);
        Canvas c = new Canvas(mBookPageWidget.getNextPage());
        int textWidth = (int) (mBatterryPaint.measureText(date) + mBorderWidth);
        // The covered strip runs from one font height above the status baseline down to the bottom
        // edge.
        float mVisibleBottom = mHeight - statusMarginBottom - mFontSize;
        float mBatteryLeft = marginWidth + textWidth + statusMarginBottom;
        c.drawRect(marginWidth, mVisibleBottom, mBatteryLeft, mHeight, paint);
        c.drawText(date, marginWidth, mHeight - statusMarginBottom, mBatterryPaint);
        // Resizes rect2 as onDraw last left it, scaling its width by the battery fraction.
        rect2.right = rect2.left + rect2.width() * mBatteryPercentage;
        c.drawRect(rect2, mBatterryPaint);
        mBookPageWidget.postInvalidate();
    }


    /**
     * Sends the current line spacing to the new listener at once, so it need not wait for the next
     * calculateLineCount.
     */
    public void setPageChange(PageChange pageChange) {
        mPageChange = pageChange;
        mPageChange.onCalculateLineSpace(lineSpace);
    }

    public static Status getStatus() {
        return mStatus;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<PageBean> getPages() {
        return pages;
    }

    /**
     * Returns false when the content's user has a positive times value or is_vip equals 1;
     * otherwise, including when there is no content or user, it returns the showAd flag.
     */
    public boolean checkShowAD() {
        if (contentBean != null && contentBean.getUser() != null) {
            if (contentBean.getUser().getTimes() > 0||contentBean.getUser().getIs_vip()==1)
                return false;
        }
        return showAd;
    }

    public enum Status {
        OPENING, FINISH, FAIL
    }

    /**
     * 计算可显示的行数
     */
    private void calculateLineCount() {
        // Rereads the base spacing from config each time so the increment added below does not
        // pile up over repeated calls.
        lineSpace = ConvertUtils.dp2px(App.getInstance(), App.getInstance().getResources().getIntArray(R.array.read_line_space)[BookConfig.getInstance().getLineSpace()]);
        // Worked example: 2043 px of height, 48 px font and 30 px spacing give 2043 / 78 = 26
        // lines.
        mLineCount = (int) (mVisibleHeight / (mFontSize + lineSpace)); //可显示的行数
        //分散对齐
        float left = mVisibleHeight - (mLineCount * (mFontSize + lineSpace) - lineSpace);
        // The leftover height is spread over the gaps between lines so the last line ends at the
        // bottom: 26 lines use 26 × 78 − 30 = 1998 px, leaving 45 px over 25 gaps, so the spacing
        // becomes 31.8 px.
        int num = mLineCount - 1;
        float spaceIncrement = left / num;
        lineSpace += spaceIncrement;
        if (mPageChange != null) {
            mPageChange.onCalculateLineSpace(lineSpace);
        }
    }


    /**
     * Paginates new content, then shows its first page, or its last page when arriving by a LEFT
     * slide; both bitmaps get the same page so no turn is animated.
     */
    public void openContent(ContentBean contentBean, SlideDirection slideDirection) {
        this.contentBean = contentBean;
        mBookUtil = new BookTool(contentBean);
        mStatus = Status.FINISH;
        calculatePages(-1);
        currentIndex = 0;
        if (slideDirection == SlideDirection.LEFT) {
            // Arriving backwards starts at the last entry, stepping back one if that entry is an
            // ad marker.
            currentIndex = pages.size() - 1;
            PageBean pageBean=pages.get(currentIndex);
            if(pageBean.itemType==100){
                currentIndex--;
            }
            // A progress of 1 fixes the status at 100.0%, while -1 lets onDraw compute it from
            // currentIndex.
            onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, 1);
            onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, 1);
            mBookPageWidget.postInvalidate();
        } else {
            onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
            onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
            mBookPageWidget.postInvalidate();
        }
        if (mPageChange != null)
        {
            // The reported count includes ad marker pages.
            mPageChange.onContentLoaded(pages.size());
        }
    }

    /**
     * Repaginates and resets to the first page without drawing; a null argument is ignored.
     */
    public void replaceContent(ContentBean contentBean) {
        if (null == contentBean) return;
        this.contentBean = contentBean;
        mStatus = Status.FINISH;
        calculatePages(-1);
        currentIndex = 0;
        if (mPageChange != null)
            mPageChange.onContentLoaded(pages.size());
    }

    /**
     * Redraws both bitmaps only when the title or progress differs from the stored one; with no
     * page passed, only the background and status area are painted.
     */
    public void drawTitle(String title, float progress) {
        if (StringUtils.isEmpty(title)) return;
        if (this.progress != progress || !title.equals(this.title)) {
            onDraw(mBookPageWidget.getCurPage(), null, title, progress);
            onDraw(mBookPageWidget.getNextPage(), null, title, progress);
        }
        this.title = title;
        this.progress = progress;
    }

    /**
     * Always repaints both bitmaps from the stored title and progress, then invalidates; the flag
     * is not read.
     */
    public void drawTitleForce(boolean isForce) {
        onDraw(mBookPageWidget.getCurPage(), null, title, progress);
        onDraw(mBookPageWidget.getNextPage(), null, title, progress);
        mBookPageWidget.postInvalidate();
    }

    /**
     * Clears the bitmap to the background, then draws the page's lines, an optional promo button,
     * the progress, clock, battery gauge and title.
     */
    public void onDraw(Bitmap bitmap, PageBean pageBean, String title, float progress) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);

        if (pageBean != null && !ArrayUtils.isEmpty(pageBean.getLines())) {
            // drawText takes a baseline, so the first line sits one font height below the top
            // margin, status text and text margin.
            float y = statusMarginTop + mBatterryPaint.getTextSize() + marginHeight + mFontSize;
            for (int i = 0; i < pageBean.getLines().size(); i++) {
                canvas.drawText(pageBean.getLines().get(i), marginWidth, y, mPaint);
                y += mFontSize + lineSpace;
            }

            // The button is drawn only when ads apply and at least three line slots are left
            // unused, as on a short last page; its rectangle is handed to the widget.
            if(checkShowAD()&&mLineCount-pageBean.getLines().size()>=3){
                int size=ConvertUtils.sp2px(mContext,14);
                int padding=ConvertUtils.dp2px(mContext,5);

                RectF rectF=new RectF();
                Paint paint=new Paint();
                paint.setColor(0xFFFF5B5B);
                Paint paint2=new Paint();
                paint2.setColor(0xFFffffff);
                paint2.setAntiAlias(true);
                paint2.setTextSize(size);
                String string="看视频，免15分钟广告";
                float w=paint2.measureText(string);
                Paint.FontMetrics fontMetrics=paint2.getFontMetrics();
                float h=fontMetrics.bottom-fontMetrics.top;
                // Centers the button horizontally: half the screen width minus half the padded
                // text width.
                float left=mWidth/2-(w+padding*2)/2f;
                // The box starts one line space below the baseline that would have followed the
                // last text line.
                float top=y+lineSpace;
                rectF.set(left,top,left+w+padding*2,top+h+padding*2);
                canvas.drawRoundRect(rectF,padding,padding,paint);
                // The baseline is the box center plus half the text height minus the font's bottom
                // metric, which centers the text vertically.
                float baseY=top+(h+padding*2)/2f+h/2-fontMetrics.bottom;
                canvas.drawText(string,rectF.left+padding,baseY,paint2);

                mBookPageWidget.setWatchMvArea(rectF);
            }
        }

        int textWidth = (int) (mBatterryPaint.measureText(date) + mBorderWidth);
        // A negative progress is derived from the position, e.g. index 3 of 5 pages gives 3 / 4 =
        // 75.0%.
        float chapterProgress = progress >= 0 ? progress : currentIndex / (float) (pages.size() - 1);
        String progressStr = df.format(chapterProgress * 100) + "%";
        // Reserves the width of "999.9%" so the progress text starts at the same x whatever its
        // value.
        int percentWidth = (int) mBatterryPaint.measureText("999.9%") + 1;
        canvas.drawText(progressStr, mWidth - percentWidth - marginWidth, mHeight - statusMarginBottom, mBatterryPaint);
        canvas.drawText(date, marginWidth, mHeight - statusMarginBottom, mBatterryPaint);

        float mBatteryLeft = marginWidth + textWidth + statusMarginBottom; //电池图标的左边
        float mBatteryViewWidth = ConvertUtils.dp2px(mContext, 20) - mBorderWidth;
        int pad10 = ConvertUtils.dp2px(mContext, 10);

        // rect1 is the battery shell: 10 dp tall with its bottom on the status baseline, and 20 dp
        // minus one border wide.
        rect1.set(mBatteryLeft, mHeight - pad10 - statusMarginBottom, mBatteryLeft + mBatteryViewWidth, mHeight - statusMarginBottom);
        rect2.set(mBatteryLeft + mBorderWidth,
                mHeight - pad10 + mBorderWidth - statusMarginBottom,
                mBatteryLeft + mBatteryViewWidth - mBorderWidth,
                mHeight - mBorderWidth - statusMarginBottom);

        canvas.save();
        // Clipping out the inner rectangle makes the filled rect1 leave only a one-border outline.
        canvas.clipRect(rect2, Region.Op.DIFFERENCE);
        canvas.drawRect(rect1, mBatterryPaint);
        canvas.restore();
        // The fill is inset one more border on each side, and its width is then scaled by the
        // battery fraction, e.g. 0.5 fills half.
        rect2.left = rect2.left + mBorderWidth;
        rect2.right = rect2.right - mBorderWidth;
        rect2.right = rect2.left + rect2.width() * mBatteryPercentage;
        rect2.top = rect2.top + mBorderWidth;
        rect2.bottom = rect2.bottom - mBorderWidth;
        canvas.drawRect(rect2, mBatterryPaint);

        // rect2 is reused for the nib: one border wide to the right of the shell and trimmed top
        // and bottom by a quarter of 5 dp.
        int btop = ConvertUtils.dp2px(mContext, 10) / 2;
        rect2.left = rect1.right;
        rect2.top = rect2.top + btop / 4;
        rect2.right = rect1.right + mBorderWidth;
        rect2.bottom = rect2.bottom - btop / 4;
        canvas.drawRect(rect2, mBatterryPaint);
        // The title argument is used when present; otherwise the chapter name of the current
        // content is shown.
        if (!StringUtils.isEmpty(title))
            canvas.drawText(title, marginWidth, statusMarginTop + mBatterryFontSize, mBatterryPaint);
        else
            canvas.drawText(contentBean.getChapte_name(), marginWidth, statusMarginTop + mBatterryFontSize, mBatterryPaint);

    }

    /**
     * 设置背景
     *
     * @param color 颜色
     */
    public void setBookBgColor(int color) {
        // Keeps the color for later onDraw calls and passes it to the widget when one is attached.
        mBgColor = color;
        if (mBookPageWidget != null)
            mBookPageWidget.setBgColor(mBgColor);
    }

    /**
     * In page mode 3, only the status area is repainted; in other modes the current page is
     * redrawn in full.
     */
    public void changeBgColor(int color) {
        setBookBgColor(color);
        if (3 == BookConfig.getInstance().getPageMode()) {//上下切换
            drawTitleForce(true);
        } else
            drawCurrent();
    }

    /**
     * calculateLineCount rereads the spacing from the configured index, so a value set here lasts
     * only until its next call.
     */
    public void setLineSpace(float f) {
        lineSpace = ConvertUtils.dp2px(mContext, f);
    }

    /**
     * Truncates the position to a page index; drawCurrent then caps it at the last page.
     */
    public void changeProgress(float position) {
        currentIndex = (int) position;
        drawCurrent();
    }

    /**
     * 设置日夜间
     *
     * @param isNight 是否夜间
     */
    public void setDayOrNight(Boolean isNight) {

        int[] bg_color = mContext.getResources().getIntArray(R.array.read_bg_color);
        int color = bg_color[BookConfig.getInstance().getBookBgType()];
        if (isNight) {
            color = nightModeBgColor;
            mBatterryPaint.setColor(0xFF444444);
        } else {
            mBatterryPaint.setColor(0xFF666666);
        }

        setBookBgColor(color);
        if (3 == BookConfig.getInstance().getPageMode()) {//上下切换
            drawTitleForce(true);
        } else
            drawCurrent();
        if (mBookPageWidget != null)
            mBookPageWidget.setDarkMode();
    }


    /**
     * Does nothing when there are no pages, and caps currentIndex at the last page before drawing
     * it to both bitmaps.
     */
    private void drawCurrent() {
        if (pages.size() == 0) {

            return;
        }
        if (currentIndex >= pages.size()) currentIndex = pages.size() - 1;
        onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
        onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
        mBookPageWidget.postInvalidate();
    }

    /***
     * 获取当前页
     */
    public PageBean getCurrentPage() {
        // With no pages it returns a new empty PageBean instead of failing; otherwise it caps the
        // index first.
        if (!ArrayUtils.isEmpty(pages)) {
            if (currentIndex >= pages.size()) currentIndex = pages.size() - 1;
            return pages.get(currentIndex);
        }
        return new PageBean();
    }


    /**
     * 设置字体
     *
     * @param f 值
     */
    public void changeFontSize(float f) {
        // Keeps the reader's place across repagination by remembering the first character offset
        // of the current page (0 on the first page) and finding it again after the layout changes.
        mFontSize = ConvertUtils.dp2px(mContext, f);
        int position = 0;
        if (currentIndex > 0 && !ArrayUtils.isEmpty(pages) && pages.size() - 1 >= currentIndex) {
            position = pages.get(currentIndex).getFirstWordPos();
        }
        mPaint.setTextSize(mFontSize);

        // The line count has to be recomputed with the new font size before pages are rebuilt from
        // it.
        calculateLineCount();
        calculatePages(-1);

        // Picks the last text page whose first offset is at or below the saved one, e.g. a saved
        // 1200 with pages starting at 0, 800 and 1600 selects the page at 800.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).itemType != 100 && position >= pages.get(i).getFirstWordPos()) {
                currentIndex = i;
            }
        }

        if (BookConfig.getInstance().getPageMode() != 3)
            drawCurrent();
    }

    /**
     * 改变行间距
     */
    public void changeLineSpace(int position) {
        // Converts the chosen resource value to pixels, then recomputes the line count and
        // rebuilds the pages; outside page mode 3 the current page is redrawn.
        setLineSpace(mContext.getResources().getIntArray(R.array.read_line_space)[position]);
        calculateLineCount();
        calculatePages(-1);
        if (BookConfig.getInstance().getPageMode() != 3)
            drawCurrent();
    }

    /**
     * 切换模式
     */
    public void changePageMode(int pageMode) {
        mBookPageWidget.setPageMode(pageMode);
    }

    /**
     * 前一页
     */
    public void prePage() {
        // Saves the index and page counter first, so cancelPage can undo this turn.
        lastIndex = currentIndex;
        lastReadPage = readPage;
        readPage--;
        // When ads apply, the turn goes to the listener's showAD and neither currentIndex nor the
        // bitmaps change here; mPageChange must be set.
        if (checkShowAD()) {
            mPageChange.showAD(SlideDirection.LEFT);
        } else {
            // The current bitmap gets the page being left and the next bitmap the new page, with
            // the index held at 0.
            onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
            currentIndex--;
            if (currentIndex < 0)
                currentIndex = 0;
            onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);

        }
        mBookPageWidget.postInvalidate();
        Logger.d("read_page:___" + readPage);
    }

    /**
     * 下一页
     */
    public void nextPage() {
        // Same as prePage but forward; the index is held at the last page.
        lastIndex = currentIndex;
        lastReadPage = readPage;
        readPage++;
        if (checkShowAD()) {
            mPageChange.showAD(SlideDirection.RIGHT);
        } else {
            onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
            currentIndex++;
            if (currentIndex >= pages.size())
                currentIndex = pages.size() - 1;
            onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);

        }
        mBookPageWidget.postInvalidate();
        Logger.d("read_page:___" + readPage);
    }


    public enum SlideDirection {
        LEFT, RIGHT
    }

    /**
     * Captures the view as a bitmap and draws it onto whichever of the two bitmaps shows an ad
     * marker page, while moving currentIndex one step in the given direction.
     */
    public void drawFeedAD(View adView, SlideDirection slideDirection) {
        adView.setDrawingCacheEnabled(true);
        adView.buildDrawingCache();
        adView.destroyDrawingCache();
        Bitmap bitmap_ad = adView.getDrawingCache();
        // Returns without drawing or moving the index when no bitmap could be taken from the view.
        if (null == bitmap_ad) return;
        // Centers the ad vertically on the screen and places it 15 dp from the left.
        int top = mHeight / 2 - adView.getHeight() / 2;

        int left = ConvertUtils.dp2px(mContext, 15);

        PageBean pageBean;
        if (slideDirection == SlideDirection.RIGHT) {

            pageBean = pages.get(currentIndex);
            onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
            if (pageBean.itemType == 100)
                new Canvas(mBookPageWidget.getCurPage()).drawBitmap(bitmap_ad, left, top, null);
            currentIndex++;
            if (currentIndex >= pages.size())
                currentIndex = pages.size() - 1;
            pageBean = pages.get(currentIndex);
            onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
            if (pageBean.itemType == 100)
                new Canvas(mBookPageWidget.getNextPage()).drawBitmap(bitmap_ad, left, top, null);

        } else {
            pageBean = pages.get(currentIndex);
            onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
            if (pageBean.itemType == 100)
                new Canvas(mBookPageWidget.getCurPage()).drawBitmap(bitmap_ad, left, top, null);
            currentIndex--;
            if (currentIndex < 0)
                currentIndex = 0;
            pageBean = pages.get(currentIndex);
            onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
            if (pageBean.itemType == 100)
                new Canvas(mBookPageWidget.getNextPage()).drawBitmap(bitmap_ad, left, top, null);
        }
        this.slideDirection = slideDirection;
    }

    /**
     * 分页计算
     */
    private void calculatePages(int start) {


        double time = System.currentTimeMillis();
        // Rebuilds the list from scratch, so every index into pages is invalid until the caller
        // sets it again.
        pages.clear();
        List<String> lines = new ArrayList<>();
        // Each newline-separated paragraph is wrapped on its own, so every paragraph starts a new
        // line.
        List<String> p = Arrays.asList(contentBean.getContent().split("\n"));
        for (int i = 0; i < p.size(); i++) {//全部文本加入list
            String s = p.get(i);
            int position = 0;
            int availableWidth = mVisibleWidth;

            while (true) {
                //  换行标志

                StringBuffer words = new StringBuffer();
                // breakText counts how many characters from position fit in the visible width,
                // measuring forwards.
                int line = mPaint.breakText(s, position, s.length(), true, availableWidth, null);
                if (line != 0) {
                    int next = position + line;
                    if (next > s.length()) {
                        next = s.length();
                    }
                    words.append(s.substring(position, next));
                    if (next < s.length()) {
                        char newLine = s.charAt(next);
                        // A symbol right after the break is moved onto this line so it never
                        // starts the next one; such a line can run slightly past the width.
                        if (BookUtil.isSymbol(newLine)) {
                            words.append(newLine);
                            position = next + 1;
                        } else {
                            position=next;
                        }
                    } else {
                        position = next;
                    }
                    lines.add(words.toString());
                    if (next == s.length()) {
                        break;
                    }
                } else {
                    // A paragraph where nothing fits, such as an empty one, adds no line, so blank
                    // paragraphs do not take up space.
                    break;
                }

            }
        }

        int length = lines.size();
        // Rounds up so the remainder gets a page, e.g. 60 lines at 26 per page gives 3 pages of
        // 26, 26 and 8.
        int allPage = (int) Math.ceil((double) length / mLineCount); //总页数
        int position = 0;
        for (int i = 0; i < allPage; i++) {
            PageBean pageBean = new PageBean();
            List<String> lists = new ArrayList<>();
            if (i == allPage - 1) {

                pageBean.setLastPage(true);

                lists.addAll(lines.subList(mLineCount * i, lines.size()));
            } else {
                lists.addAll(lines.subList(mLineCount * i, mLineCount * i + mLineCount));
            }

            // A leading empty line is dropped, and a page left empty by that is skipped.
            if (StringUtils.isEmpty(lists.get(0)))
                lists.remove(0);
            if (lists.size() == 0) continue;
            pageBean.setLines(lists);


            pageBean.setPreviousChapterID(contentBean.getLast_chapte());
            pageBean.setNextChapterID(contentBean.getNext_chapte());
            // itemType -1 marks a text page; 100 marks an ad marker.
            pageBean.itemType = -1;
            pageBean.setChapterID(contentBean.getChapte_id());
            pageBean.setTitle(contentBean.getChapte_name());
            // The chapter index is set only when the caller gives one of 0 or more.
            if (start >= 0) {
                pageBean.setChapterIndex(start);
            }
            // This is the index among text pages only, while the page's position in the pages list
            // also counts ad markers.
            pageBean.setCurrentIndex(i);
            pageBean.setTotalPage(allPage);
            // Offsets add up only the characters kept in lines, so the newlines removed by split
            // are not counted.
            pageBean.setFirstWordPos(position);

            pages.add(pageBean);

            // Whether ads apply is checked for each page at paging time; markers go into the list
            // but not into allPage.
            if (checkShowAD() && i > 0 && i % readDenominator == 0) {

                PageBean adPage=new PageBean();
                adPage.itemType = 100;
                pages.add(adPage);
            }


            if (!ArrayUtils.isEmpty(pageBean.getLines())) {
                for (int j = 0; j < pageBean.getLines().size(); j++) {
                    String line = pageBean.getLines().get(j);
                    position += line.length();
                    // Keeps the running offset within the content, at most its last character
                    // index.
                    if (position >= contentBean.getContent().length())
                        position = contentBean.getContent().length() - 1;
                }
            }
        }
    }

    /**
     * 恢复上一次的页码
     */
    public void cancelPage() {
        // Restores the index and counter saved by the latest prePage or nextPage.
        currentIndex = lastIndex;
        this.readPage = lastReadPage;
    }

    public void clear() {
        mBookPageWidget = null;
        contentBean = null;
        mBookUtil = null;
    }

    public ContentBean getContentBean() {
        return contentBean;
    }

    /**
     * 初始化阅读
     *
     * @param contentBean 内容
     * @param start       章节索引
     */
    public void openContentForVertical(ContentBean contentBean, int start) {
        // Paginates with a chapter index attached to each page but does not draw or move
        // currentIndex.
        this.contentBean = contentBean;
        calculatePages(start);
        if (mPageChange != null)
            mPageChange.onContentLoaded(pages.size());
    }

    /**
     * 初始化阅读
     *
     * @param contentBean 内容
     * @param start       文字位置
     */
    public void openContentWithLocation(ContentBean contentBean, int start) {
        // Paginates, tells the listener the page count, finds the page holding the character
        // offset, then draws it.
        this.contentBean = contentBean;
        calculatePages(-1);
        if (mPageChange != null)
            mPageChange.onContentLoaded(pages.size());

        locationPage(start);
        drawCurrent();
    }

    /**
     * Requires at least one page. Scans text pages in order and keeps the last whose first offset
     * is at or below start; currentIndex gets its list index, and the text-only index is returned.
     */
    public int locationPage(int start) {
        PageBean p = pages.get(0);
        int location = 0;
        for (int i = 0; i < pages.size(); i++) {
            PageBean pageBean = pages.get(i);
            if (pageBean.itemType == 100) continue;
            if (start < pageBean.getFirstWordPos()) {
                break;
            } else {
                location = i;
                p = pageBean;
            }
        }
        setCurrentIndex(location);
        return p.getCurrentIndex();
    }

    /**
     * @return 返回当前页码
     */
    public int locationVerticalPage(int start) {
        int location = 0;
        PageBean p = pages.get(0);
        for (int i = 0; i < pages.size(); i++) {
            PageBean pageBean = pages.get(i);
            if (pageBean.itemType == 100) continue;
            if (start < pageBean.getFirstWordPos()) {
                break;
            } else {
                location = i;
                p = pageBean;
            }
        }
        setCurrentIndex(p.getCurrentIndex());
        return location;
    }

    /**
     * Replaces the pages with the given list and draws the chosen page to both bitmaps without
     * invalidating.
     */
    public void drawCurrentIndex(List<PageBean> list, int currentIndex) {
        this.pages.clear();
        this.pages.addAll(list);
        this.currentIndex = currentIndex;
        onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
        onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
    }

    public void drawCurrentIndex() {
        onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
        onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
        mBookPageWidget.postInvalidate();
    }


    public interface PageChange {
        void onCalculateLineSpace(float f);

        void onContentLoaded(int size);

        void loadNext();

        void showAD(SlideDirection direction);
    }

    /**
     * On each auto-read step, the listener stops and asks the listener for the next chapter at the
     * last page; otherwise it redraws the current page.
     */
    public void startAutoRead() {
        isAuto = true;
        mBookPageWidget.setAutoReadNextListener(new PageWidget.AutoReadNextListener() {
            @Override
            public void canNext() {
                if (currentIndex == pages.size() - 1) {
                    stopAutoRead();
                    if (mPageChange != null)
                        mPageChange.loadNext();
                } else {
                    startCover();
                }
            }

            @Override
            public void drawNextBitmap() {
                // Advances the index, at most to the last page, and paints the next bitmap with
                // it.
                if (currentIndex < pages.size() - 1)
                    currentIndex++;
                onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
            }


        });
        mBookPageWidget.startAutoRead();
        startCover();

    }

    /**
     * Does nothing with no pages or an index past the end; a page without lines, such as an ad
     * marker, is stepped over by one.
     */
    private void startCover() {
        if (ArrayUtils.isEmpty(pages)) return;
        if (currentIndex >= pages.size())
            return;
        if (pages.get(currentIndex).getLines() == null) {
            currentIndex++;
        }
        onDraw(mBookPageWidget.getCurPage(), pages.get(currentIndex), null, -1);
        onDraw(mBookPageWidget.getNextPage(), pages.get(currentIndex), null, -1);
    }

    public void stopAutoRead() {
        isAuto = false;
        mBookPageWidget.stopAutoRead();
        // Steps the index back one unless it is already 0.
        if (currentIndex > 0)
            currentIndex--;
    }

    public void doClip(float dragX) {
        mBookPageWidget.doClip(dragX);
    }


    /**
     * Unregisters on the application context, matching the constructor's registration.
     */
    public void release(Context context) {
        if (mBookPageWidget != null) {
            mBookPageWidget.release();
        }
        context.getApplicationContext().unregisterReceiver(batteryReceiver);
        contentBean = null;
        pages = null;
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
            // Gives the charge as a fraction, e.g. level 45 on scale 100 gives 0.45.
            mBatteryPercentage = (float) level / scale;
            // The clock text is refreshed here, so it changes only when a battery broadcast
            // arrives.
            date = sdf.format(new Date());
            updateTimeAndBattery();
        }
    }
}
