// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a FrameLayout holding one
// content view (given in XML); pulling the content down at its top calls OnRefreshListener.onRefresh,
// pulling it up at its end calls OnLoadMoreListener.onLoadMore. Only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content follows the finger (at half its travel) while it is pulled. Released past the
 * trigger height it stays there and the listener is called, until finishRefresh / finishLoadMore
 * slides it back; released before, it slides back at once.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private int mState = IDLE;
    private final int mTriggerHeight;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed);
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(LOADING, delayed);
    }

    /** After the delay, ends the refresh or load-more in progress: the content slides back. */
    private RefreshLayout finish(final int state, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == state) {
                    mState = IDLE;
                    slideTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null || mState != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a mostly vertical drag is taken, so rows that slide sideways keep theirs.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mEnableRefresh && !content.canScrollVertically(-1)) {
                        mState = PULL_DOWN;
                    } else if (dy < 0 && mEnableLoadMore && !content.canScrollVertically(1)) {
                        mState = PULL_UP;
                    }
                    if (mState != IDLE) {
                        // The pull starts where the slop was passed, so the content does not jump.
                        mDragging = true;
                        mDownY = ev.getY();
                        content.animate().cancel();
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        int action = ev.getActionMasked();
        if (!mDragging) {
            // Reached when the content does not take touches itself (e.g. an empty view).
            onInterceptTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = (ev.getY() - mDownY) / 2;
            content.setTranslationY(mState == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            onRelease(content.getTranslationY());
        }
        return true;
    }

    /** Starts the refresh or load-more when pulled far enough, otherwise slides back. */
    private void onRelease(float offset) {
        if (mState == PULL_DOWN && offset >= mTriggerHeight) {
            mState = REFRESHING;
            slideTo(mTriggerHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == PULL_UP && -offset >= mTriggerHeight) {
            mState = LOADING;
            slideTo(-mTriggerHeight);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            mState = IDLE;
            slideTo(0);
        }
    }

    private void slideTo(float offset) {
        // Only the content moves. The library draws a header above it and a footer below.
        getChildAt(0).animate().translationY(offset).setDuration(250);
    }
}
