/*
 * Inflates the main activity layout and finds its two required child views by id, keeping them as
 * typed fields next to the ConstraintLayout root. Both inflate overloads end in bind, which
 * returns a full binding or throws naming the first missing id.
 */
package com.obdatra.aa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatra.aa.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RelativeLayout llLoading;

    public final LinearLayout llWebView;

    private ActivityMainBinding(ConstraintLayout rootView, RelativeLayout llLoading,
            LinearLayout llWebView) {
        this.rootView = rootView;
        this.llLoading = llLoading;
        this.llWebView = llWebView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent must be non-null when attachToParent is true, since the view is inflated
        // unattached and then added by hand.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        // Each failed lookup stores its id and breaks out to the error path; ll_loading is checked
        // first, so when both views are missing only it is named.
        missingId: {
            RelativeLayout llLoading = ViewBindings.findChildViewById(rootView, R.id.ll_loading);
            if(llLoading == null) {
                id = R.id.ll_loading;
                break missingId;
            }

            LinearLayout llWebView = ViewBindings.findChildViewById(rootView, R.id.ll_webView);
            if(llWebView == null) {
                id = R.id.ll_webView;
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, llLoading, llWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
