package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bean.Group;
import app.bean.Live;
import config.AppConfig;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import prefs.SettingStore;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String media;
    // A channel whose first line is gone: nothing answers on port 1.
    private static final String DEAD = "http://127.0.0.1:1/gone.ts";

    // Two sources; the second has a hidden group, and a channel whose first line is dead.
    private void writeConfig() throws IOException {
        media = Media.wav(folder.newFile("tone.wav"));
        String json = "{'lives':[{'name':'Local','groups':[]},{'name':'Home','groups':["
                + "{'name':'News','channels':[{'name':'One','urls':['" + media + "']},{'name':'Two','urls':['" + DEAD + "','" + media + "']}]},"
                + "{'name':'Secret','hidden':true,'channels':[{'name':'Hidden','urls':['" + media + "']}]},"
                + "{'name':'Sport','channels':[{'name':'Three','urls':['" + media + "']}]}]}]}";
        File file = folder.newFile("live.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json.replace('\'', '"'));
        }
        SettingStore.put("live_url", file.getPath());
        SettingStore.put("live_home", "Home");
    }

    private static LiveActivity start() throws InterruptedException {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.result.getValue() == null && activity.binding.progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void controlsSwitchPlayerCycleScaleAndFlipAcross() throws Exception {
        writeConfig();
        SettingStore.put("scale_live", 4);
        LiveActivity activity = start();
        assertEquals("裁剪", activity.binding.control.scale.getText().toString());

        // the last scale wraps round to the first, and is kept for the next time
        activity.binding.control.scale.performClick();
        assertEquals(0, SettingStore.getInt("scale_live", -1));
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, activity.getVideoView().getResizeMode());
        activity.binding.control.scale.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, activity.getSurfaceView().getResizeMode());

        assertTrue(activity.binding.control.across.isActivated());
        activity.binding.control.across.performClick();
        assertFalse(AppConfig.isAcross());
        assertFalse(activity.binding.control.across.isActivated());

        // the player moves to the surface view
        assertEquals("纹理", activity.binding.control.playerText.getText().toString());
        activity.binding.control.playerText.performClick();
        assertEquals("表面", activity.binding.control.playerText.getText().toString());
        assertEquals(View.VISIBLE, activity.getSurfaceView().getVisibility());
        assertEquals(View.GONE, activity.getVideoView().getVisibility());
        assertEquals(activity.player.exo, activity.getSurfaceView().getPlayer());
    }

    @Test
    public void playsChannelsAndStepsThroughGroups() throws Exception {
        writeConfig();
        LiveActivity activity = start();
        Live home = activity.result.getValue();
        assertEquals("Home", home.getName());
        assertTrue(home.getGroups().get(1).isHidden());

        // the group list as the live result fills it (kind-switch wave): the hidden group left out
        List<Group> groups = new ArrayList<>();
        for (Group group : home.getGroups()) if (!group.isHidden()) groups.add(group);
        activity.groupAdapter.setItems(groups);
        activity.hasAccess = true;
        activity.setPosition(new int[]{0, 1});
        assertEquals(2, activity.channelAdapter.getItemCount());
        assertEquals("Two", activity.binding.info.title.getText().toString());
        assertEquals("Home@@@News@@@Two@@@" + DEAD, SettingStore.getString("keep"));

        // down at the end of News goes on into Sport, past the hidden group
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Sport", activity.group.getName());
        assertEquals("Three", activity.binding.info.title.getText().toString());
        assertEquals(media, activity.player.getUri().toString());
        assertTrue(Media.play(activity.player) >= Player.STATE_READY);
        assertEquals(null, activity.player.exo.getPlayerError());

        // without across, up at the top of a group wraps round in it
        SettingStore.put("across", false);
        activity.showGroup(groups.get(0));
        activity.selectLive(groups.get(0).getChannels().get(0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("Two", activity.channel.getName());
    }

    @Test
    public void unreadableConfigIsToldAndStopsLoading() throws Exception {
        SettingStore.put("live_url", folder.getRoot().getPath() + "/missing.json");
        LiveActivity activity = start();
        assertEquals(View.GONE, activity.binding.progress.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }
}
