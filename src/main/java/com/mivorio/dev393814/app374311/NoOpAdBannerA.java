/*
 * AdSlot subclass that never displays anything. show, onViewInflated and isReady all return false,
 * and getLayoutId returns 0, so there is no layout resource.
 */
package com.mivorio.dev393814.app374311;

public final class NoOpAdBannerA extends com.mivorio.dev393814.app374311.AdSlot {
    @Override
    public final boolean show(final android.app.Activity activity,final android.view.ViewGroup container,com.mivorio.dev393814.app374311.SlideDirection direction){
        // Returns false for any arguments without touching the activity or container.
        return false;
    }
    @Override
    protected final boolean onViewInflated(final android.app.Activity activity,final android.view.View view){
        return false;
    }
    @Override
    protected final int getLayoutId(){
        return 0;
    }
    @Override
    protected final boolean isReady(){
        return false;
    }
}
