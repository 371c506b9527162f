package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import app.util3.DimenUtils;
import app.util3.QrCodeUtils;
import base.BaseActivity;
import databinding.PushBinding;
import server.Server;

/**
 * The service page the home menu opens: the app's web page as a QR code (the "tab" extra picks
 * its tab, 2 without one) and its address; the page opens in a browser, and a link on the
 * clipboard plays.
 */
public class ServiceActivity extends BaseActivity {
    public static final int STATE = 0;
    public PushBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceActivity.class));
    }

    @Override
    public ViewBinding getBinding() {
        return binding = PushBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // The code is built once, when the screen opens, so a later change of the server's URL
        // shows only on the next visit. Without a "tab" extra, tab 2 is encoded.
        binding.qrImage.setImageBitmap(QrCodeUtils.createQrCode(Server.Holder.INSTANCE.getUrl(getIntent().getIntExtra("tab", 2)), 250, 1));
        // The same server's address is shown as text beside the code, for typing it in by hand.
        binding.infoText.setText(DimenUtils.getFormattedString(R.string.push_info, Server.Holder.INSTANCE.getAddress(false)));
    }

    @Override
    public void setListeners() {
        // The QR code opens the page in a browser (DispatchClickListener 6); the button plays the
        // link on the clipboard (ActionClickListener 11).
        binding.qrImage.setOnClickListener(new DispatchClickListener(this, 6));
        binding.actionButton.setOnClickListener(new ActionClickListener(this, 11));
    }
}
