package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: a PullToRefreshHeader whose content is kept hidden above it by a
 * negative top margin. Pulling down while the content is at its top shows the header; released past the
 * header's height it shows the refreshing state and calls the RefreshListener.
 */
public abstract class PullToRefreshBase extends FrameLayout implements View.OnTouchListener {
    /**
     * PULL: idle, or pulled up to headerHeight. RELEASE: pulled past it. REFRESHING: waiting for
     * onRefreshComplete.
     */
    static final int PULL = 0;
    static final int RELEASE = 1;
    static final int REFRESHING = 2;

    final PullToRefreshHeader header;
    /**
     * The header's natural height: the pull distance that turns a release into a refresh.
     */
    final int headerHeight;
    int state = PULL;
    /**
     * 0 hides the header, -headerHeight shows it whole, further down it stretches with the pull.
     */
    int headerScroll;
    private final int touchSlop;
    /**
     * Main looper, so the scroller's steps run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HeaderScroller scroller;
    private RefreshListener refreshListener;
    private boolean pullArmed;
    private boolean pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        // Reset first, so the measured height is the pull state's height.
        header.reset();
        // Measured unconstrained because nothing is laid out yet. This height stays fixed for the
        // view's life.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // Starts hidden, with topMargin at −headerHeight.
        setHeaderScroll(0);
    }

    /**
     * Whether the content shows its very top, so a downward drag is a pull.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Shows the refreshing state: spinner and label, the whole header in view.
     */
    public final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshing();
        smoothScrollTo(-headerHeight);
    }

    /**
     * Ends the refreshing state: the header goes back to its pull label and scrolls out of view.
     */
    public final void onRefreshComplete() {
        state = PULL;
        header.reset();
        smoothScrollTo(0);
    }

    /**
     * Moves the header: y is how far the content sits below the hidden-header rest position,
     * negated.
     */
    final void setHeaderScroll(int y) {
        headerScroll = y;
        View content = header.getChildAt(0);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // y 0 gives −headerHeight (hidden) and y −headerHeight gives 0 (whole). A 300-pixel pull
        // with a 100 header gives 200.
        params.topMargin = -headerHeight - y;
        content.setLayoutParams(params);
    }

    private void smoothScrollTo(int y) {
        // Stopping the running scroller keeps two animations from fighting over the margin.
        if (scroller != null) {
            scroller.stop();
        }
        // Nothing is posted when the header is already at y.
        if (headerScroll != y) {
            scroller = new HeaderScroller(this, handler, headerScroll, y);
            handler.post(scroller);
        }
    }

    /**
     * The content's own touches: once a pull starts, the content gets a cancel and the rest of
     * the gesture drives the header.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean wasPulling = pulling;
        boolean handled = onPullEvent(event);
        // Only on the event that starts the pull, so the content gets a single cancel and drops
        // its pressed row or scroll.
        if (handled && !wasPulling) {
            // A copy, so the event being handled is not altered.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            view.onTouchEvent(cancel);
            cancel.recycle();
        }
        return handled;
    }

    /**
     * Touches no child took (e.g. before layout) drive the pull as well.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming an armed ACTION_DOWN keeps the following moves coming to this view.
        return onPullEvent(event) || (event.getAction() == MotionEvent.ACTION_DOWN && pullArmed);
    }

    private boolean onPullEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No new pull during a refresh, or unless the content is at its top.
                pullArmed = state != REFRESHING && isReadyForPull();
                pulling = false;
                // Distances count from the down point, so the touch slop is part of the pull
                // distance.
                startY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                int distance = Math.round(event.getY() - startY);
                if (!pulling) {
                    // An upward drag scrolls the content; a small one may still be a tap.
                    if (distance < 0) {
                        // Disarmed for the rest of the gesture, even if the finger comes back
                        // down.
                        pullArmed = false;
                    }
                    if (!pullArmed || distance <= touchSlop) {
                        return false;
                    }
                    pulling = true;
                }
                // A drag back above the start point clamps to 0, so the header never moves past
                // hidden.
                distance = Math.max(distance, 0);
                setHeaderScroll(-distance);
                // The label changes only when the pull crosses headerHeight, in either direction.
                if (state == PULL && distance > headerHeight) {
                    state = RELEASE;
                    header.showReleaseLabel();
                } else if (state == RELEASE && distance <= headerHeight) {
                    state = PULL;
                    header.showPullLabel();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next gesture arms again on its own ACTION_DOWN.
                pullArmed = false;
                if (!pulling) {
                    return false;
                }
                pulling = false;
                // Released past headerHeight it refreshes; short of it the header slides back out.
                if (state == RELEASE) {
                    // Set before the listener is called, so a listener that calls
                    // onRefreshComplete at once ends in PULL.
                    setRefreshing();
                    if (refreshListener != null) {
                        refreshListener.refresh();
                    }
                } else {
                    smoothScrollTo(0);
                }
                // Consumed, so the content does not take the release as a click.
                return true;
            default:
                return false;
        }
    }
}
