/*
 * Switches a RelativeLayout between its own content, a centred progress bar and a centred empty
 * view. The constructor inflates both extra views, tags them and adds them. The addView override
 * records every other child as content. setState then shows exactly one of the three, and content
 * fades in when it returns.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mianmiTV.yi.R;

import java.util.ArrayList;

import binding.ProgressBinding;

import androidx.viewbinding.ViewBindings;

public class ProgressLayout extends RelativeLayout {

    public ArrayList contentViews;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;

    /**
     * 1 shows content, 2 the progress bar, 3 the empty view; it starts at 1 with both extra views
     * hidden.
     */
    public int state;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = 1;
        // Must exist before the addView calls below, because the overridden addView writes to it.
        contentViews = new ArrayList();
        // Inflated without a parent and added later with centred layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null, false);
        // The empty layout must contain both the icon and the text
        int missingId = R.id.icon;
        if (ViewBindings.findChildViewById(view, R.id.icon) != null) {
            missingId = R.id.text;
            if (ViewBindings.findChildViewById(view, R.id.text) != null) {
                emptyLayout = (LinearLayout) view;
                // The tag keeps this view, and the progress bar below, out of contentViews when
                // added.
                emptyLayout.setTag("ProgressLayout.TAG_PROGRESS");
                emptyLayout.setVisibility(View.GONE);
                this.progressBar = (ProgressBar) ProgressBinding.inflate(LayoutInflater.from(this.getContext())).progressView;
                this.progressBar.setTag("ProgressLayout.TAG_PROGRESS");
                this.progressBar.setVisibility(View.GONE);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(CENTER_IN_PARENT);
                addView(this.progressBar, layoutParams);
                addView(emptyLayout, layoutParams);
                return;
            }
        }
        // missingId holds whichever of icon or text was looked up and not found, so the message
        // names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children declared in XML are added through this method too, so they end up in
        // contentViews.
        if ((child.getTag() == null) || (!child.getTag().equals("ProgressLayout.TAG_PROGRESS"))) contentViews.add(child);
    }

    private void setContentVisibility(boolean isVisible) {
        for (View view : (ArrayList<View>)contentViews) {
            if (isVisible) {
                view.setAlpha(0);
                view.setVisibility(View.VISIBLE);
                // Content fades from invisible to opaque over 100 ms each time it is shown.
                view.animate().alpha(1).setDuration(100);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final void setState(int state) {
        // Setting the current state again does nothing, so the initial setState(1) leaves the
        // views as they are.
        if (this.state == state) return;
        this.state = state;

        // State 0 throws a NullPointerException. Values other than 1 to 3 are stored but change no
        // view.
        if (state == 0) throw null;
        switch (state - 1) {
            case 0:
                this.emptyLayout.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
                this.setContentVisibility(true);
                break;

            case 1:
                this.emptyLayout.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.setContentVisibility(false);
                break;

            case 2:
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.setContentVisibility(false);
                break;
        }
    }
}
