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
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** The steps a refresh or load goes through, as shown by the header or footer. */
    public static final int PULL = 0, RELEASE = 1, BUSY = 2, DONE = 3;
    /** How far a drag must go, in dp, before letting go starts a refresh or load. */
    private static final float TRIGGER_DP = 60f;
    /** How long the finish text stays before the header or footer hides, in ms. */
    private static final int FINISH_HOLD_MS = 300;

    private static DefaultRefreshHeaderCreater defaultHeaderCreater;
    private static DefaultRefreshFooterCreater defaultFooterCreater;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** 1 while the header is shown (refresh), -1 while the footer is (load), 0 otherwise. */
    private int mode;
    private int step;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Header maker for every layout; without one the layout uses a ClassicsHeader. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        defaultHeaderCreater = creater;
    }

    /** Footer maker for every layout; without one the layout uses a ClassicsFooter. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        defaultFooterCreater = creater;
    }

    /** Adds the header and footer after the inflated content, so they lie over it. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        header = defaultHeaderCreater != null
                ? defaultHeaderCreater.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = defaultFooterCreater != null
                ? defaultFooterCreater.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        show(0, PULL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Dragging up to load more works only while a load-more listener is set. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh as if the user had pulled down, unless one is running. */
    public void autoRefresh() {
        if (idle()) {
            start(1);
        }
    }

    /** Starts a load-more as if the user had pulled up, unless one is running. */
    public void autoLoadmore() {
        if (idle()) {
            start(-1);
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        finish(1, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        finish(-1, delayed);
    }

    private boolean idle() {
        return mode == 0 || step == DONE;
    }

    private void start(int which) {
        show(which, BUSY);
        if (which > 0 && refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (which < 0 && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void finish(int which, int delayed) {
        handler.postDelayed(() -> {
            if (mode == which && step == BUSY) {
                show(which, DONE);
                handler.postDelayed(() -> {
                    if (step == DONE) {
                        show(0, PULL);
                    }
                }, FINISH_HOLD_MS);
            }
        }, delayed);
    }

    private void show(int newMode, int newStep) {
        mode = newMode;
        step = newStep;
        header.getView().setVisibility(mode > 0 ? VISIBLE : GONE);
        footer.getView().setVisibility(mode < 0 ? VISIBLE : GONE);
        if (mode > 0) {
            header.onStep(step);
        } else if (mode < 0) {
            footer.onStep(step);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a drag from past the touch slop until up or cancel; true while dragging. */
    private boolean track(MotionEvent ev) {
        boolean dragging = mode != 0 && step <= RELEASE;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getChildAt(0);
                if (!dragging && idle()) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        dragging = true;
                        mode = 1;
                    } else if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
                        dragging = true;
                        mode = -1;
                    }
                }
                if (dragging) {
                    show(mode, dy * mode >= triggerDistance ? RELEASE : PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && step == RELEASE) {
                        start(mode);
                    } else {
                        show(0, PULL);
                    }
                }
                break;
            default:
                break;
        }
        return mode != 0 && step <= RELEASE;
    }
}
