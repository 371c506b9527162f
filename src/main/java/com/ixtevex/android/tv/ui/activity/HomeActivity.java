package com.ixtevex.android.tv.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.databinding.ActivityHomeBinding;
import app.ui.home.HomeFragment;
import base.BaseActivity;
import session.SessionManager;

/**
 * The start screen: a toolbar of buttons over the home UI that the theme setting chooses.
 */
public class HomeActivity extends BaseActivity {
    public ActivityHomeBinding binding;
    // The toolbar while focus is inside it, otherwise the focused view of the content.
    public View focusedView;
    public boolean exitPending;
    public boolean focusPending;
    public boolean refreshPending;
    public boolean loading;

    @Override
    public ViewBinding getBinding() {
        return binding = ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        Fragment home = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, home).commitNow();
        binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) ->
                focusedView = newFocus != null && newFocus.getParent() == binding.toolbar ? binding.toolbar : newFocus);
        SessionManager.INSTANCE.refresh();
    }

    public HomeFragment getHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }
}
