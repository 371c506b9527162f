package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.ixtevex.android.tv.BackendWait;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.media.FileUtil;
import app.strings2.AppUpdate;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private static final byte[] APK = new byte[10000];
    private static NanoHTTPD files;

    // The update's download address: a local server with a 10000-byte package and its length.
    @BeforeClass
    public static void serve() throws IOException {
        for (int i = 0; i < APK.length; i++) APK[i] = (byte) i;
        files = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive", new ByteArrayInputStream(APK), APK.length);
            }
        };
        files.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    @AfterClass
    public static void stop() {
        files.stop();
    }

    // As the update check opens it (DispatchTask 2).
    private static UpdateActivity open(String url, int enforce) {
        AppUpdate.Holder.INSTANCE.downloadUrl = url;
        AppUpdate.Holder.INSTANCE.enforce = enforce;
        AppUpdate.hasUpdate = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("version", "2.0.1").putExtra("desc", "修复播放问题").putExtra("enforce", enforce);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    private static void key(UpdateActivity activity, int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void confirmDownloadsWithProgressThenInstalls() throws Exception {
        UpdateActivity activity = open("http://127.0.0.1:" + files.getListeningPort() + "/app.apk", 0);
        assertEquals("2.0.1", activity.binding.version.getText().toString());
        assertEquals("修复播放问题", activity.binding.desc.getText().toString());

        activity.binding.confirm.performClick();
        assertFalse(activity.binding.confirm.isEnabled());
        BackendWait.until(activity::isFinishing);
        assertEquals("100%", activity.binding.confirm.getText().toString());
        assertEquals(100, activity.binding.progressBar.getProgress());
        assertArrayEquals(APK, Files.readAllBytes(FileUtil.getCacheFile("update.apk").toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(AppUpdate.hasUpdate);
    }

    @Test
    public void failedDownloadToastsAndCloses() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UpdateActivity activity = open("http://127.0.0.1:" + closedPort + "/app.apk", 0);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        BackendWait.until(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertFalse(AppUpdate.hasUpdate);
    }

    @Test
    public void cancelOrBackClosesUnlessEnforced() {
        UpdateActivity activity = open("", 0);
        activity.binding.cancel.performClick();
        assertTrue(activity.isFinishing());

        activity = open("", 0);
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
        assertFalse(AppUpdate.hasUpdate);

        activity = open("", 1);
        key(activity, KeyEvent.KEYCODE_BACK);
        activity.onBackPressed();
        activity.binding.cancel.performClick();
        assertFalse(activity.isFinishing());
    }
}
