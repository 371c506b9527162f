/*
 * Checks the session work that HomeActivity starts on launch: a saved login signs in again, a
 * refused login signs out, and a stale token is dropped. BackendServer is started once for the
 * class and again before each test. Each test prepares ConfigStore or UserStore before building
 * the activity, because the start reads them. It then waits with BackendWait.until, since the
 * sign-in finishes asynchronously.
 */
package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import config.ConfigStore;

// The session refresh that the start screen runs (SessionManager.refresh).
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    /**
     * Settling comes before the restart, so any work left running by the previous test ends before
     * the server starts again.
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

    @Test
    public void savedLoginSignsInAgainAtStart() throws Exception {
        // Gives tvuser01 VIP level 1 on the server; the sign-in carries that level into UserStore,
        // where the getVip assertion reads it back.
        BackendServer.setVip("tvuser01", 1, 88888888L);
        // The saved credentials are JSON under saved_login, which the start reads to sign in
        // again.
        ConfigStore.put("saved_login", "{\"username\":\"tvuser01\",\"password\":\"123456\"}");
        Robolectric.buildActivity(HomeActivity.class).setup();
        BackendWait.until(UserStore::isLogin);
        assertEquals("tvuser01", UserStore.getUser().getUsername());
        assertEquals(1, UserStore.getUser().getVip());
    }

    @Test
    public void refusedLoginAtStartSignsOut() throws Exception {
        // The wrong password makes the server refuse the login.
        ConfigStore.put("saved_login", "{\"username\":\"tvuser01\",\"password\":\"wrong1\"}");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The test waits for saved_login to disappear, not for a logged-out state, because isLogin
        // is already false before the start runs and would pass at once.
        BackendWait.until(() -> !ConfigStore.contains("saved_login"));
        assertFalse(UserStore.isLogin());
    }

    @Test
    public void staleTokenIsDroppedWhenTheUserRefreshes() throws Exception {
        // A user whose token the server does not accept is put in place before the start, so the
        // refresh has a session to drop.
        UserStore.setUser(AdmUser.objectFromData("{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"tvuser01\",\"token\":\"stale\"}}}"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        BackendWait.until(() -> !UserStore.isLogin());
    }
}
