/*
 * Shows a QR code for a server URL chosen by the "tab" extra, plus an info line with the server
 * address, and sets click handlers on the QR image and the action button.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;
import app.listener.ClickHandler;

import databinding.PushBinding;

import server.Server;

import base.BaseActivity;

import app.util3.DimenUtils;
import app.util3.QrCodeUtils;

import androidx.viewbinding.ViewBinding;

public class PushActivity extends BaseActivity {

    public static final int NONE = 0;
    public static final int STATE = 0;
    public static final int DEFAULT_VALUE = 0;

    public PushBinding binding;

    public static void start(Activity activity, int source) {
        Intent intent = new Intent(new Intent(activity, PushActivity.class));
        intent.putExtra("tab", source);
        activity.startActivity(intent);
    }

    @Override
    public final ViewBinding getBinding() {
        // The inflated binding is stored in the field that initViews and setListeners read, so
        // this must run before either of them.
        return binding = PushBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // The "tab" extra picks which URL is encoded; when the extra is absent, for example when
        // the activity is opened without start, it falls back to 2.
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(Server.Holder.INSTANCE.getUrl(getIntent().getIntExtra("tab", 2)), 250, 1);
        binding.qrImage.setImageBitmap(qrCodeBitmap);
        binding.infoText.setText(DimenUtils.getFormattedString(R.string.push_info, Server.Holder.INSTANCE.getAddress(false)));
    }

    @Override
    public final void setListeners() {
        binding.qrImage.setOnClickListener(new ActionClickListener(this, 10));
        binding.actionButton.setOnClickListener(new ClickHandler(this, 7));
    }
}
