// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a FrameLayout holding one
// content view (given in XML); pulling the content down at its top calls OnRefreshListener.onRefresh,
// pulling it up at its end calls OnLoadMoreListener.onLoadMore. Only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is moved with its translation while it is pulled; the hint text is drawn in the gap
 * it leaves. Releasing past the trigger height holds the content there and calls the listener
 * until finishRefresh / finishLoadMore slides it back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Finger travel to content travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;

    private int mState = STATE_IDLE;
    /** Current offset of the content: positive while pulled down, negative while pulled up. */
    private float mOffset;
    private final int mTriggerHeight;
    private final int mMaxHeight;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final Paint mTextPaint;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTriggerHeight = dp(60);
        mMaxHeight = dp(150);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The content view: the one child given in XML. */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mState = STATE_IDLE;
                    animateOffsetTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    mState = STATE_IDLE;
                    animateOffsetTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** True when the content can still scroll towards its top. */
    private boolean canContentScrollUp() {
        View content = getContent();
        return content != null && content.canScrollVertically(-1);
    }

    /** True when the content can still scroll towards its end. */
    private boolean canContentScrollDown() {
        View content = getContent();
        return content != null && content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getContent() == null || mState != STATE_IDLE) {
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
                    if (dy > 0 && mEnableRefresh && !canContentScrollUp()) {
                        startDrag(STATE_PULL_DOWN, ev.getY());
                    } else if (dy < 0 && mEnableLoadMore && !canContentScrollDown()) {
                        startDrag(STATE_PULL_UP, ev.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDrag(int state, float y) {
        mState = state;
        mDragging = true;
        // The pull starts from where the slop was passed, so the content does not jump.
        mDownY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getContent() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the content does not take touches itself (e.g. an empty view).
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                float dy = (ev.getY() - mDownY) * DRAG_RATE;
                if (mState == STATE_PULL_DOWN) {
                    setOffset(Math.max(0, Math.min(dy, mMaxHeight)));
                } else if (mState == STATE_PULL_UP) {
                    setOffset(Math.min(0, Math.max(dy, -mMaxHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts the refresh or load-more when pulled far enough, otherwise slides back. */
    private void onRelease() {
        if (mState == STATE_PULL_DOWN && mOffset >= mTriggerHeight) {
            mState = STATE_REFRESHING;
            animateOffsetTo(mTriggerHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == STATE_PULL_UP && -mOffset >= mTriggerHeight) {
            mState = STATE_LOADING;
            animateOffsetTo(-mTriggerHeight);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        } else {
            mState = STATE_IDLE;
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        String text = hintText();
        float baseline = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        if (mOffset > 0) {
            canvas.drawText(text, getWidth() / 2f, mOffset / 2 - baseline, mTextPaint);
        } else {
            canvas.drawText(text, getWidth() / 2f, getHeight() + mOffset / 2 - baseline, mTextPaint);
        }
    }

    private String hintText() {
        switch (mState) {
            case STATE_REFRESHING:
                return "正在刷新...";
            case STATE_LOADING:
                return "正在加载...";
            case STATE_PULL_UP:
                return -mOffset >= mTriggerHeight ? "释放立即加载" : "上拉加载更多";
            case STATE_PULL_DOWN:
                return mOffset >= mTriggerHeight ? "释放立即刷新" : "下拉刷新";
            default:
                return mOffset > 0 ? "刷新完成" : "加载完成";
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
