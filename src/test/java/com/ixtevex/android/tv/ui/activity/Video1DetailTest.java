package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.bean.VideoDetail;
import app.bean.VideoItem;
import app.site.VodSite;
import config.ConfigStore;
import config.SiteConfig;

// The detail's answer fills the detail screen (VideoDetailHandler observes Video1Activity.result).
@RunWith(RobolectricTestRunner.class)
public class Video1DetailTest {
    @BeforeClass
    public static void servers() throws Exception {
        BackendServer.start();
        VodSite.start();
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
        SiteConfig.Holder.INSTANCE.load(0, "{}");
    }

    @Test
    public void theDetailFillsTheScreenAndPlaysItsFirstSource() throws Exception {
        VodSite.configure();
        // the word service answers nothing here: the title itself is the only related word
        ConfigStore.put("words_api", VodSite.start() + "/none?text=");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video1Activity.class);
        intent.putExtra("key", "vod").putExtra("id", "1").putExtra("name", "片名");
        Video1Activity activity = Robolectric.buildActivity(Video1Activity.class, intent).setup().get();
        BackendWait.until(() -> activity.result.getValue() != null);

        assertEquals(1, ((ProgressLayout) activity.binding.infoLayout).state);
        assertEquals("星际旅程", activity.binding.name.getText().toString());
        assertTrue(activity.binding.text8.getText().toString().contains("全2集"));
        assertEquals(2, activity.flagAdapter.size());
        assertEquals("线路A", ((VideoItem) activity.flagAdapter.get(0)).getKey());
        // the first source plays and the video is recorded as watched
        assertEquals("线路A", activity.history.getFlag());
        assertTrue(activity.player.getUri().toString().endsWith("/media/1.wav"));
        VideoDetail record = VideoDetail.find("vod@@@1");
        assertNotNull(record);
        assertEquals("星际旅程", record.getName());
        // the related words come a second after the word service answered
        for (int i = 0; i < 100 && activity.wordAdapter.size() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("星际旅程", activity.wordAdapter.get(0).toString());
    }

    @Test
    public void anUnreachableWordServiceLeavesTheTitleAsTheWord() throws Exception {
        VodSite.configure();
        ConfigStore.put("words_api", "http://127.0.0.1:1/?text=");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video1Activity.class);
        intent.putExtra("key", "vod").putExtra("id", "2").putExtra("name", "片名");
        Video1Activity activity = Robolectric.buildActivity(Video1Activity.class, intent).setup().get();
        BackendWait.until(() -> activity.result.getValue() != null);
        for (int i = 0; i < 100 && activity.wordAdapter.size() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, activity.wordAdapter.size());
        assertEquals("海边小镇", activity.wordAdapter.get(0).toString());
    }
}
