/*
 * Tests SettingActivity against a local HttpServer on a free port. The server answers /vod.json
 * with a one-site config that names a wallpaper, and answers any other unregistered path with a
 * bare "<html>" page. Each test clears the database so it starts with no SourceConfig entries, and
 * only then creates the activity. Tests that save a config set configType, call onSaved, and wait
 * for ToastUtil.progress, the progress dialog, to be cleared when loading ends. Long presses, the
 * config dialog, the wallpaper download and local-file picking are driven through the views and
 * through the dialogs Robolectric records.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.db.AppDatabase;
import com.mianmiTV.yi.R;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.bean.SourceConfig;
import app.config.LiveConfig;
import app.media.FileUtil;
import app.util3.ToastUtil;
import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // Clearing the tables means SourceConfig lookups in a test see only the entries that test
        // adds.
        AppDatabase.get().clearAllTables();
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths later registered by serve() get their own contexts, because HttpServer uses
            // the longest matching context prefix; "/" only handles the rest.
            boolean found = exchange.getRequestURI().getPath().equals("/vod.json");
            // "<html>" is not a config, and addressThatIsNoConfigIsReported relies on that.
            byte[] body = (found ? "{\"sites\":[{\"key\":\"a\",\"name\":\"A\",\"api\":\"http://x/api\"}],\"wallpaper\":\"http://x/w.jpg\"}" : "<html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The activity is created after the server is running, so a test can save a server URL as
        // soon as it starts.
        activity = Robolectric.setupActivity(SettingActivity.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void waitForProgressToClose() throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the main looper
        // on each pass so the callback that clears the progress can run; the assert below fails if
        // the progress never clears.
        for (int i = 0; i < 500 && ToastUtil.progress != null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull(ToastUtil.progress);
    }

    @Test
    public void longPressEditsTheConfigInUse() {
        // Stores the URL with a name as a type 0 entry, which the edit dialog is expected to
        // prefill.
        SourceConfig.findWithName("http://a/vod.json", "mine", 0);
        activity.binding.site.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A long press on the site row sets configType to 0, and one on the live row sets it to 1.
        assertEquals(0, activity.configType);
        assertEquals("http://a/vod.json", ((EditText) dialog.findViewById(R.id.url)).getText().toString());
        assertEquals("mine", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        dialog.dismiss();
        activity.binding.live.performLongClick();
        assertEquals(1, activity.configType);
    }

    @Test
    public void longPressFlipsBackupAndAutoBackground() {
        activity.binding.backup.performLongClick();
        assertTrue(AppConfig.isBackupAuto());
        assertEquals("开", activity.binding.backupText.getText().toString());
        activity.binding.wall.performLongClick();
        // The long press on the wallpaper row sets the "app_h" flag, which
        // autoBackgroundGivesTheHomeTheWallpaper relies on.
        assertTrue(ConfigStore.get("app_h", false));
        assertEquals("已开启自动背景", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedVideoConfigIsLoaded() throws InterruptedException {
        activity.configType = 0;
        activity.onSaved(SourceConfig.find(url("/vod.json"), 0));
        // The progress dialog is already showing when onSaved returns; only then is the wait below
        // meaningful.
        assertTrue(ToastUtil.progress.isShowing());
        waitForProgressToClose();
        assertEquals(url("/vod.json"), activity.binding.siteText.getText().toString());
        assertEquals("http://x/w.jpg", activity.binding.wallText.getText().toString());
        assertEquals("A", SiteConfig.Holder.INSTANCE.getSite("a").getName());
        // The loaded entry's id becomes the current cid.
        assertEquals(SourceConfig.findByType(0).get(0).getId(), SiteConfig.getCid());
    }

    // A click on the wallpaper row writes the config's wallpaper into the wall file and the screen
    // shows it as its background (DispatchRunnable 14).
    @Test
    public void wallpaperClickLoadsAndShowsIt() throws Exception {
        // The PNG bytes are kept so the saved wall file can be compared with them by size.
        ByteArrayOutputStream png = serveWallpaper();
        activity.configType = 0;
        activity.onSaved(SourceConfig.find(url("/wall.json"), 0));
        waitForProgressToClose();
        // A plain click, unlike the long press, downloads the wallpaper.
        activity.binding.wall.performClick();
        assertTrue(ToastUtil.progress.isShowing());
        waitForProgressToClose();
        ShadowLooper.idleMainLooper();
        // A matching size shows the downloaded bytes were written to the wall file whole.
        assertEquals(png.size(), FileUtil.getWall(0).length());
        assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
    }

    // With the automatic background on, the home takes the wallpaper when it loads the config.
    @Test
    public void autoBackgroundGivesTheHomeTheWallpaper() throws Exception {
        serveWallpaper();
        SourceConfig.find(url("/wall.json"), 0);
        // Turns the automatic background on through the same long press used in
        // longPressFlipsBackupAndAutoBackground.
        activity.binding.wall.performLongClick();
        BackendServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendWait.until(() -> home.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        // Waits for the remaining backend requests so they do not run on into the next test.
        BackendWait.settle();
    }

    // A config (/wall.json) whose wallpaper is an 8 x 8 picture (/w.png).
    private ByteArrayOutputStream serveWallpaper() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 x 8 RGB image with no pixels drawn, encoded as PNG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        serve("/w.png", png.toByteArray());
        // The wallpaper URL points back at this same server.
        serve("/wall.json", ("{\"sites\":[],\"wallpaper\":\"" + url("/w.png") + "\"}").getBytes(StandardCharsets.UTF_8));
        return png;
    }

    private void serve(String path, byte[] body) {
        // HttpServer throws IllegalArgumentException when a context for the path already exists,
        // so each path can be served only once per test.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Test
    public void savedLiveConfigIsLoaded() throws Exception {
        // A config read from a local file path rather than a URL; the file is deleted when the JVM
        // exits.
        File file = File.createTempFile("live", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), "{\"lives\":[{\"name\":\"L1\",\"groups\":[]}]}".getBytes(StandardCharsets.UTF_8));
        activity.configType = 1;
        // configType 1 and the type argument 1 both select the live type.
        activity.onSaved(SourceConfig.find(file.getPath(), 1));
        waitForProgressToClose();
        assertEquals(file.getPath(), activity.binding.liveText.getText().toString());
        assertEquals("L1", LiveConfig.Loader.INSTANCE.getHome().getName());
    }

    @Test
    public void addressThatIsNoConfigIsReported() throws InterruptedException {
        activity.configType = 0;
        activity.onSaved(SourceConfig.find(url("/page.html"), 0));
        waitForProgressToClose();
        // Only the start of the toast is checked; the failed address still stays in the site text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("配置读取失败"));
        assertEquals(url("/page.html"), activity.binding.siteText.getText().toString());
    }

    @Test
    public void configDialogSavesTheTypedAddress() throws InterruptedException {
        activity.binding.site.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url)).setText(url("/vod.json"));
        // The dialog closes on the positive click, before the load finishes.
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        waitForProgressToClose();
        assertEquals(url("/vod.json"), activity.binding.siteText.getText().toString());
        assertEquals(url("/vod.json"), SourceConfig.findByType(0).get(0).getUrl());
    }

    // Clearing the address of the config in use deletes it; the one used before it loads.
    @Test
    public void configDialogClearedAddressDeletesTheEntry() throws InterruptedException {
        SourceConfig.find(url("/vod.json"), 0);
        // The short sleep makes /old.json saved strictly after /vod.json.
        Thread.sleep(5);
        SourceConfig.find(url("/old.json"), 0);
        activity.binding.site.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url)).setText("");
        dialog.findViewById(R.id.positive).performClick();
        waitForProgressToClose();
        // Only the /vod.json entry remains.
        assertEquals(1, SourceConfig.findByType(0).size());
        assertEquals(url("/vod.json"), activity.binding.siteText.getText().toString());
        assertEquals("A", SiteConfig.Holder.INSTANCE.getSite("a").getName());
    }

    @Test
    public void configDialogPicksALocalFile() throws Exception {
        // A file in the external storage directory, so that the picker lists it once the
        // permission is granted.
        File dir = android.os.Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File config = new File(dir, "local.json");
        Files.write(config.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        activity.binding.site.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // without the storage permission the system is asked first and nothing opens
        dialog.findViewById(R.id.choose).performClick();
        // The latest dialog is still the config dialog, so no file picker was opened.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.choose).performClick();
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int row = 0;
        while (!"local.json".equals(files.getAdapter().getItem(row))) row++;
        // Selecting the row and then pressing the picker's positive button confirms the choice.
        files.performItemClick(files.getChildAt(row), row, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The picked file's absolute path goes into the url field of the original config dialog.
        assertEquals(config.getAbsolutePath(), ((EditText) dialog.findViewById(R.id.url)).getText().toString());
    }
}
