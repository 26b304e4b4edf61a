/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): a FrameLayout around one
 * content view. A downward drag while the content is at its top (or autoRefresh()) shows the
 * header and calls the OnRefreshListener; an upward drag while the content is at its bottom (or
 * autoLoadmore()) shows the footer and calls the OnLoadMoreListener. finishRefresh/finishLoadmore
 * end the state, show the finish text briefly and hide the header or footer again. The header
 * and footer lie over the content's top and bottom edges. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far a drag must go, in dp, before letting go starts a refresh or load. */
    private static final float TRIGGER_DP = 60f;
    /** How long the finish text stays before the header or footer hides, in ms. */
    public static final int FINISH_HOLD_MS = 300;

    private static DefaultRefreshHeaderCreater defaultHeaderCreater;
    private static DefaultRefreshFooterCreater defaultFooterCreater;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;

    private float downY;
    /** 1 while dragging down to refresh, -1 while dragging up to load, 0 otherwise. */
    private int drag;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                handler.postDelayed(hideDecor, FINISH_HOLD_MS);
            }
        }
    };

    private final Runnable endLoad = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.Loading) {
                setState(RefreshState.LoadFinish);
                handler.postDelayed(hideDecor, FINISH_HOLD_MS);
            }
        }
    };

    private final Runnable hideDecor = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish) {
                setState(RefreshState.None);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Header maker for every layout that gets no header of its own; null for ClassicsHeader. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        defaultHeaderCreater = creater;
    }

    /** Footer maker for every layout that gets no footer of its own; null for ClassicsFooter. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        defaultFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureDecor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureDecor();
    }

    private void ensureDecor() {
        if (header == null) {
            RefreshHeader made = defaultHeaderCreater != null
                    ? defaultHeaderCreater.createRefreshHeader(getContext(), this) : null;
            setRefreshHeader(made != null ? made : new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            RefreshFooter made = defaultFooterCreater != null
                    ? defaultFooterCreater.createRefreshFooter(getContext(), this) : null;
            setRefreshFooter(made != null ? made : new ClassicsFooter(getContext()));
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            attachDecor(header.getView(), Gravity.TOP, state.isHeader());
            header.onStateChanged(this, state);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (footer != null) {
            attachDecor(footer.getView(), Gravity.BOTTOM, state.isFooter());
            footer.onStateChanged(this, state);
        }
        return this;
    }

    private void attachDecor(View view, int gravity, boolean visible) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    /** The first child that is neither the header nor the footer. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Dragging up to load more works only while a load-more listener is set. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        ensureDecor();
        if (!state.isIdle()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        ensureDecor();
        if (!state.isIdle()) {
            return false;
        }
        startLoad();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.removeCallbacks(endRefresh);
        if (delayed > 0) {
            handler.postDelayed(endRefresh, delayed);
        } else {
            endRefresh.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        handler.removeCallbacks(endLoad);
        if (delayed > 0) {
            handler.postDelayed(endLoad, delayed);
        } else {
            endLoad.run();
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoad() {
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        if (!newState.isIdle() || newState == RefreshState.None) {
            handler.removeCallbacks(hideDecor);
        }
        if (header != null) {
            showDecor(header.getView(), newState.isHeader());
            header.onStateChanged(this, newState);
        }
        if (footer != null) {
            showDecor(footer.getView(), newState.isFooter());
            footer.onStateChanged(this, newState);
        }
    }

    private void showDecor(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            view.bringToFront();
        }
    }

    private boolean contentCanScroll(int direction) {
        View content = getContentView();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    startDragIfPulled(ev.getY() - downY);
                }
                return drag != 0;
            default:
                return drag != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (drag == 0) {
                    startDragIfPulled(dy);
                }
                if (drag > 0) {
                    setState(dy >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (drag < 0) {
                    setState(-dy >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
                releaseDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float dy) {
        if (!state.isIdle()) {
            return;
        }
        if (dy > touchSlop && !contentCanScroll(-1)) {
            ensureDecor();
            drag = 1;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < -touchSlop && loadMoreListener != null && !contentCanScroll(1)) {
            ensureDecor();
            drag = -1;
            setState(RefreshState.PullUpToLoad);
        }
    }

    private void releaseDrag(boolean letGo) {
        int wasDragging = drag;
        drag = 0;
        if (wasDragging == 0) {
            return;
        }
        if (letGo && state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (letGo && state == RefreshState.ReleaseToLoad) {
            startLoad();
        } else {
            setState(RefreshState.None);
        }
    }
}
