/*
 * Lays out adapter positions as an optional single header row, then either the items followed by
 * an optional load-more footer, or, while the list is empty and a state is set, one empty, loading
 * or error row. getItemViewType and getItemCount derive that layout on each call from mData,
 * state, the header container and the load-more status, so every method changing one of them
 * notifies for the list to follow. Binding a row near the end asks the load-more listener for the
 * next page; setPageData or the loadMore methods then report how it went, which decides whether
 * the footer shows loading, retry or the end.
 */
package com.talmerel.happybook.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of the app's lists: a header row, item rows bound through their data
 * binding, a load-more footer, and an empty, loading or error view in place of the items while
 * there are none. Positions handed to listeners and taken by getItem are item positions, without
 * the header.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Kept far above the item types subclasses use, such as 200 or 700; an item type equal to one
     * of these would be drawn as that fixed row. getItemId also returns them as ids.
     */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int STATE_VIEW = 0x10000555;

    /**
     * STATE_NONE shows no state row, so an empty list with no state set has no rows besides a
     * header.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;

    /**
     * DEFAULT lets the next bind near the end ask for a page, LOADING blocks further asks until
     * the page is reported, FAIL waits for a tap on the footer, END stops asking.
     */
    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    /** The items. */
    public List<T> mData;
    /**
     * Set on attach and again in onCreateViewHolder; null until the adapter is on a RecyclerView.
     */
    protected Context context;
    /** A page that brings fewer items than this is the last one. */
    public int pageSize = 10;
    /** Load-more starts when a row this close to the end is bound. */
    public int preLoadNumber = 1;

    private RecyclerView recyclerView;
    /**
     * Every header view goes into this one vertical container, so headers take at most one adapter
     * position.
     */
    private LinearLayout headerLayout;
    private boolean headerAndEmpty;
    private FrameLayout stateLayout;
    /**
     * Not cleared when items arrive; it shows only while mData is empty, so after showLoading,
     * then setNewData with items, then a list emptied again, the loading view comes back.
     */
    private int state = STATE_NONE;
    private View.OnClickListener retryListener;
    private TextView loadMoreView;
    private int loadMoreStatus = LOAD_MORE_DEFAULT;
    private boolean loadMoreEndGone;
    private boolean loadMoreEnable;
    private RequestLoadMoreListener loadMoreListener;
    private SpanSizeLookup spanSizeLookup;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener2 onItemClickListener2;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseQuickAdapter(List<T> data) {
        // A non-null list is kept as given, so the caller and the adapter share it.
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** The layout of rows of the given type. */
    protected abstract int getLayoutId(int viewType);

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter returns 0 here, so without an override every item has type 0 and
        // gets the layout for 0.
        return super.getItemViewType(position);
    }

    // Row binding. Subclasses override whichever form they use; each form hands on to the next.

    protected void convert(BaseViewHolder helper, T item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, T item) {
        // The casts need the holder to be a BindingViewHolder and then a BaseQuickViewHolder; item
        // rows reach here only from the default branch of onCreateViewHolder, which builds a
        // BaseQuickViewHolder.
        convert((BindingViewHolder) helper, item);
    }

    protected void convert(BindingViewHolder helper, T item) {
        convert((BaseQuickViewHolder) helper, item);
    }

    protected void convert(BaseQuickViewHolder helper, T item) {
    }

    // Data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows the given list itself, so later changes to it show after a notify. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Resets the footer to DEFAULT but leaves loadMoreEndGone and state as they were.
        loadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    /** Copies the items of the given list into the adapter's own list. */
    public void replaceData(List<T> data) {
        // Without this identity check, passing mData itself would clear it before copying and
        // leave it empty.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows one page: page 1 replaces the items (they are copied into the adapter's own list, and
     * an empty page shows the empty view), a later page is appended. Load-more ends when fewer
     * than pageSize items came, and at once when more is false. The adapter is put on
     * recyclerView when it is not there yet.
     */
    public void setPageData(List<T> data, RecyclerView recyclerView, int page, boolean more) {
        if (recyclerView != null) {
            // Lets a first page be shown before setAdapter was called elsewhere.
            bindToRecyclerView(recyclerView);
        }
        // Page 0 or below counts as the first page too.
        if (page <= 1) {
            if (data != mData) {
                mData.clear();
                if (data != null) {
                    mData.addAll(data);
                }
            }
            // An empty first page sets STATE_EMPTY; a filled one leaves state as it was, which
            // isShowingState ignores while there are items.
            if (mData.isEmpty()) {
                state = STATE_EMPTY;
            }
        } else if (data != null) {
            mData.addAll(data);
        }
        // Example with pageSize 10: a page of 7 ends paging and the footer reads 没有更多了; a page of
        // 10 keeps DEFAULT, so the next bind near the end asks again; more false ends paging with
        // no footer at all.
        if (!more) {
            loadMoreStatus = LOAD_MORE_END;
            loadMoreEndGone = true;
        } else if (data == null || data.size() < pageSize) {
            loadMoreStatus = LOAD_MORE_END;
            loadMoreEndGone = false;
        } else {
            loadMoreStatus = LOAD_MORE_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /**
     * This and the overloads down to loadPage all pass more as true, so only the page size decides
     * the end.
     */
    public void setPageData(List<T> data, RecyclerView recyclerView, int page) {
        setPageData(data, recyclerView, page, true);
    }

    public void setPageData(List<T> data, int page) {
        setPageData(data, null, page, true);
    }

    public void setData(List<T> data, int page, boolean more) {
        setPageData(data, null, page, more);
    }

    public void setData(List<T> data, int page) {
        setPageData(data, page);
    }

    public void setData(List<T> data, RecyclerView recyclerView, int page) {
        setPageData(data, recyclerView, page);
    }

    public void addPageData(List<T> data, RecyclerView recyclerView, int page) {
        setPageData(data, recyclerView, page);
    }

    public void loadPageData(List<T> data, RecyclerView recyclerView, int page) {
        setPageData(data, recyclerView, page);
    }

    public void loadPageInto(List<T> data, RecyclerView recyclerView, int page) {
        setPageData(data, recyclerView, page);
    }

    public void updatePage(List<T> data, RecyclerView recyclerView, int page) {
        setPageData(data, recyclerView, page);
    }

    public void loadPage(List<T> data, int page) {
        setPageData(data, page);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Redraws the item at the given item position. */
    public void refreshNotifyItemChanged(int position) {
        // Adds the header row: with a header shown, item 3 is adapter position 4.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    // RecyclerView

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // setAdapter is only called when the list shows another adapter, so repeated calls from
        // setPageData leave the list's adapter as it is.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets this rule; a manager set later
        // keeps its own.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Header, state and footer rows span the full width; item rows get the
                    // subclass rule with the header taken off the position, or one column without
                    // one.
                    if (type == HEADER_VIEW || type == LOADING_VIEW || type == STATE_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1
                            : spanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    // Header

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            // The first header creates the container with that header's context; later ones are
            // stacked below it.
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        addHeaderView(header);
    }

    /** Whether the header stays above the empty, loading or error view. */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    public void setHasHeaderView(boolean headerAndEmpty) {
        setHeaderAndEmpty(headerAndEmpty);
    }

    public int getHeaderLayoutCount() {
        // 0 with no header, an emptied container, or a state row showing while headerAndEmpty is
        // false; otherwise 1, however many header views there are.
        if (headerLayout == null || headerLayout.getChildCount() == 0 || (isShowingState() && !headerAndEmpty)) {
            return 0;
        }
        return 1;
    }

    // Empty, loading and error views, shown while there are no items

    private boolean isShowingState() {
        // True only with a state set and no items, so items always win over a state.
        return state != STATE_NONE && mData.isEmpty();
    }

    private void showState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void showEmpty() {
        showState(STATE_EMPTY);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showLoading() {
        showState(STATE_LOADING);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showError() {
        showState(STATE_ERROR);
    }

    public void showErrorView() {
        showError();
    }

    /** Called on a tap on the empty or error view. */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setOnErrorClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setEmptyViewListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setOnEmptyClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setOnEmptyRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    // Load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        // Does not notify, so the footer appears with the next notify or page.
        loadMoreEnable = true;
        loadMoreStatus = LOAD_MORE_DEFAULT;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        // A list already known from attach or bindToRecyclerView is kept.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void attachLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** The page asked for has come; the next one is asked for when the end is reached again. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_DEFAULT);
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    /** There are no more pages; gone hides the footer instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        loadMoreEndGone = gone;
        setLoadMoreStatus(LOAD_MORE_END);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** Loading failed: with no items the error view shows, else the footer offers a retry. */
    public void loadMoreFail() {
        // With no items there is no footer to offer a retry, so the error view takes its place and
        // its tap goes to the retry listener.
        if (mData.isEmpty()) {
            showError();
        } else {
            setLoadMoreStatus(LOAD_MORE_FAIL);
        }
    }

    /** Starts paging over, as for a reload from page 1. */
    public void resetLoadMore() {
        // Clears a hidden end too, so the footer can show again after a reload.
        loadMoreEndGone = false;
        setLoadMoreStatus(LOAD_MORE_DEFAULT);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        // A plain end keeps the footer showing the end text; only an end marked gone removes it.
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()
                || (loadMoreStatus == LOAD_MORE_END && loadMoreEndGone)) {
            return 0;
        }
        return 1;
    }

    private void autoLoadMore(int position) {
        // Example: header, 20 items and footer make 22 positions; with preLoadNumber 1 only
        // position 21, the footer, asks; with 5, every position from 17 on does.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - preLoadNumber
                || loadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        // Set before the call so binds of nearby rows in the same pass do not ask twice.
        loadMoreStatus = LOAD_MORE_LOADING;
        if (recyclerView == null) {
            loadMoreListener.onLoadMoreRequested();
            return;
        }
        // Posted so the listener runs after the current bind; RecyclerView rejects data-change
        // notifications while it is computing a layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    // Listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** A second item click listener, called after the first. */
    public void setOnItemClickListener2(OnItemClickListener2 listener) {
        onItemClickListener2 = listener;
    }

    /** Without one, child clicks go to the item click listener's onItemChildClick. */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    void dispatchChildClick(View view, int position) {
        // OnItemClickListener extends OnItemChildClickListener, so without a child listener the
        // item listener gets child clicks, which its default onItemChildClick ignores unless
        // overridden.
        OnItemChildClickListener listener = onItemChildClickListener != null ? onItemChildClickListener
                : onItemClickListener;
        if (listener != null) {
            listener.onItemChildClick(this, view, position);
        }
    }

    // RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (isShowingState()) {
            // A state row replaces items and footer: the count is the header (0 or 1) plus one.
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    /**
     * For the screens that ask for stable ids: a data row is known by its item, the header, state
     * and load-more rows by their kind.
     */
    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        if (type == HEADER_VIEW || type == STATE_VIEW || type == LOADING_VIEW) {
            // Data rows add 2^32 to the item's identity hash, which keeps them apart from the
            // fixed ids even for a negative hash; an item keeps its id while it is the same
            // object, and an equal copy gets a new one.
            return type;
        }
        return 0x100000000L + System.identityHashCode(mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public int getItemViewType(int position) {
        // Header first, so with headerAndEmpty true it stays at position 0 above a state row.
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (isShowingState()) {
            return STATE_VIEW;
        }
        int itemPosition = position - headerCount;
        return itemPosition < mData.size() ? getDefItemViewType(itemPosition) : LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return fixedHolder(headerLayout);
            case STATE_VIEW:
                // Made once and reused; fixedHolder takes it from any earlier holder before it is
                // placed again.
                if (stateLayout == null) {
                    stateLayout = new FrameLayout(context);
                    stateLayout.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps while loading are ignored; in the empty or error state they go
                            // to the retry listener.
                            if (state != STATE_LOADING && retryListener != null) {
                                retryListener.onClick(v);
                            }
                        }
                    });
                }
                return fixedHolder(stateLayout);
            case LOADING_VIEW:
                if (loadMoreView == null) {
                    loadMoreView = new TextView(context);
                    loadMoreView.setGravity(Gravity.CENTER);
                    // 12dp above and below: at density 3 that is 36 pixels.
                    int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                    loadMoreView.setPadding(0, padding, 0, padding);
                    loadMoreView.setTextColor(0xff999999);
                    loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    loadMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap sets DEFAULT and notifies; the footer, being at the end, is
                            // bound again, so autoLoadMore asks for the page once more.
                            if (loadMoreStatus == LOAD_MORE_FAIL) {
                                setLoadMoreStatus(LOAD_MORE_DEFAULT);
                            }
                        }
                    });
                }
                return fixedHolder(loadMoreView);
            default:
                View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
                final BaseViewHolder holder = new BaseQuickViewHolder(view);
                holder.adapter = this;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position less the header row; both item listeners get the
                        // same click, the first before the second.
                        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                        if (onItemClickListener2 != null) {
                            onItemClickListener2.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Without a listener the long click is not consumed.
                        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(
                                BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                });
                return holder;
        }
    }

    /** A holder of a view this adapter keeps, taken from the row it was in before. */
    private BaseViewHolder fixedHolder(View view) {
        // A view can have only one parent; when RecyclerView makes a new holder for a fixed row
        // while the old one is still attached, the view has to be removed first or adding it
        // fails.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Runs for every row, header and state rows included; its own checks keep those from
        // asking.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                break;
            case STATE_VIEW:
                bindState();
                break;
            case LOADING_VIEW:
                // DEFAULT and LOADING share the loading text; only FAIL and END differ.
                loadMoreView.setText(loadMoreStatus == LOAD_MORE_FAIL ? "加载失败，点击重试"
                        : loadMoreStatus == LOAD_MORE_END ? "没有更多了" : "正在加载...");
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindState() {
        // Rebuilt on each bind, so a switch between loading, error and empty shows the new
        // content.
        stateLayout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (state == STATE_LOADING) {
            stateLayout.addView(new ProgressBar(context), params);
            return;
        }
        TextView text = new TextView(context);
        text.setTextColor(0xff999999);
        text.setText(state == STATE_ERROR ? "加载失败，点击重试" : "暂无数据");
        stateLayout.addView(text, params);
    }

    // Listener types

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Item clicks; as item-child click listener too, when no other is set. */
    public interface OnItemClickListener extends OnItemChildClickListener {
        /**
         * Both methods have defaults, so implementers override only what they need; with no
         * abstract method left, this type cannot be written as a lambda.
         */
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        default void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }

    /**
     * Redeclaring onItemClick as abstract makes this a functional interface, usable as a lambda
     * for setOnItemClickListener2.
     */
    public interface OnItemClickListener2 extends OnItemClickListener {
        @Override
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnLoadMoreListener extends RequestLoadMoreListener {
        /**
         * Lets an implementer override onLoadMore instead; the adapter still calls
         * onLoadMoreRequested, which forwards here.
         */
        default void onLoadMore() {
        }

        @Override
        default void onLoadMoreRequested() {
            onLoadMore();
        }
    }

    /** Columns a row takes in a grid; the position is the item position. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
