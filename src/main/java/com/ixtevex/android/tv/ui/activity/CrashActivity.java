package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;
import app.listener.ClickHandler;

// The crash screen that App's crash config names: shown after an uncaught error.
public class CrashActivity extends AppCompatActivity {
    public static final int STATE = 0;
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // Restart (ClickHandler 5) starts the app again; details (ActionClickListener 8) shows the error.
        findViewById(R.id.restart).setOnClickListener(new ClickHandler(this, 5));
        findViewById(R.id.details).setOnClickListener(new ActionClickListener(this, 8));
    }

    // While the app restarts the buttons are locked one by one: step 0 the details, step 1 the
    // restart button, so neither is pressed twice.
    public void updateState(int step) {
        // Any step other than 0 disables the restart button.
        findViewById(step == 0 ? R.id.details : R.id.restart).setEnabled(false);
    }
}
