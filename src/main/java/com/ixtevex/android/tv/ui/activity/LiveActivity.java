package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.mianmiTV.yi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bean.Channel;
import app.bean.Group;
import app.bean.Live;
import app.config.LiveConfig;
import app.databinding.ActivityLiveBinding;
import app.ui.actions.LiveArtworkCallback;
import app.ui.actions.LiveClickListener;
import app.ui.actions.LiveLoginCallback;
import app.ui.actions.LiveLoginCallback2;
import app.ui.actions.MenuLongClickListener;
import app.ui.actions.ObjectLongClickListener;
import app.ui.actions.PlayerLongClickListener;
import app.ui.binding.DialogLoginBinding;
import app.ui.player.Players;
import app.user.AccountRequest;
import app.util3.DimenUtils;
import app.util3.ImageLoader;
import app.util3.ToastUtil;
import app.media.ScreenListener;
import base.BaseActivity;
import config.AppConfig;
import adapter.LiveGroupAdapter;
import adapter.LiveChannelAdapter;
import prefs.SettingStore;

/**
 * The live screen: the channel groups of the live config's home source, the channels of one
 * group, and the player. result receives the home source once it is read.
 */
public class LiveActivity extends BaseActivity {
    public ActivityLiveBinding binding;
    public Players player;
    public LiveGroupAdapter groupAdapter;
    public LiveChannelAdapter channelAdapter;
    public final List<Group> hiddenGroups = new ArrayList<>();
    public final MutableLiveData<Live> result = new MutableLiveData<>();
    // The group shown in the channel list and the channel playing.
    public Group group;
    public Channel channel;
    public boolean hasAccess;
    public AdmUser admUser;
    public AdmUser.DataBean.UserinfoBean userInfo;
    private AlertDialog login;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }

    // From a context that is not an activity, such as the application at boot.
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LiveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public ViewBinding getBinding() {
        return binding = ActivityLiveBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        player = new Players(this);
        // The player gets both views before any listener or play call can reach it.
        // onPlayerChanged restarts the channel when playback moves between them.
        player.init(getVideoView(), getSurfaceView());
        groupAdapter = new LiveGroupAdapter(this);
        channelAdapter = new LiveChannelAdapter(this);
        binding.group.setLayoutManager(new LinearLayoutManager(this));
        binding.group.setAdapter(groupAdapter);
        binding.channel.setLayoutManager(new LinearLayoutManager(this));
        binding.channel.setAdapter(channelAdapter);
        binding.control.playerText.setText(player.getPlayerText());
        // The label shows the reset speed, so the control and the player start out matching.
        binding.control.speed.setText(player.resetSpeed());
        binding.control.across.setActivated(AppConfig.isAcross());
        // The saved live scale wins, and the app default is used without one. It must be a valid
        // index into select_scale.
        setScale(SettingStore.getInt("scale_live", AppConfig.getLiveScale()));
        // The home source's groups reach the lists through ScreenListener.
        result.observe(this, new ScreenListener(this, 0));
        // Groups load independently of the account check. Until access is granted, play only
        // selects and shows a channel, and setAccess starts it later.
        getLive();
        reloadUser();
    }

    @Override
    public void setListeners() {
        binding.control.playerText.setOnClickListener(new LiveClickListener(this, 0));
        // A long press on the player switch opens the playing stream in an external player.
        binding.control.playerText.setOnLongClickListener(new PlayerLongClickListener(this, 0));
        binding.video.setOnClickListener(new LiveClickListener(this, 1));
        binding.surface.setOnClickListener(new LiveClickListener(this, 1));
        binding.control.scale.setOnClickListener(new LiveClickListener(this, 2));
        binding.control.across.setOnClickListener(new LiveClickListener(this, 3));
        binding.control.speed.setOnLongClickListener(new MenuLongClickListener(this, 0));
        // A long press on the player opens the live sources and hides the controls.
        binding.video.setOnLongClickListener(new ObjectLongClickListener(this, 1));
        binding.surface.setOnLongClickListener(new ObjectLongClickListener(this, 1));
    }

    // Reads the live config on a worker thread and hands its home source to result.
    public void getLive() {
        binding.progress.setVisibility(View.VISIBLE);
        App.runOnWorker(() -> {
            try {
                // postValue, not setValue, because this runs on a worker. LiveData hands the value
                // to ScreenListener on the main thread.
                result.postValue(LiveConfig.Loader.INSTANCE.load().getHome());
            } catch (IOException | RuntimeException e) {
                // On failure result is never set, so the lists stay empty. The views and the toast
                // are touched only on the main thread.
                App.postToMain(() -> {
                    hideProgress();
                    ToastUtil.show(e.getMessage());
                });
            }
        });
    }

    // Asks the backend for the signed-in user: LiveLoginCallback2 grants access to a VIP.
    public void reloadUser() {
        new AccountRequest().refresh(new LiveLoginCallback2(this));
    }

    // With access the channel shown plays; without it playback stops.
    public void setAccess(boolean access) {
        if (!access) {
            // Playback only stops. The channel stays selected, so access granted later can start
            // it again.
            player.stop();
        } else if (channel != null) {
            // This start bypasses play, so the "keep" entry is not rewritten.
            player.start(channel.getUrl(), channel.getHeader());
        }
    }

    // The login dialog. It closes once a login succeeded, and the user is asked for again.
    public void showLogin(boolean show) {
        if (show) {
            DialogLoginBinding dialog = DialogLoginBinding.inflate(getLayoutInflater());
            dialog.confirm.setOnClickListener(v -> {
                binding.progress.setVisibility(View.VISIBLE);
                // The credentials go as one string: username and password joined by "|".
                new AccountRequest().login(dialog.username.getText() + "|" + dialog.password.getText(), new LiveLoginCallback(this));
            });
            login = new AlertDialog.Builder(this).setView(dialog.getRoot()).show();
        } else if (login != null) {
            // Only a dialog this screen opened is closed. The user is then asked for again, so
            // access follows the new login.
            login.dismiss();
            login = null;
            reloadUser();
        }
    }

    public void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    public PlayerView getVideoView() {
        // getVideoView and getPlayerView return the same view, as do getSurfaceView and
        // getFullPlayerView.
        return binding.video;
    }

    public PlayerView getSurfaceView() {
        return binding.surface;
    }

    public PlayerView getPlayerView() {
        return binding.video;
    }

    public PlayerView getFullPlayerView() {
        return binding.surface;
    }

    // The artwork shows only where there is one.
    public void checkArtwork() {
        getPlayerView().setArtworkDisplayMode(getPlayerView().getDefaultArtwork() != null ? PlayerView.ARTWORK_DISPLAY_MODE_FIT : PlayerView.ARTWORK_DISPLAY_MODE_OFF);
        getFullPlayerView().setArtworkDisplayMode(getFullPlayerView().getDefaultArtwork() != null ? PlayerView.ARTWORK_DISPLAY_MODE_FIT : PlayerView.ARTWORK_DISPLAY_MODE_OFF);
    }

    public void setScale(int scale) {
        // scale both indexes select_scale and is passed as the resize mode, so the array must
        // follow PlayerView's resize-mode order. An index past the array's end throws.
        binding.control.scale.setText(DimenUtils.getStringArray(R.array.select_scale)[scale]);
        getVideoView().setResizeMode(scale);
        getSurfaceView().setResizeMode(scale);
    }

    // The player moved to the other view: the channel starts again there.
    public void onPlayerChanged() {
        if (channel != null) play(channel);
    }

    // A click on the player shows the lists and controls, or hides them.
    public static void onViewClick(LiveActivity activity, View view) {
        // The lists' visibility decides, and the controls always follow it, even after hideControl
        // hid the controls alone.
        boolean show = activity.binding.recycler.getVisibility() != View.VISIBLE;
        activity.binding.recycler.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.binding.control.root.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideControl() {
        binding.control.root.setVisibility(View.GONE);
    }

    public void showGroup(Group group) {
        this.group = group;
        channelAdapter.setItems(group.getChannels());
    }

    // position: index of the group in the group list, then of the channel in that group.
    public void setPosition(int[] position) {
        // A group index past the end leaves the screen unchanged. A channel index past the group's
        // end shows the group without playing.
        if (position[0] >= groupAdapter.getItemCount()) return;
        showGroup(groupAdapter.getItems().get(position[0]));
        if (position[1] < group.getChannels().size()) {
            selectLive(group.getChannels().get(position[1]));
            setSelection(position[1]);
        }
    }

    public void setSelection(int position) {
        binding.channel.scrollToPosition(position);
    }

    public void selectLive(Channel channel) {
        play(channel);
    }

    // Shows the channel, keeps it as the last one played, and plays it with access.
    private void play(Channel channel) {
        this.channel = channel;
        channelAdapter.setSelected(channel);
        binding.info.title.setText(channel.getName());
        // The channel's logo is the players' artwork (none when it has no logo).
        ImageLoader.load(channel.getLogo(), new LiveArtworkCallback(this));
        // Home name, group, channel name and URL are joined by "@@@". This requires group to be
        // set through showGroup and the live config to have a home.
        SettingStore.put("keep", LiveConfig.Loader.INSTANCE.getHome().getName() + "@@@" + group.getName() + "@@@" + channel.getName() + "@@@" + channel.getUrl());
        // Without access the channel is only shown and saved.
        if (hasAccess) player.start(channel.getUrl(), channel.getHeader());
    }

    // Up and down, with the lists hidden, step through the channels; at a group's end they go on
    // into the next group when the across setting is on, and wrap round in the group otherwise.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        boolean step = code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN;
        // This applies only with the lists hidden and a channel chosen. Otherwise the keys go to
        // the focused view.
        if (step && binding.recycler.getVisibility() != View.VISIBLE && channel != null) {
            // Down and up events are both consumed, but only down steps, so one press moves one
            // channel.
            if (event.getAction() == KeyEvent.ACTION_DOWN) stepChannel(code == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void stepChannel(int step) {
        List<Channel> channels = group.getChannels();
        // indexOf gives -1 when the playing channel is not in the shown group. Down then plays
        // that group's first channel, and up falls through to the code below.
        int index = channels.indexOf(channel) + step;
        if (index >= 0 && index < channels.size()) {
            play(channels.get(index));
            return;
        }
        List<Group> groups = groupAdapter.getItems();
        Group next = group;
        if (AppConfig.isAcross()) {
            // With 3 groups, down from group 2 gives (2+1+3)%3 = 0, and up from group 0 gives
            // (0-1+3)%3 = 2.
            int g = groups.indexOf(group);
            // Empty groups are skipped. The loop ends only when it reaches a group with channels.
            do {
                g = (g + step + groups.size()) % groups.size();
                next = groups.get(g);
            } while (next.getChannels().isEmpty());
            showGroup(next);
        }
        // Down enters at the first channel and up at the last. With across off, next is the same
        // group, so the step wraps round.
        play(next.getChannels().get(step > 0 ? 0 : next.getChannels().size() - 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.hideProgress();
        player.release();
    }
}
