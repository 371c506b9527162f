/*
 * Tests of the update screen, which is opened with a download URL and an enforce flag. The centre
 * key starts the download. A failed download toasts the error, clears AppUpdate.hasUpdate and
 * closes the screen without installing anything. A second centre key sends no second request.
 * Cancel and back close the screen only when it is not enforced.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.strings2.AppUpdate;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    // As the update check opens it (DispatchTask 2).
    private static UpdateActivity open(String url, int enforce) {
        // Fills both the shared AppUpdate state and the intent extras, so the screen starts as it
        // would after an update check found version 2.0.1.
        AppUpdate.Holder.INSTANCE.downloadUrl = url;
        AppUpdate.Holder.INSTANCE.enforce = enforce;
        AppUpdate.hasUpdate = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("version", "2.0.1").putExtra("desc", "修复播放问题").putExtra("enforce", enforce);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    private static void key(UpdateActivity activity, int keyCode) {
        // Calls onKeyDown directly, so only the activity's own key handling runs.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void failedDownloadToastsAndCloses() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket at once leaves
        // nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UpdateActivity activity = open("http://127.0.0.1:" + closedPort + "/app.apk", 0);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        BackendWait.until(activity::isFinishing);
        // The toast carries the connection error's message with the refused port.
        assertEquals("Failed to connect to /127.0.0.1:" + closedPort, ShadowToast.getTextOfLatestToast());
        assertFalse(AppUpdate.hasUpdate);

        // an error answer is no package: nothing is installed
        BackendServer.start();
        // The backend.port property gives the port of the local backend, which answers this path
        // with 404.
        activity = open("http://127.0.0.1:" + System.getProperty("backend.port") + "/uploads/none.apk", 0);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        BackendWait.until(activity::isFinishing);
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        // No install activity was started for the error answer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // A second centre key while the package downloads starts no second download.
    @Test
    public void aSecondCentreKeyStartsNoSecondDownload() throws Exception {
        // The socket accepts but never answers. The first accept takes the one connection; a
        // second accept that times out after 1 s shows that no second connection came.
        try (ServerSocket server = new ServerSocket(0)) {
            UpdateActivity activity = open("http://127.0.0.1:" + server.getLocalPort() + "/app.apk", 0);
            key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            server.accept().close();
            server.setSoTimeout(1000);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }

    @Test
    public void cancelOrBackClosesUnlessEnforced() {
        // An empty URL is enough here, because these checks never start the download.
        UpdateActivity activity = open("", 0);
        activity.binding.cancel.performClick();
        assertTrue(activity.isFinishing());

        activity = open("", 0);
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
        assertFalse(AppUpdate.hasUpdate);

        // With enforce 1, the back key, onBackPressed and cancel all leave the screen open.
        activity = open("", 1);
        key(activity, KeyEvent.KEYCODE_BACK);
        activity.onBackPressed();
        activity.binding.cancel.performClick();
        assertFalse(activity.isFinishing());
    }
}
