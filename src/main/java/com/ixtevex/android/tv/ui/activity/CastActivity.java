package com.ixtevex.android.tv.ui.activity;

import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

import java.util.HashMap;

import app.callback.LegacyDispatchRunnable;
import app.databinding.ActivityCastBinding;
import app.ui.actions.CastClickListener;
import app.ui.actions.ObjectLongClickListener;
import app.ui.actions.ObjectTouchListener;
import app.ui.player.Players;
import app.util3.DimenUtils;
import app.media.ScreenListener;
import dialog.SliderDialog;
import base.BaseActivity;
import config.AppConfig;

/**
 * The cast screen: plays the address it is started with (the intent's data), with a control bar
 * and the cast volume, which up raises by one to at most 100, down lowers (ScreenListener) and a
 * long press sets on a slider.
 */
public class CastActivity extends BaseActivity implements CustomUpDownView.UpListener {
    public ActivityCastBinding binding;
    public Players player;
    public int scale;
    public TapHelper tapHelper;
    /**
     * Kept as one instance, so posting it and removing it refer to the same Runnable.
     */
    public final Runnable hideRunnable = this::hideControl;

    // A tap on the player shows or hides the control bar.
    public static final class TapHelper extends GestureDetector.SimpleOnGestureListener {
        public final GestureDetector detector;
        private final CastActivity activity;

        public TapHelper(CastActivity activity) {
            this.activity = activity;
            detector = new GestureDetector(activity, this);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View control = activity.binding.control.root;
            control.setVisibility(control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
    }

    @Override
    public ViewBinding getBinding() {
        // Sets the field in the same step it returns it, since the later setup methods read
        // binding.
        return binding = ActivityCastBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        tapHelper = new TapHelper(this);
        // The player must exist before the speed, volume and start steps below use it.
        player = new Players(this);
        player.init(getVideoView(), getSurfaceView());
        binding.control.playerText.setText(player.getPlayerText());
        binding.control.speed.setText(player.resetSpeed());
        // The label and the player share the saved volume (0–100).
        binding.volume.value.setText(String.valueOf(AppConfig.getCastVolume()));
        setCastVolume(AppConfig.getCastVolume());
        // scale is 0 until it is set, so the first entry of select_scale is shown.
        setScale(scale);
        start();
    }

    @Override
    public void setListeners() {
        binding.control.playerText.setOnClickListener(new CastClickListener(this, 0));
        binding.control.play.setOnClickListener(new CastClickListener(this, 1));
        binding.control.scale.setOnClickListener(new CastClickListener(this, 2));
        // A long press on the speed puts it back to normal; a tap on the player shows or hides the controls.
        binding.control.speed.setOnLongClickListener(new ObjectLongClickListener(this, 0));
        binding.video.setOnTouchListener(new ObjectTouchListener(this, 0));
        binding.surface.setOnTouchListener(new ObjectTouchListener(this, 0));
        binding.volume.value.setUpListener(this);
        binding.volume.value.setDownListener(new ScreenListener(this, 0));
        // A long press sets the volume on a slider.
        binding.volume.value.setOnLongClickListener(v -> {
            new SliderDialog(this).show();
            return true;
        });
    }

    private void start() {
        Uri uri = getIntent().getData();
        // Without data nothing plays, but the hide timer is still posted. No headers are sent.
        if (uri != null) player.start(uri.toString(), new HashMap<>());
        // Once the address plays, the control bar hides by itself 800 ms later (LegacyDispatchRunnable 19).
        App.postToMain(new LegacyDispatchRunnable(this, 19));
    }

    public PlayerView getVideoView() {
        return binding.video;
    }

    public PlayerView getSurfaceView() {
        return binding.surface;
    }

    // The player moved to the other view: the address starts again there.
    public void onPlayerChanged() {
        start();
    }

    // The play button pauses and resumes.
    public static void onViewClick(CastActivity activity, View view) {
        // Toggles on the wish to play, not on whether it is playing now, so a press while
        // buffering pauses.
        if (activity.player.exo.getPlayWhenReady()) {
            activity.player.exo.pause();
        } else {
            activity.player.exo.play();
        }
    }

    public void setScale(int scale) {
        // One index picks both the label and the resize mode, so select_scale must follow
        // resize-mode order. An index past the array's end throws.
        binding.control.scale.setText(DimenUtils.getStringArray(R.array.select_scale)[scale]);
        getVideoView().setResizeMode(scale);
        getSurfaceView().setResizeMode(scale);
    }

    public void setCastVolume(int volume) {
        // Maps 0–100 to 0.0–1.0; for example, 35 becomes 0.35.
        player.setVolume(volume / 100f);
    }

    @Override
    public void onUp() {
        // Capped at 100: 99 becomes 100, and 100 stays 100. The label, the saved value and the
        // player all follow.
        int volume = Math.min(AppConfig.getCastVolume() + 1, 100);
        binding.volume.value.setText(String.valueOf(volume));
        AppConfig.putCastVolume(volume);
        setCastVolume(volume);
    }

    public void hideControl() {
        binding.control.root.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
