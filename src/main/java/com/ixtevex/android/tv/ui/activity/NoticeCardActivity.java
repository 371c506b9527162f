package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mianmiTV.yi.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.listener.ClickHandler;
import app.listener.DispatchClickListener;
import base.BaseActivity;
import config.ConfigStore;

/**
 * The notice card the home screen opens: the "notice" text of the custom config. Confirm hides
 * the card for the rest of the day (notice_disable_date = today); close only closes it.
 */
public class NoticeCardActivity extends BaseActivity {
    public static int STATE;
    public static int DEFAULT_VALUE;
    public TextView notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_card);
        notice = findViewById(R.id.notice);
        String text = "";
        try {
            // A missing config, a missing "notice" or malformed JSON all leave the text empty; the
            // card still opens.
            text = new JSONObject(ConfigStore.getString("custom_config", "{}")).optString("notice", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notice.setText(text);
        // Confirm hides the card for today (ClickHandler 6); close only closes (DispatchClickListener 5).
        findViewById(R.id.confirm).setOnClickListener(new ClickHandler(this, 6));
        findViewById(R.id.close).setOnClickListener(new DispatchClickListener(this, 5));
    }

    public void handleConfirm() {
        // Only the day is stored, so the hiding lasts until the date changes. The format follows
        // the device's default locale.
        ConfigStore.put("notice_disable_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        finish();
    }
}
