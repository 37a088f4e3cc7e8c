package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pull-to-refresh list: a HeaderListView whose one header row is the pull-to-refresh header.
 */
public class PullToRefreshListView extends PullToRefreshBase {
    private final HeaderListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new HeaderListView(this, context, attrs);
        // The list is built from this container's attrs, so its id is cleared to keep two views
        // from carrying the same one.
        listView.setId(View.NO_ID);
        // Not selectable: a tap on the header is no entry.
        listView.addHeaderView(header, null, false);
        // The list's touches reach onTouch first, which turns a pull into header movement.
        listView.setOnTouchListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final HeaderListView getRefreshableView() {
        return listView;
    }

    @Override
    protected final boolean isReadyForPull() {
        View first = listView.getChildAt(0);
        // Ready when the first row is shown and not scrolled above the top padding. An empty list
        // counts as ready.
        return listView.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    /**
     * Places the empty view over the list, in this container, and hands it back to the list.
     */
    public final void setEmptyView(View view) {
        if (view != null) {
            // A view can have only one parent, so it leaves any old one first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        listView.onViewReady(view);
    }
}
