/*
 * Runs one of three home-screen steps picked by the action code: clearing the pending-refresh
 * flag, making the toolbar focusable, or checking notices for unread ones. The notice check hands
 * its result back to the main thread as further posted tasks instead of changing the screen
 * directly.
 */
package app.ui.actions;

import app.data.HomeConfigRepository;
import config.ConfigStore;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class HomeTask implements Runnable {
    public final HomeActivity home;
    public final int action;

    @Override
    public void run() {
        switch (action) {
            case 0:
                home.refreshPending = false;
                return;
            // Code 1 is the task HomeFocusTask posts 500 ms later when the toolbar was not
            // focusable.
            case 1:
                home.binding.toolbar.setFocusable(true);
                return;
            default:
                // Notices are checked in order against the stored "read_messages" id list. The
                // first unread one posts dispatch code 20 and ends the scan. Each read notice met
                // before that posts a HomeFocusTask code 2 icon reset. For example, ids [7, 9]
                // with only 7 read give one reset, then code 20. A null list does nothing.
                List<Adm.DataBean.NoticeListBean> list = HomeConfigRepository.getNotices();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String messageId = String.valueOf(list.get(i).getId());
                        if (!ConfigStore.getList("read_messages", new ArrayList<>()).contains(messageId)) {
                            App.postToMain(new app.callback.DispatchRunnable(home, 20));
                            return;
                        }
                        App.postToMain(new HomeFocusTask(home, 2));
                    }
                }
        }
    }

    public HomeTask(HomeActivity home, int action) {
        this.action = action;
        this.home = home;
    }
}
