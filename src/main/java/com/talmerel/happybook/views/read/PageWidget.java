/*
 * Custom view that shows a reading page from two screen-sized bitmaps, the current page and the
 * next page. It turns pages through an AnimationProvider chosen from the page mode. A drag or side
 * tap picks a direction, asks the TouchListener to allow the turn, then hands mScroller to the
 * provider; computeScroll feeds each scroller position back as the provider's touch point until it
 * ends. Flags such as isMove, isNext, noNext and cancelPage carry one gesture's state from down to
 * up. A separate auto-read mode reveals the next page as a band from the top that doClip moves
 * down.
 */
package com.talmerel.happybook.views.read;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.talmerel.happybook.util.notchtools.NotchTools;
import com.talmerel.happybook.util.notchtools.helper.DeviceBrandTools;

public class PageWidget extends View {


    private static final String TAG = "BookPageWidget";

    private Context mContext;

    /**
     * Real display size, less the notch height on Vivo notch screens; it sizes both bitmaps and
     * sets the thirds used for tap zones.
     */
    int mScreenWidth = 0;

    int mScreenHeight = 0;


    /**
     * isMove turns true once a drag passes the touch slop and isNext holds the direction.
     * cancelPage marks a drag that reversed. noNext marks a turn the listener refused, which
     * blocks further listener calls and the animation for the rest of the gesture.
     */
    private Boolean isMove = false;
    private Boolean isNext = false;
    private Boolean cancelPage = false;
    private Boolean noNext = false;

    private int downX = 0;
    private int downY = 0;
    /**
     * moveX and moveY hold the last drag point; both being 0 marks the first drag event after a
     * down.
     */
    private int moveX = 0;

    private int moveY = 0;

    /**
     * True while the provider draws motion, so onDraw uses drawMove; computeScroll clears it when
     * the scroller ends.
     */
    private Boolean isRuning = false;

    /**
     * Both bitmaps are passed to every provider; callers draw page content into them through
     * getCurPage and getNextPage.
     */
    Bitmap mCurPageBitmap = null;  // 当前页
    Bitmap mNextPageBitmap = null;  // 下一页

    Scroller mScroller;


    private AnimationProvider mAnimationProvider;


    private int mode;

    public boolean enableTouch = true;


    private RectF watchAdArea;

    private Path mAutoPath;




    public PageWidget(Context context) {
        this(context, null);
    }

    public PageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        initPage();

        mScroller = new Scroller(getContext(), new LinearInterpolator());


    }

    /**
     * The context must be an Activity, or the cast below throws.
     */
    private void initPage() {
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Window window = ((Activity) mContext).getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        // Only Vivo notch screens get the notch height subtracted; other devices use the full real
        // display size.
        if (NotchTools.getFullScreenTools().isNotchScreen(window) && DeviceBrandTools.getInstance().isVivo()) {//处理刘海屏
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int notchHeight = NotchTools.getFullScreenTools().getNotchHeight(window);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels - notchHeight;
        } else {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;

        }

         mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);

        mode = BookConfig.getInstance().getPageMode();

        // Fades from semi-transparent grey to clear and is drawn as a 20-pixel band below the
        // auto-read line.
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x80999999, 0x00999999});

        setPageMode(mode);
    }

    /**
     * eraseColor fills the whole bitmaps, so any drawn page content is wiped and must be redrawn.
     */
    public void setBgColor(int color) {
        if (mAnimationProvider instanceof SimulationAnimation) {
            ((SimulationAnimation) mAnimationProvider).setBgColor(color);
        }
        mCurPageBitmap.eraseColor(color);
        mNextPageBitmap.eraseColor(color);
    }

    public void setDarkMode() {
        if (mAnimationProvider instanceof SimulationAnimation) {
            ((SimulationAnimation) mAnimationProvider).setDarkMode();
        }
    }

    /**
     * PAGE_MODE_UPDOWN and unknown values both get NoneAnimation. The provider is rebuilt on the
     * same bitmaps, so existing page content stays visible.
     */
    public void setPageMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case BookConfig.PAGE_MODE_SIMULATION:
                mAnimationProvider = new SimulationAnimation(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
                break;
            case BookConfig.PAGE_MODE_LEFTRIGHT:
                mAnimationProvider = new SlideAnimation(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
                break;
            case BookConfig.PAGE_MODE_NONE:
                mAnimationProvider = new NoneAnimation(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
                break;
            default:
                mAnimationProvider = new NoneAnimation(mCurPageBitmap, mNextPageBitmap, mScreenWidth, mScreenHeight);
        }
    }

    public Bitmap getCurPage() {
        return mCurPageBitmap;
    }

    public Bitmap getNextPage() {
        return mNextPageBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Auto-read takes precedence over a running turn, which takes precedence over the static
        // page; mAutoPath exists once startAutoRead or doClip has run.
        if (isAutoRead && mAutoPath != null) {
            autoRead(canvas);
        } else if (isRuning) {
            mAnimationProvider.drawMove(canvas);
        } else {
            mAnimationProvider.drawStatic(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is consumed. mTouchListener must be set before the first touch, since the
        // down and drag paths call it without a null check.
        super.onTouchEvent(event);


        Log.e(TAG, event.getAction() + "");

        // Touches are swallowed while BookPageFacoty reports OPENING, and in up-down mode before
        // the provider sees them.
        if(BookPageFacoty.getStatus()== BookPageFacoty.Status.OPENING){
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (mode == BookConfig.PAGE_MODE_UPDOWN) return true;
        mAnimationProvider.setTouchPoint(x, y);
        // A new gesture resets all flags, tells the listener a scroll begins, and jumps any
        // running animation to its end.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            moveX = 0;
            moveY = 0;
            isMove = false;
            noNext = false;
            isNext = false;
            isRuning = false;


            mTouchListener.startScroll();


            mAnimationProvider.setStartPoint(downX, downY);
            abortAnimation();
            Log.e(TAG, "ACTION_DOWN");
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            if (!isMove) {
                isMove = Math.abs(downX - x) > slop || Math.abs(downY - y) > slop;
            }
            if (isMove) {
                isMove = true;

                // First drag event: a rightward drag (x - downX > 0) means the previous page,
                // anything else the next. E.g. down at 500 and now at 480 gives -20, so next.
                if (moveX == 0 && moveY == 0) {
                    Log.e(TAG, "isMove");
                    if (x - downX > 0) {
                        isNext = false;
                    } else {
                        isNext = true;
                    }

                    cancelPage = false;
                    if (isNext) {
                        // On refusal the method returns before moveX is set, so later drags land
                        // here again and noNext keeps the listener from being asked a second time.
                        boolean result = noNext ? false : mTouchListener.nextPage();
                        mAnimationProvider.setDirection(AnimationProvider.Direction.next);
                        if (!result) {
                            noNext = true;
                            return true;
                        }
                    } else {
                        boolean result = noNext ? false : mTouchListener.prePage();
                        mAnimationProvider.setDirection(AnimationProvider.Direction.pre);
                        if (!result) {
                            noNext = true;
                            return true;
                        }
                    }
                    Log.e(TAG, "isNext:" + isNext);
                } else {

                    // Later drags: moving against the turn since the last event marks it
                    // cancelled, and moving with it restores it. NoneAnimation skips this.
                    if (mAnimationProvider instanceof NoneAnimation) return true;
                    if (isNext) {
                        if (x - moveX > 0) {
                            cancelPage = true;
                            mAnimationProvider.setCancel(true);
                        } else {
                            cancelPage = false;
                            mAnimationProvider.setCancel(false);
                        }
                    } else {
                        if (x - moveX < 0) {
                            mAnimationProvider.setCancel(true);
                            cancelPage = true;
                        } else {
                            mAnimationProvider.setCancel(false);
                            cancelPage = false;
                        }

                    }
                }
                moveX = x;
                moveY = y;
                isRuning = true;

                // 更新允许
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP||event.getAction() == MotionEvent.ACTION_CANCEL) {

              // The ad area is tested with the down point, and only for taps.
              if (!isMove && watchAdArea != null && mTouchListener != null&&watchAdArea.contains(downX,downY)) {
                mTouchListener.watchAD();
                return true;
            }

            // A tap whose down point lies in the middle third calls center instead of turning;
            // e.g. for width 1080 that is 360 < downX < 720.
            if (!isMove) {
                cancelPage = false;

                if (downX > mScreenWidth / 3 && downX < mScreenWidth * 2 / 3) {

                    if (mTouchListener != null) {
                        mTouchListener.center();
                    }
                    return true;
                }


                // Side taps use the up point: the left third goes back and the right third goes
                // forward. An up in the middle third after a side down does nothing.
                if (x < mScreenWidth / 3) {
                    isNext = false;
                } else if (x > mScreenWidth * 2 / 3) {
                    isNext = true;
                } else {
                    return true;
                }

                if (isNext) {
                    Boolean canNext = mTouchListener.nextPage();
                    mAnimationProvider.setDirection(AnimationProvider.Direction.next);
                    if (!canNext) {
                        return true;
                    }

                } else {

                    Boolean canNext = mTouchListener.prePage();
                    mAnimationProvider.setDirection(AnimationProvider.Direction.pre);
                    if (!canNext) {
                        return true;
                    }

                }
            }
            // A reversed drag still animates below; the listener is told first.
            if (cancelPage) {
                if (mTouchListener != null) {
                    mTouchListener.cancel();
                }
            }

            // noNext is only set by a refused drag. Otherwise the provider is given mScroller, and
            // isRuning keeps drawMove in use.
            if (!noNext) {
                isRuning = true;
                mAnimationProvider.startAnimation(mScroller);
                postInvalidate();

            }

        }


        return true;
    }

    @Override
    public void computeScroll() {

        // Each frame while the scroller runs, its position becomes the provider's touch point.
        // Reaching the final position clears isRuning and calls stopScroll, so the next draw is
        // static.
        if (mScroller.computeScrollOffset()) {
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();

            mAnimationProvider.setTouchPoint(x, y);
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                isRuning = false;
                mTouchListener.stopScroll();  //滚动结束
            }
            postInvalidate();
        }

        super.computeScroll();

    }

    /**
     * Jumps the scroller to its end and sets the provider to that final point. isRuning and
     * stopScroll are left alone; the down handler clears isRuning first.
     */
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mAnimationProvider.setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            postInvalidate();
        }
    }

    AutoReadNextListener mAutoReadNextListener;
    private GradientDrawable shadowDrawable;
    /**
     * Y of the auto-read boundary: the next page shows above it, the current page below.
     */
    private float linePosition;  //行位置
    private boolean isAutoRead = false;

    /**
     * 自动阅读模式
     *
     * @param canvas
     */
    private void autoRead(Canvas canvas) {
        // Draws the current page fully, then the next page clipped to the band from the top to
        // linePosition, with the shadow just below the line.
        canvas.drawBitmap(mCurPageBitmap, 0, 0, null);

        canvas.save();
        canvas.clipPath(mAutoPath);
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        // At the top the band is empty, so the listener can redraw mNextPageBitmap before any of
        // it is shown.
        if (linePosition == 0&&mAutoReadNextListener!=null) {
            mAutoReadNextListener.drawNextBitmap();
        }
        canvas.restore();

        shadowDrawable.setBounds(0, (int) linePosition, mScreenWidth, (int) linePosition + 20);
        shadowDrawable.draw(canvas);
    }

    public void startAutoRead() {
        // An empty path shows none of the next page until doClip grows the band.
        mAutoPath = new Path();
        isAutoRead = true;
        postInvalidate();
    }


    public void setAutoReadNextListener(AutoReadNextListener autoReadNextListener) {
        // Only the first listener is kept; later calls are ignored.
        if (mAutoReadNextListener == null)
            this.mAutoReadNextListener = autoReadNextListener;
    }

    public void doClip(float offset) {

        linePosition += offset;
        if (linePosition > mScreenHeight) {
            linePosition = 0;
            if(mAutoReadNextListener!=null){
                mAutoReadNextListener.canNext();
            }
        }
        if (mAutoPath == null) mAutoPath = new Path();
        mAutoPath.reset();
        mAutoPath.lineTo(0, 0);
        mAutoPath.lineTo(0, linePosition);
        mAutoPath.lineTo(mScreenWidth, linePosition);
        mAutoPath.lineTo(mScreenWidth, 0);

        postInvalidate();
    }

    /**
     * Resets the line and leaves auto-read drawing; the clip path is kept.
     */
    public void stopAutoRead() {
        linePosition = 0;
        // No redraw is posted here, so the last auto-read frame stays until something else
        // invalidates the view.
        isAutoRead = false;
    }

    public boolean isRunning() {
        return this.isRuning;
    }


    public void setTouchListener(TouchListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    private TouchListener mTouchListener;

    public void release() {
        // setBgColor and the auto-read drawing read these fields, so neither may run after
        // release.
        if (mCurPageBitmap != null) {
            mCurPageBitmap.recycle();
            mCurPageBitmap = null;
        }

        if (mNextPageBitmap != null) {
            mNextPageBitmap.recycle();
            mNextPageBitmap = null;
        }
    }

    public void setWatchMvArea(RectF area) {
        this.watchAdArea = area;
    }

    /**
     * nextPage and prePage return false to refuse a turn, which ends the gesture without
     * animation. startScroll fires on each down and stopScroll when the scroller reaches its end.
     * cancel fires when a reversed drag is released, center on a middle tap, and watchAD on a tap
     * in the ad area.
     */
    public interface TouchListener {
        Boolean nextPage();

        Boolean prePage();

        void startScroll();

        void stopScroll();

        void cancel();

        void center();

       void watchAD();

    }

    /**
     * drawNextBitmap is called while the auto-read line is at the top, and canNext when the line
     * wraps past the bottom.
     */
    public interface AutoReadNextListener{
        void drawNextBitmap();
        void canNext();
    }
}
