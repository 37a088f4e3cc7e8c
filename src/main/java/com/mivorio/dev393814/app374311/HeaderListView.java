/*
 * ListView used inside a pull-to-refresh container. Calls to setEmptyView are redirected to the
 * owning container, while onViewReady sets an empty view on the list itself.
 */
package com.mivorio.dev393814.app374311;

import android.util.AttributeSet;

final class HeaderListView extends android.widget.ListView implements com.mivorio.dev393814.app374311.ViewCallback {
    final PullToRefreshListView owner;
    public HeaderListView(PullToRefreshListView owner,final android.content.Context context,final AttributeSet attrs){
        super(context,attrs);
        this.owner=owner;
    }
    @Override
    public final void onViewReady(android.view.View view){
        // Calls super directly because this class's own setEmptyView forwards to the owner instead
        // of setting the list's empty view.
        super.setEmptyView(view);
    }
    @Override
    public final android.view.ContextMenu.ContextMenuInfo getContextMenuInfo(){
        return super.getContextMenuInfo();
    }
    @Override
    public final void setEmptyView(final android.view.View view){
        this.owner.setEmptyView(view);
    }
}
