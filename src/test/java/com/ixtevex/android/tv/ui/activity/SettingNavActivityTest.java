/*
 * Robolectric tests of the settings navigation screen. Rows open the other setting screens. Reset
 * deletes stored source configs of types 0 and 1 but keeps type 2. The config cache option cycles
 * 0, 1, 2 and back to 0, either by row clicks or through a choice dialog, and it decides whether a
 * reload reads the config address again. The proxy port row stores a typed port. Every test clears
 * all database tables before setup, so each test sees only the source configs it adds.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.db.AppDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.bean.SourceConfig;
import app.util3.ToastUtil;

import callback.LoginCallback;
import config.AppConfig;
import config.VideoConfig;
import config.SiteConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingNavActivityTest {
    private SettingNavActivity activity;

    @Before
    public void start() {
        AppDatabase.get().clearAllTables();
        activity = Robolectric.setupActivity(SettingNavActivity.class);
    }

    /**
     * Pops the next intent the activity started and returns its target class name; if nothing was
     * started, the null intent makes the test fail.
     */
    private String next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheSettingScreens() {
        activity.binding.row3.performClick();
        assertEquals(SettingDanmuActivity.class.getName(), next());
        activity.binding.row6.performClick();
        assertEquals(SettingPlayerActivity.class.getName(), next());
        activity.binding.row1.performClick();
        assertEquals(SettingActivity.class.getName(), next());
        activity.binding.row2.performClick();
        assertEquals(SettingCustomActivity.class.getName(), next());
    }

    @Test
    public void resetRemovesVideoAndLiveConfigs() {
        // One config of each type 0, 1 and 2 is stored; after the reset only the type-2 entry may
        // remain.
        SourceConfig.find("http://a/vod.json", 0);
        SourceConfig.find("http://a/live.json", 1);
        SourceConfig.find("http://a/wall.jpg", 2);
        activity.binding.row11.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms; running the main looper lets the reset show its progress
        // and remove the configs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ToastUtil.progress.isShowing());
        assertTrue(SourceConfig.findByType(0).isEmpty());
        assertTrue(SourceConfig.findByType(1).isEmpty());
        assertEquals(1, SourceConfig.findByType(2).size());
        // Advancing the looper two seconds runs the delayed step that clears ToastUtil.progress
        // and shows the result toast.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ToastUtil.progress);
        assertEquals("已重置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheOptionCyclesAndWraps() {
        // With nothing stored the option is 0, shown as 实时; two clicks go 0→1→2, and a third wraps
        // back to 0.
        assertEquals("实时", activity.binding.cacheText.getText().toString());
        activity.binding.row7.performClick();
        activity.binding.row7.performClick();
        assertEquals(2, AppConfig.getConfigCache());
        assertEquals("一周", activity.binding.cacheText.getText().toString());
        activity.binding.row7.performClick();
        assertEquals(0, AppConfig.getConfigCache());
    }

    // 一天 keeps the copy read from the config address; 实时 reads the address at each load.
    @Test
    public void cacheOptionKeepsTheVideoConfigForItsPeriod() throws Exception {
        // A temp file serves as the config address, so its content can be changed between loads.
        File file = File.createTempFile("vod", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), "{\"sites\":[{\"key\":\"a\",\"name\":\"A\"}]}".getBytes(StandardCharsets.UTF_8));
        SourceConfig.find(file.getPath(), 0);
        // One click sets option 1; the first load reads site A, and after the file is rewritten to
        // B the second load still gives A.
        activity.binding.row7.performClick();
        VideoConfig.Holder.instance.load(new LoginCallback());
        Files.write(file.toPath(), "{\"sites\":[{\"key\":\"b\",\"name\":\"B\"}]}".getBytes(StandardCharsets.UTF_8));
        VideoConfig.Holder.instance.load(new LoginCallback());
        assertEquals("A", SiteConfig.Holder.INSTANCE.getCurrent().getName());
        // Two more clicks go 1→2→0, back to 实时, so the next load reads the file again and finds B.
        activity.binding.row7.performClick();
        activity.binding.row7.performClick();
        assertEquals("实时", activity.binding.cacheText.getText().toString());
        VideoConfig.Holder.instance.load(new LoginCallback());
        assertEquals("B", SiteConfig.Holder.INSTANCE.getCurrent().getName());
    }

    @Test
    public void optionDialogPicksTheCacheOption() {
        // Option 1 is stored before the dialog opens, so the list opens with position 1 checked.
        AppConfig.put("config_cache", 1);
        activity.binding.row9.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(1, list.getCheckedItemPosition());
        // Clicking position 2 stores it, updates the row text and closes the dialog once the
        // looper runs.
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, AppConfig.getConfigCache());
        assertEquals("一周", activity.binding.cacheText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void proxyPortDialogStoresTheTypedPort() {
        activity.binding.row10.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.mianmiTV.yi.R.id.input)).setText(" 7890 ");
        // The typed text has spaces around it, and the stored port is 7890, so the input is
        // trimmed before parsing.
        dialog.findViewById(com.mianmiTV.yi.R.id.confirm).performClick();
        assertEquals(7890, AppConfig.proxyPort());
        assertFalse(dialog.isShowing());
        activity.binding.row10.performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the second dialog and keeps the port stored earlier.
        again.findViewById(com.mianmiTV.yi.R.id.cancel).performClick();
        assertFalse(again.isShowing());
        assertEquals(7890, AppConfig.proxyPort());
    }
}
