/*
 * Tests of the user screen against the local backend. They cover the login dialog's input check, a
 * wrong password, a successful login and signing out by long press. They also cover the update
 * check that opens the update screen and installs the package, the pay dialog, and the rows that
 * open history, help pages, settings, keep and about. Before each test, earlier background work is
 * allowed to settle, the backend is started again and the new screen is awaited until it has
 * loaded two packages; after each test, the work settles again.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.mianmiTV.yi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.strings2.AppUpdate;
import app.user.UserStore;
import config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private UserActivity activity;

    @BeforeClass
    public static void backend() {
        // Starts the backend once before the class's first test.
        BackendServer.start();
    }

    @Before
    public void start() throws InterruptedException {
        // Waits for background work from the previous test to end before restarting the backend
        // and building a new screen.
        BackendWait.settle();
        BackendServer.start();
        activity = Robolectric.setupActivity(UserActivity.class);
        // Blocks until the screen holds the two packages the backend serves, which the pay test
        // counts on.
        BackendWait.until(() -> activity.packages.size() == 2);
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
    }

    @Test
    public void loginWithTheBackend() throws InterruptedException {
        assertEquals("未登录（点击登录）", activity.binding.nameText.getText().toString());
        activity.binding.login.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the confirm button (ActionClickListener 14) refuses short input before asking the backend
        EditText name = dialog.findViewById(R.id.username);
        EditText password = dialog.findViewById(R.id.password);
        // the eye icon (ClickHandler 3) shows the password, a second click masks it again
        View eye = dialog.findViewById(com.google.android.material.R.id.text_input_end_icon);
        eye.performClick();
        assertNull(password.getTransformationMethod());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // "tvu" has three characters, so with a six-character password the name alone triggers the
        // minimum-length toast.
        name.setText("tvu");
        password.setText("123456");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("账号/密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // a wrong password: the backend refuses and the dialog stays
        name.setText("tvuser01");
        // Both entries have six or more characters, so the request reaches the backend, which
        // refuses the password.
        password.setText("12345x");
        dialog.findViewById(R.id.confirm).performClick();
        BackendWait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        password.setText("123456");
        dialog.findViewById(R.id.confirm).performClick();
        // The dialog closing is the sign that login succeeded; the name and level rows are then
        // checked.
        BackendWait.until(() -> !dialog.isShowing());
        assertEquals("tvuser01", activity.binding.nameText.getText().toString());
        assertEquals("普通用户", activity.binding.vipText.getText().toString());
        // signed in, a click only reminds that a long press signs out
        activity.binding.login.performClick();
        assertEquals("您已登录,长按可退出登录", ShadowToast.getTextOfLatestToast());
        // the long press signs out at the backend and here
        assertTrue(activity.binding.login.performLongClick());
        BackendWait.until(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserStore.isLogin());
        assertEquals("未登录（点击登录）", activity.binding.nameText.getText().toString());
        // signed out, the long press opens the login again
        activity.binding.login.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // The update check asks the backend on a worker (DispatchRunnable 11); a newer version opens
    // the update screen with it (DispatchTask 2), whose confirm downloads the package and installs it.
    @Test
    public void updateCheckOpensTheUpdateScreenWhichInstallsThePackage() throws InterruptedException {
        // With 9.9.9 as the backend's newest version the check finds an update; the finally block
        // clears it so other tests find none.
        BackendServer.setNewestVersion("9.9.9");
        try {
            activity.binding.update.performClick();
            BackendWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent update = shadowOf(activity).getNextStartedActivity();
            assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
            assertTrue(AppUpdate.hasUpdate);
            // Builds the update screen from the captured intent, as the system would start it.
            UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
            assertEquals("9.9.9", screen.binding.version.getText().toString());
            screen.binding.confirm.performClick();
            BackendWait.until(screen::isFinishing);
            // The confirm button shows download progress and ends at "100%".
            assertEquals("100%", screen.binding.confirm.getText().toString());
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The install intent is recognised by the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertFalse(AppUpdate.hasUpdate);
        } finally {
            BackendServer.setNewestVersion(null);
        }
    }

    @Test
    public void payOpensThePackagesOnTheSelectedOne() {
        // Position 1 is selected before the pay click, so in the dialog's package list row 1 is
        // activated and row 0 is not.
        activity.binding.payView.setSelectedPosition(1);
        activity.binding.pay.performClick();
        // LiveActivityTest.packageRows finds the package list inside the dialog.
        androidx.recyclerview.widget.RecyclerView list = LiveActivityTest.packageRows(ShadowDialog.getLatestDialog());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getLayoutManager().findViewByPosition(1).isActivated());
        assertFalse(list.getLayoutManager().findViewByPosition(0).isActivated());
    }

    @Test
    public void rowsOpenHistoryAndHelpPages() {
        activity.binding.history.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.payTutorial.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The help row opens WebActivity with a URL ending in the pay tutorial page.
        assertTrue(web.getStringExtra("url").endsWith("uploads/tvbox/web/paytutorial.html"));
    }

    // The menu rows (UserMenuClick) and the about rows (UserAboutClick).
    @Test
    public void menuAndAboutRows() {
        // Not signed in, the refresh row toasts and opens the login dialog, which is dismissed so
        // the next rows act on the screen.
        activity.binding.vipRefresh.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        activity.binding.setting.performClick();
        assertEquals(SettingNavActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.keep.performClick();
        assertEquals(KeepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.payRule.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("uploads/tvbox/web/payrule.html"));
        activity.binding.payProblem.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("uploads/tvbox/web/payproblem.html"));
        // The about text is stored after the screen was built, and the dialog still shows it, so
        // it is read at click time.
        ConfigStore.put("custom_config", "{\"about\":\"about-text\"}");
        activity.binding.about.performClick();
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("about-text", message.getText().toString());
    }
}
