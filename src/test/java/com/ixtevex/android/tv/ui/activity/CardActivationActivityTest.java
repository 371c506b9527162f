/*
 * Drives the card activation screen under Robolectric against the local backend that BackendServer
 * runs. Keypad buttons and remote keys edit the card field. Submitting gives a toast for an empty
 * card, an unregistered device, a refused card or an unreachable backend. Two back presses close
 * the screen. Each test opens fresh activities through open(). The sign-in, the stored user and
 * the loading dialog live in shared stores (UserStore, ToastUtil), so every test waits out pending
 * calls before and after it runs.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.mianmiTV.yi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.user.UserStore;
import app.util3.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class CardActivationActivityTest {
    /**
     * Starts the backend once for the class, so the first test's activity already finds it up.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    /**
     * Waits out calls left from the last test, then starts the backend again. One test stops the
     * backend and restarts it only at its end, so a failed assertion there would otherwise leave
     * it down.
     */
    @Before
    public void freshBackend() throws InterruptedException {
        BackendWait.settle();
        BackendServer.start();
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
    }

    /**
     * Runs create, start and resume on a new instance each call, so two calls in one test share
     * only what the stores keep, such as the signed-in user.
     */
    private static CardActivationActivity open() {
        return Robolectric.buildActivity(CardActivationActivity.class).setup().get();
    }

    private static void key(CardActivationActivity activity, int keyCode) {
        // Calls onKeyDown directly rather than dispatching the event, so focus has no say in which
        // view gets the key.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void keypadAndRemoteKeysFillAndTrimTheField() {
        CardActivationActivity activity = open();
        activity.findViewById(R.id.btnNumber1).performClick();
        activity.findViewById(R.id.btnNumber5).performClick();
        activity.findViewById(R.id.btnNumber0).performClick();
        // A top-row 7 and a numpad 3 both append their digit after the three keypad clicks, giving
        // "15073".
        key(activity, KeyEvent.KEYCODE_7);
        key(activity, KeyEvent.KEYCODE_NUMPAD_3);
        assertEquals("15073", activity.cardEditText.getText().toString());

        // DEL and the delete button each drop the last digit: "15073" becomes "1507", then "150".
        key(activity, KeyEvent.KEYCODE_DEL);
        activity.findViewById(R.id.delete).performClick();
        assertEquals("150", activity.cardEditText.getText().toString());
        // Four forward-deletes on three digits: the fourth one meets an empty field and must leave
        // it empty.
        for (int i = 0; i < 4; i++) key(activity, KeyEvent.KEYCODE_FORWARD_DEL);
        assertEquals("", activity.cardEditText.getText().toString());
    }

    @Test
    public void emptyCardOrUnregisteredDeviceOnlyToasts() {
        // no device id: the device can't sign in, so it stays unregistered
        CardActivationActivity activity = open();
        // No ANDROID_ID has been put, so the label shows the not-signed-in text.
        assertEquals("设备ID: 未登录", ((TextView) activity.findViewById(R.id.deviceId)).getText().toString());

        // Sending with the field empty only shows the empty-card toast.
        activity.findViewById(R.id.cardSend).performClick();
        assertEquals("卡密不能为空~", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnNumber9).performClick();
        // Enter submits like the send button, but the unregistered device is turned away before
        // any request, so no loading dialog was ever opened.
        key(activity, KeyEvent.KEYCODE_ENTER);
        assertEquals("设备未注册，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(ToastUtil.progress);
    }

    @Test
    public void registeredDeviceSubmitsCardAndShowsRefusal() throws Exception {
        // The activity reads this secure setting as the device id, which is both the sign-in name
        // and what the label shows.
        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-device-7");
        open();
        // the first start signs the device in
        BackendWait.until(UserStore::isLogin);

        // A second instance is needed to see the id, because the first one was built before the
        // sign-in answered.
        CardActivationActivity activity = open();
        assertEquals("设备ID: tv-device-7", ((TextView) activity.findViewById(R.id.deviceId)).getText().toString());
        activity.findViewById(R.id.btnNumber8).performClick();
        activity.findViewById(R.id.btnNumber2).performClick();
        activity.findViewById(R.id.cardSend).performClick();
        // The send click opens the loading dialog at once; the backend's answer closes it, which
        // is what the wait below watches for.
        assertNotNull(ToastUtil.progress);
        BackendWait.until(() -> ToastUtil.progress == null);
        assertEquals("卡密无效或已被使用", ShadowToast.getTextOfLatestToast());
        // The refused card leaves the stored user without VIP (0).
        assertEquals(0, UserStore.getUser().getVip());
    }

    @Test
    public void unreachableBackendClosesTheLoadingAndTells() throws Exception {
        // Stores a signed-in user directly, so the submit passes the registration check without a
        // sign-in call and then fails at the connection.
        UserStore.setUser(AdmUser.objectFromData("{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"tv-device-7\",\"token\":\"t\"}}}"));
        BackendServer.stop();
        CardActivationActivity activity = open();
        activity.findViewById(R.id.btnNumber4).performClick();
        activity.findViewById(R.id.cardSend).performClick();
        BackendWait.until(() -> ToastUtil.progress == null);
        // The toast carries the connection error's message, which names the port the backend was
        // given through the backend.port system property.
        assertEquals("Failed to connect to /127.0.0.1:" + System.getProperty("backend.port"), ShadowToast.getTextOfLatestToast());
        BackendServer.start();
    }

    @Test
    public void twoBackPressesWithinTwoSecondsLeave() {
        CardActivationActivity activity = open();
        // With no earlier press, the first press only warns and leaves the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());

        // a press more than 2 s after the last one only warns again; the next one leaves
        activity.lastBackPressTime = System.currentTimeMillis() - 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press follows the last one at once, inside the 2 s window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
