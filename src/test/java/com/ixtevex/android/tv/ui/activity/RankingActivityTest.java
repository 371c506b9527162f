/*
 * Tests RankingActivity against the fake BackendServer, whose route for the ranking path a test
 * may replace. Before each test, earlier requests are waited out, the backend is restarted and the
 * current ranking endpoint is saved. After each test, the requests are waited out again and that
 * endpoint is put back, so a replaced route does not carry into the next test. One test checks
 * that the daily, weekly and total adapters each fill and that a clicked row opens VideoActivity.
 * The other checks the toasts for a server error, an item that fails parsing and an unreachable
 * host.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import bean.RankingItem;
import config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    private static final String PATH = "api/ranking/getRankingList";
    private BackendServer.Endpoint ranking;

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void freshBackend() throws InterruptedException {
        // Lets requests still running from a previous test finish before the backend restarts.
        BackendWait.settle();
        BackendServer.start();
        // Saved so settle() can restore it after a test swaps the route.
        ranking = BackendServer.ROUTES.get(PATH);
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
        BackendServer.ROUTES.put(PATH, ranking);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheThreeListsAndOpensAnItem() throws InterruptedException {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // The lists load asynchronously, and BackendWait.until polls until all three adapters hold
        // three items each.
        BackendWait.until(() -> activity.dailyAdapter.getItemCount() == 3 && activity.weeklyAdapter.getItemCount() == 3
                && activity.totalAdapter.getItemCount() == 3);
        // each list counts the plays of its own period; absent fields keep their defaults
        RankingItem daily = activity.dailyAdapter.items.get(0);
        assertEquals("影片1", daily.vodName);
        assertEquals("", daily.vodContent);
        assertEquals(300, daily.playCount);
        assertEquals(200, activity.weeklyAdapter.items.get(1).playCount);
        assertEquals(100, activity.totalAdapter.items.get(2).playCount);

        // The RecyclerView only gets child views once it is measured and laid out, here at 600 x
        // 800, so getChildAt(0) has a row to return.
        activity.dailyList.measure(0, 0);
        activity.dailyList.layout(0, 0, 600, 800);
        ShadowLooper.idleMainLooper();
        View first = activity.dailyList.getChildAt(0);
        assertEquals("1", text(first, R.id.ranking));
        assertEquals("影片1", text(first, R.id.name));
        assertEquals("更新至1集", text(first, R.id.remarks));

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("id"));
        assertEquals("site1", intent.getStringExtra("key"));
    }

    @Test
    public void serverMessageParseFailureAndNetworkFailureToast() throws InterruptedException {
        // answer(0, message, null) makes the backend report code 0 with this message, which the
        // activity is expected to show unchanged as the toast.
        BackendServer.ROUTES.put(PATH, call -> BackendServer.answer(0, "排行榜维护中", null));
        Robolectric.buildActivity(RankingActivity.class).setup();
        BackendWait.until(() -> "排行榜维护中".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for this request to finish before the route is replaced, so the next activity
        // cannot receive the previous answer.
        BackendWait.settle();

        // an item without vod_id fails the whole list
        BackendServer.ROUTES.put(PATH, call -> BackendServer.answer(1, "", BackendServer.map("list",
                java.util.List.of(BackendServer.map("vod_name", "影片")))));
        Robolectric.buildActivity(RankingActivity.class).setup();
        BackendWait.until(() -> "数据解析失败".equals(ShadowToast.getTextOfLatestToast()));
        BackendWait.settle();

        // nothing listens on port 1
        ConfigStore.put("adm_url", "http://127.0.0.1:1");
        Robolectric.buildActivity(RankingActivity.class).setup();
        // A refused connection must give the network-failure toast, which differs from the
        // parse-failure toast above.
        BackendWait.until(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
