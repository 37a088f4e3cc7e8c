/*
 * ViewPager that asks ExtendedWebView children whether they can scroll horizontally before a drag
 * turns the page.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager {

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ExtendedWebView) {
            // The check passes the drag delta with its sign flipped.
            return ((ExtendedWebView) v).scrollHorizontal(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
