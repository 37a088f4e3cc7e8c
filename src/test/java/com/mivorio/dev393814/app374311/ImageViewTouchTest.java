package com.mivorio.dev393814.app374311;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ImageViewTouch driven by touch events (400x400 bitmap fitted into a 200x200 view, scale 1.0). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
	/**
	 * The pointer index sits in the action's high bits, so this reads as pointer 1 going down;
	 * without the shift it would read as pointer 0.
	 */
	private static final int DOWN2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private static final int UP2 = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private ImageViewTouch view;
	private long t0;

	@Before
	public void setUp() {
		view = new ImageViewTouch(RuntimeEnvironment.getApplication());
		view.setImageBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 200, 200);
		assertEquals(1.0f, view.getScale(), 0f);
		assertEquals(4.0f, view.getMaxZoom(), 0f);
	}

	/** Double tap steps in by 1 (and back to fitted past the max); a pinch scales by its factor within 0.9 and the max. */
	@Test
	public void doubleTapAndPinchZoomWithinLimits() {
		doubleTap(50, 50);
		// Zoomed about the tap at (50, 50): left = 50 - 2 * 50 = -50, and right = -50 + 400 = 350.
		assertEquals(2.0f, view.getScale(), 0.001f);
		assertShown(-50, -50, 350, 350); // the tapped point stays in place

		// pinch out: spans 180 -> 220 (starts) -> 330 (x1.5 -> 3.0) -> 880 (x4 -> 12, held at 4)
		pinch(180, 220, 330);
		assertEquals(3.0f, view.getScale(), 0.001f);
		pinch(180, 220, 880);
		assertEquals(4.0f, view.getScale(), 0.001f);

		doubleTap(100, 100); // a step past the max goes back to the fitted size
		assertEquals(1.0f, view.getScale(), 0.001f);

		// 180 / 680 is about 0.26, held at 0.9; the 180-wide image is centred, leaving (200 - 180)
		// / 2 = 10 on each side.
		pinch(720, 680, 180); // x0.26 -> held at 0.9, centred
		assertEquals(0.9f, view.getScale(), 0.001f);
		assertShown(10, 10, 190, 190);
	}

	/** A scroll pans only while zoomed; a fling glides on and stops at the image's edge; one whose down was not seen is dropped. */
	@Test
	public void scrollPansWhileZoomedAndFlingGlides() {
		long t = begin();
		// No DOWN is sent before this MOVE, so the whole gesture must be dropped.
		view.onTouchEvent(event(t, 0, MOVE, 100, 100));
		view.onTouchEvent(event(t, 10, MOVE, 60, 100));
		view.onTouchEvent(event(t, 20, UP, 20, 100));
		settle();
		assertShown(0, 0, 200, 200);

		t = begin();
		view.onTouchEvent(event(t, 0, DOWN, 100, 100));
		view.onTouchEvent(event(t, 50, MOVE, 60, 100));
		view.onTouchEvent(event(t, 60, MotionEvent.ACTION_CANCEL, 60, 100));
		assertShown(0, 0, 200, 200); // fitted: no pan

		view.zoomTo(2.0f, 100, 100);
		t = begin();
		view.onTouchEvent(event(t, 0, DOWN, 100, 100));
		view.onTouchEvent(event(t, 10, MOVE, 60, 100));
		// zoomTo about (100, 100) puts left at 100 - 2 * 100 = -100; a 40 pixel drag moves it to
		// -140.
		assertEquals(-140f, shown().left, 0.01f);
		view.onTouchEvent(event(t, 20, MOVE, 20, 100));
		view.onTouchEvent(event(t, 30, UP, 20, 100)); // fast: a fling to the left
		assertEquals(-180f, shown().left, 0.01f); // the glide has not jumped
		settle();
		// Left stops at -200, where the 400-wide image's right edge meets the view's right edge at
		// 200; top does not move.
		assertShown(-200, -100, 200, 300); // glided on, stopped at the right edge
	}

	private void doubleTap(float x, float y) {
		long t = begin();
		view.onTouchEvent(event(t, 0, DOWN, x, y));
		view.onTouchEvent(event(t, 50, UP, x, y));
		// The second down comes 150 ms after the first, within the double-tap timeout.
		view.onTouchEvent(event(t + 150, 0, DOWN, x, y));
		view.onTouchEvent(event(t + 150, 50, UP, x, y));
		settle();
	}

	/** Two fingers about (100, 100), span apart, then moved to each of the spans. */
	private void pinch(float... spans) {
		long t = begin();
		// The fingers sit symmetric about x = 100, so the pinch focus stays at (100, 100) while
		// the span changes.
		float h = spans[0] / 2;
		view.onTouchEvent(event(t, 0, DOWN, 100 - h, 100));
		view.onTouchEvent(event(t, 10, DOWN2, 100 - h, 100, 100 + h, 100));
		for (int i = 1; i < spans.length; i++) {
			h = spans[i] / 2;
			view.onTouchEvent(event(t, 10 + 10 * i, MOVE, 100 - h, 100, 100 + h, 100));
		}
		view.onTouchEvent(event(t, 100, UP2, 100 - h, 100, 100 + h, 100));
		view.onTouchEvent(event(t, 110, UP, 100 - h, 100));
		settle();
	}

	/** A new gesture well after the last one (on the looper's clock). */
	private static long begin() {
		// Moving the looper clock on by a second keeps the next taps from joining the last
		// gesture, for example as a double tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return SystemClock.uptimeMillis();
	}

	/** Runs the posted animations; they time themselves by real time, so this takes as long as they do. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Where the bitmap's corners are drawn in the view (left, top, right, bottom). */
	private void assertShown(float... ltrb) {
		RectF r = shown();
		assertArrayEquals(ltrb, new float[] {r.left, r.top, r.right, r.bottom}, 0.01f);
	}

	private RectF shown() {
		RectF r = new RectF(0, 0, 400, 400);
		view.getImageMatrix().mapRect(r);
		return r;
	}

	private static MotionEvent event(long down, long after, int action, float... xy) {
		// Takes two floats per pointer, and each pointer's id equals its index.
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = coords[i].size = 1;
		}
		return MotionEvent.obtain(down, down + after, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
