package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserStore;
import dialog.LoginDialogHolder;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private UserActivity activity;

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void start() throws InterruptedException {
        BackendWait.settle();
        BackendServer.start();
        activity = Robolectric.setupActivity(UserActivity.class);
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
        // the dialog's confirm button (a kind-switch handler, not yet registered) calls login;
        // a wrong password first: the backend refuses and the dialog stays
        LoginDialogHolder holder = new LoginDialogHolder(activity);
        holder.show();
        holder.login("tvuser01|12345x");
        BackendWait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(holder.dialog.isShowing());
        holder.login("tvuser01|123456");
        BackendWait.until(() -> !holder.dialog.isShowing());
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

    @Test
    public void payOpensThePackagesOnTheSelectedOne() {
        activity.binding.payView.setSelectedPosition(1);
        activity.binding.pay.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(2, list.getCount());
        assertEquals(1, list.getCheckedItemPosition());
    }

    @Test
    public void rowsOpenHistoryAndHelpPages() {
        activity.binding.history.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.payTutorial.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("uploads/tvbox/web/paytutorial.html"));
    }
}
