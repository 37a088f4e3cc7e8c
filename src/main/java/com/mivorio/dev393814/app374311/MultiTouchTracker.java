/*
 * Tracks a two-finger gesture. handleMove compares the current MotionEvent with the stored
 * prevEvent and records both pointer-to-pointer spans, their midpoint, the time between the two
 * events and the summed pressures. Span lengths are worked out lazily from those vectors and
 * cached until the next handleMove marks the caches stale with -1. reset recycles the held events
 * and clears the progress flags.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchTracker {
    Context context;
    MultiTouchListener listener;
    private MotionEvent prevEventCopy;
    MotionEvent prevEvent;
    float focusX;
    float focusY;
    float edgeSlop;
    private float prevSpanX;
    private float prevSpanY;
    private float curSpanX;
    private float curSpanY;
    float pressureSum;
    float prevPressureSum;
    long timeDelta;
    float spanRatioX;
    float spanRatioY;
    private float cachedCurrentSpan;
    private float cachedPreviousSpan;
    float lastSpanRatio;
    boolean ignoreMove;
    boolean inProgress;

    public MultiTouchTracker(Context context, MultiTouchListener listener) {
        ViewConfiguration config = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * Both helpers read pointer index 1, so the event must carry at least two pointers. Each adds
     * pointer 1's coordinate to the difference between pointer 0's view coordinate and its raw
     * coordinate.
     */
    static float getPointerXOffset(MotionEvent event) {
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float getPointerYOffset(MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }

    /**
     * Each event obtained here must be recycled exactly once; setting the field to null after
     * recycling keeps a second reset from recycling it again.
     */
    final void reset() {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        if (this.prevEventCopy != null) {
            this.prevEventCopy.recycle();
            this.prevEventCopy = null;
        }
        this.ignoreMove = false;
        this.inProgress = false;
    }

    /**
     * -1 marks the cache as stale; a span of (300, 400), for example, gives sqrt(90000 + 160000) =
     * 500. Before the first handleMove the cache holds 0, so 0 is returned.
     */
    public final float getCurrentSpan() {
        if (this.cachedCurrentSpan == -1.0f) {
            float x = this.curSpanX;
            float y = this.curSpanY;
            float len = x * x + y * y;
            this.cachedCurrentSpan = (float) Math.sqrt(len);
        }
        return this.cachedCurrentSpan;
    }

    public final float getPreviousSpan() {
        if (this.cachedPreviousSpan == -1.0f) {
            float x = this.prevSpanX;
            float y = this.prevSpanY;
            float len = x * x + y * y;
            this.cachedPreviousSpan = (float) Math.sqrt(len);
        }
        return this.cachedPreviousSpan;
    }

    /**
     * prevEvent must be set beforehand, and both events must have at least two pointers, because
     * indices 0 and 1 are read from each. The previous copy is recycled before the new one is
     * obtained, so only one copy is held at a time.
     */
    final void handleMove(MotionEvent event) {
        if (this.prevEventCopy != null) {
            this.prevEventCopy.recycle();
        }
        this.prevEventCopy = MotionEvent.obtain(event);
        this.cachedCurrentSpan = -1.0f;
        this.cachedPreviousSpan = -1.0f;
        this.lastSpanRatio = -1.0f;
        MotionEvent first = this.prevEvent;

        float prevX0 = first.getX(0);
        float prevY0 = first.getY(0);
        float prevX1 = first.getX(1);
        float prevY1 = first.getY(1);
        float curX0 = event.getX(0);
        float curY0 = event.getY(0);
        float curX1 = event.getX(1);
        float curY1 = event.getY(1);
        float spanX = curX1 - curX0;
        float spanY = curY1 - curY0;
        this.prevSpanX = prevX1 - prevX0;
        this.prevSpanY = prevY1 - prevY0;
        this.curSpanX = spanX;
        this.curSpanY = spanY;
        // The focus is the midpoint of the two current pointers: pointers at (100, 200) and (400,
        // 600) give a span of (300, 400) and a focus of (250, 400).
        this.focusX = (spanX * 0.5f) + curX0;
        this.focusY = (spanY * 0.5f) + curY0;
        // Milliseconds between the stored event and this one, taken from their event times.
        this.timeDelta = event.getEventTime() - first.getEventTime();
        this.pressureSum = event.getPressure(0) + event.getPressure(1);
        this.prevPressureSum = first.getPressure(0) + first.getPressure(1);
    }
}
