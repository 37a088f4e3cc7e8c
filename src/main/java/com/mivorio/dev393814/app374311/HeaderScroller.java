/*
 * Animates the pull-to-refresh header offset from startY to endY over about 190 ms by reposting
 * itself on the Handler every 16 ms. The first run only records the start time. Each later run
 * maps the elapsed time through an accelerate-decelerate curve and passes the new offset to
 * setHeaderScroll. stop() clears the running flag and removes any pending post.
 */
package com.mivorio.dev393814.app374311;

import android.os.Handler;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    final PullToRefreshBase pullView;
    private final Handler handler;
    private final int startY;
    private final int endY;
    private final Interpolator interpolator;
    private boolean running;
    private long startTime;
    private int currentY;

    public HeaderScroller(PullToRefreshBase pullView, Handler handler,int startY, int endY){
        this.pullView = pullView;
        this.running=true;
        this.startTime=-1;
        this.currentY=-1;
        this.handler=handler;
        this.startY=startY;
        this.endY=endY;
        this.interpolator=new android.view.animation.AccelerateDecelerateInterpolator();
    }
    public final void stop(){
        this.running=false;
        this.handler.removeCallbacks(this);
    }
    @Override
    public final void run(){
        long normalizedTime=0;
        if(this.startTime==-1){
            this.startTime=System.currentTimeMillis();
        }else{
            // Scales elapsed time to 0..1000 over 190 ms and clamps it, so 95 ms elapsed gives
            // 500, which is the halfway point of the curve.
            normalizedTime=(System.currentTimeMillis()-this.startTime)*1000/190;
            normalizedTime=Math.max(Math.min(normalizedTime,1000),0);
            final int deltaY=Math.round((this.startY-this.endY)*this.interpolator.getInterpolation(normalizedTime/1000f));
            this.currentY=this.startY-deltaY;
            this.pullView.setHeaderScroll(this.currentY);
        }
        // currentY starts at -1, so after the first run the loop keeps going unless endY is itself
        // -1. It stops once the interpolation lands exactly on endY.
        if(this.running&&this.endY!=this.currentY){
            this.handler.postDelayed(this,16);
        }
    }
}
