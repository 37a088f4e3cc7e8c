/*
 * Header view for pull-to-refresh that inflates its layout and shows a text label, a direction
 * arrow and a progress spinner. Callers drive it through states. reset shows the pull text with
 * the arrow visible. showReleaseLabel and showPullLabel rotate the arrow to -180 degrees and back.
 * showRefreshing hides the arrow and shows the spinner. The label setters only store new text,
 * which appears on the next state call that uses it.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final public class PullToRefreshHeader extends FrameLayout {
    private final android.widget.TextView labelView;
    private final android.widget.ImageView arrowView;
    private final android.widget.ProgressBar progressView;
    private final Animation flipAnimation;
    private final Animation reverseFlipAnimation;
    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;
    public PullToRefreshHeader(android.content.Context context,int mode,String releaseLabel,String pullLabel,String refreshingLabel){
        super(context);
        final View v=android.view.LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header,this);
        this.labelView=(android.widget.TextView)v.findViewById(R.id.pull_to_refresh_text);
        this.arrowView=(android.widget.ImageView)v.findViewById(R.id.pull_to_refresh_image);
        this.progressView=(android.widget.ProgressBar)v.findViewById(R.id.pull_to_refresh_progress);
        android.view.animation.Interpolator interpolator=new android.view.animation.LinearInterpolator();
        // Rotates about the arrow's center. fillAfter keeps the end angle, so the arrow stays
        // flipped until another animation replaces it.
        this.flipAnimation=new android.view.animation.RotateAnimation(0,-180,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        this.flipAnimation.setInterpolator(interpolator);
        this.flipAnimation.setDuration(150);
        this.flipAnimation.setFillAfter(true);
        this.reverseFlipAnimation=new android.view.animation.RotateAnimation(-180,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        this.reverseFlipAnimation.setInterpolator(interpolator);
        this.reverseFlipAnimation.setDuration(150);
        this.reverseFlipAnimation.setFillAfter(true);
        this.releaseLabel=releaseLabel;
        this.pullLabel=pullLabel;
        this.refreshingLabel=refreshingLabel;
        // Mode 2 picks the up arrow; every other mode value, including unknown ones, falls back to
        // the down arrow.
        switch (mode){
            case 2:
                this.arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                this.arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }
    public final void reset(){
        this.labelView.setText(this.pullLabel);
        this.arrowView.setVisibility(View.VISIBLE);
        // Hides the spinner that showRefreshing made visible. This method does not clear the
        // arrow's animation, so any held rotation stays in place.
        this.progressView.setVisibility(View.GONE);
    }
    public final void showReleaseLabel(){
        this.labelView.setText(this.releaseLabel);
        // Clearing first drops any half-finished flip. The new flip always starts from 0 degrees,
        // not from the current angle.
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.flipAnimation);
    }
    public final void showRefreshing(){
        this.labelView.setText(this.refreshingLabel);
        this.arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout while the spinner is
        // shown.
        this.arrowView.setVisibility(View.INVISIBLE);
        this.progressView.setVisibility(View.VISIBLE);
    }
    public final void showPullLabel(){
        this.labelView.setText(this.pullLabel);
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.reverseFlipAnimation);
    }
    public final void setPullLabel(String pullLabel){
        // Stored only; the displayed text changes on the next reset or showPullLabel call.
        this.pullLabel=pullLabel;
    }
    public final void setRefreshingLabel(String refreshingLabel){
        this.refreshingLabel=refreshingLabel;
    }
    public final void setReleaseLabel(String releaseLabel){
        this.releaseLabel=releaseLabel;
    }
    public final void setTextColor(int color){
        this.labelView.setTextColor(color);
    }
}
