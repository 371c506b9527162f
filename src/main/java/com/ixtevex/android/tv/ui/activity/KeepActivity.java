package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.mianmiTV.yi.R;

import adapter.KeepState;
import app.ui.actions.ListCallback;
import app.databinding.ListBinding;
import base.BaseActivity;

/**
 * Kept videos, newest first. Long press on a card starts delete mode, in which a click removes the
 * card.
 */
public class KeepActivity extends BaseActivity {
    public ListBinding binding;
    public KeepState adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KeepActivity.class));
    }

    @Override
    public ViewBinding getBinding() {
        // The binding is stored in the field before initViews, which reads binding.list.
        return binding = ListBinding.inflate(getLayoutInflater(), R.layout.activity_keep);
    }

    @Override
    public void initViews() {
        adapter = new KeepState(this);
        // Five cards per row.
        binding.list.setLayoutManager(new GridLayoutManager(this, 5));
        binding.list.setAdapter(adapter);
        // The first fill reads the keeps here, on the main thread. Later refreshes in onRestart
        // read them on a worker.
        adapter.setItems(AppDatabase.get().getKeepDao().getVod());
    }

    // Back from another screen (the video screen's keep button may have changed the keeps): the
    // list is read again off the main thread (ListCallback, then ArgumentDispatchRunnable 19 fills it).
    @Override
    protected void onRestart() {
        super.onRestart();
        App.runOnWorker(new ListCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back leaves delete mode first.
        if (adapter.editing) adapter.setDelete(false);
        else super.onBackPressed();
    }
}
