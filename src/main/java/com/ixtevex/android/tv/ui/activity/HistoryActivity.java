package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.db.AppDatabase;
import com.mianmiTV.yi.R;

import adapter.HistoryState;
import app.listener.ActionClickListener;
import app.databinding.ListBinding;
import base.BaseActivity;
import config.SiteConfig;

/**
 * Watch history of the current config, newest first. Long press on a card starts delete mode; the
 * delete button starts it too, or in delete mode offers to clear the whole history.
 */
public class HistoryActivity extends BaseActivity {
    public ListBinding binding;
    public HistoryState adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    public ViewBinding getBinding() {
        return binding = ListBinding.inflate(getLayoutInflater(), R.layout.activity_history);
    }

    @Override
    public void initViews() {
        adapter = new HistoryState(this);
        // A fixed five-column grid.
        binding.list.setLayoutManager(new GridLayoutManager(this, 5));
        binding.list.setAdapter(adapter);
        // Read once when the screen opens, for the current config only, on the main thread as
        // AppDatabase allows.
        adapter.setItems(AppDatabase.get().getHistoryDao().findHistory(SiteConfig.getCid()));
    }

    @Override
    public void setListeners() {
        // The delete button starts delete mode, or in it offers to clear all (ActionClickListener 9).
        binding.delete.setOnClickListener(new ActionClickListener(this, 9));
    }

    @Override
    public void onBackPressed() {
        // Back leaves delete mode first.
        if (adapter.editing) adapter.setDelete(false);
        else super.onBackPressed();
    }
}
