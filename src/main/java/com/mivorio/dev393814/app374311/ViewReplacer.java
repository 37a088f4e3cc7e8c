/*
 * Swaps a view for a newly inflated layout at the same index in the same parent and returns the
 * new view.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// **********************************************************
// Static method for replacing a view with another view
// **********************************************************

public final class ViewReplacer {
    public static View replaceView(View view, int replacement) {
        if (view != null) {
            Context context = view.getContext();
            LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutinflater != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    int oldViewIndex = parent.indexOfChild(view);
                    parent.removeView(view);
                    // Inflated against parent with attachToRoot false, so it gets the parent's
                    // layout params but is inserted by hand at the old index.
                    View replacementView = layoutinflater.inflate(replacement, parent, false);
                    parent.addView(replacementView, oldViewIndex);
                    return replacementView;
                }
            }
        }
        // Null when the view is null, no inflater is available or the view has no parent.
        return null;
    }
}
