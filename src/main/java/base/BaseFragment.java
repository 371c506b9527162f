package base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragments: the binding from getBinding is the fragment's view, and initView
 * runs once that view is created.
 */
public class BaseFragment extends Fragment {
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void initView() {
    }

    // Runs after initView.
    public void initData() {
    }

    // Told when the fragment is shown or hidden.
    public void onVisibilityChange(boolean isVisible) {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses must return a binding; the default null fails here.
        return getBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so the data can fill views that are already set up.
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is inverted: true here means shown. Only show and hide calls reach this, not the
        // first display.
        onVisibilityChange(!hidden);
    }
}
