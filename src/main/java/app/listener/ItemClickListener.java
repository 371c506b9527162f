/*
 * Routes clicks on list items, cards and buttons to the screen or dialog behind them. Each
 * instance stores a host, the clicked item and a kind number; the host is usually an adapter,
 * holder or screen that exposes an owner. onClick switches on the kind, casts host and item to the
 * types that case expects, and forwards the item. Kinds 0 to 10 have their own cases, and any
 * other value falls to the tag case.
 */
package app.listener;

import android.view.View;
import android.webkit.CookieManager;

import callbacks.FilterPair;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import adapter.ChannelState;
import adapter.NoticeState;

import config.ConfigStore;

import dialog.ChannelMenu;
import dialog.NoticeDialog;
import dialog.NoticeToast;
import dialog.WebClient;

import app.ui.home.HomeGridFragment;
import fragment.HomeSettings;
import fragment.HomeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.home.cards.HomeCardHolder;
import app.home.cards.SmallCardHolder;

import holder.FilterState;
import holder.HomeRowHolder;
import adapter.LiveGroupAdapter;
import adapter.WordAdapter;
import holder.TagHolder;
import holder.ToggleHolder;

import app.bean.SourceConfig;
import app.bean.EpisodeItem;
import model.FilterItem;
import model.HomeItem;
import app.bean.Group;
import model.ListItem;
import app.bean.VideoDetail;

import app.user.UserStore;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import androidx.leanback.widget.ArrayObjectAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the case; host and item must match the casts of that case, or a ClassCastException
     * is thrown.
     */
    public final int kind;

    public final Object host;

    public final Object item;

    public ItemClickListener(Object host, Object item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DefaultErrorActivity activity0 = (DefaultErrorActivity) host;
                CaocConfig config = (CaocConfig) item;
                Objects.requireNonNull(activity0);
                // Restarts the app from the error screen.
                CustomActivityOnCrash.restartApplication(activity0, config);
                return;
            case 1:
                ChannelState state1 = (ChannelState) host;
                SourceConfig collect1 = (SourceConfig) item;
                ChannelMenu menu1 = (ChannelMenu) state1.owner;
                // The chosen source is saved through the menu's store first, and then the menu
                // dialog is closed.
                menu1.store.save(collect1);
                menu1.dialog.dismiss();
                return;
            case 2:
                NoticeState state2 = (NoticeState) host;
                Adm.DataBean.NoticeListBean noticeListBean = (Adm.DataBean.NoticeListBean) item;
                NoticeDialog dialog2 = (NoticeDialog) state2.owner;
                Objects.requireNonNull(dialog2);
                String id = String.valueOf(noticeListBean.getId());
                // The notice id is added to the stored read_messages list only if it is not
                // already there, so repeated clicks do not grow it; the list is written back only
                // when it changed.
                List<String> list2 = ConfigStore.get("read_messages", new ArrayList<>());
                if (!list2.contains(id)) {
                    list2.add(id);
                    ConfigStore.put("read_messages", list2);
                }
                String message = noticeListBean.getContent();
                // Content starting with http is treated as a link, and only the text before the
                // first | is loaded; for content httpA|note, only httpA is loaded. Other content
                // is shown as a toast and turns urlMode off.
                if (message.startsWith("http")) {
                    String url = message.split("\\|")[0];
                    ((WebView) dialog2.binding.webView).setVisibility(View.VISIBLE);
                    ((WebView) dialog2.binding.webView).setWebViewClient(new WebClient());
                    WebSettings webSetting = ((WebView) dialog2.binding.webView).getSettings();
                    webSetting.setJavaScriptEnabled(true);
                    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSetting.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                    webSetting.setSupportZoom(true);
                    ((WebView) dialog2.binding.webView).setInitialScale(130);
                    //设置缓存模式
                    webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // The token cookie for the stored adm_url is set before loadUrl, so it is
                    // already present when loading starts.
                    CookieManager.getInstance().setCookie(ConfigStore.get("adm_url", ""), "token=" + UserStore.token());
                    ((WebView) dialog2.binding.webView).loadUrl(url);
                } else {
                    dialog2.urlMode = false;
                    NoticeToast.show(dialog2.context, message);
                }
                return;
            case 3:
                HomeGridFragment controller3 = (HomeGridFragment) host;
                Adm.DataBean.HomeConfigBean home = (Adm.DataBean.HomeConfigBean) item;
                controller3.onConfigClick(home);
                return;
            case 4:
                HomeCardHolder card4 = (HomeCardHolder) host;
                EpisodeItem item4 = (EpisodeItem) item;
                // Both card types hand the episode to the listener held by the card.
                card4.listener.onItemClick(item4);
                return;
            case 5:
                SmallCardHolder card5 = (SmallCardHolder) host;
                EpisodeItem item5 = (EpisodeItem) item;
                card5.listener.onItemClick(item5);
                return;
            case 6:
                LiveGroupAdapter adapter6 = (LiveGroupAdapter) host;
                Group item6 = (Group) item;
                LiveActivity act6 = (LiveActivity) adapter6.owner;
                act6.showGroup(item6);
                return;
            case 7:
                FilterState state7 = (FilterState) host;
                FilterItem item7 = (FilterItem) item;
                FilterState.Callback callback7 = state7.callback;
                String key7 = state7.key;
                FilterPair pair7 = (FilterPair) callback7;
                HomeSettings owner7 = (HomeSettings) pair7.first;
                ArrayObjectAdapter adapter7 = (ArrayObjectAdapter) pair7.second;
                Objects.requireNonNull(owner7);
                // Each entry ends up selected only if it equals the clicked item and was not
                // already selected, so a click toggles. For example, with A selected, clicking A
                // clears every entry, while clicking B selects B and clears A.
                for (int i = 0; i < adapter7.size(); i++) {
                    FilterItem filterItem = (FilterItem) adapter7.get(i);
                    Objects.requireNonNull(filterItem);
                    boolean selected = item7.equals(filterItem);
                    if (filterItem.selected && selected) selected = false;
                    filterItem.selected = selected;
                }
                // The whole range is redrawn because the loop may change any entry.
                adapter7.notifyArrayItemRangeChanged(0, adapter7.size());
                // The clicked item's flag then decides whether its value is stored under the row
                // key or the key is dropped; refresh runs in either case.
                if (item7.selected) {
                    owner7.selections.put(key7, item7.value());
                } else {
                    owner7.selections.remove(key7);
                }
                owner7.refresh();
                return;
            case 8:
                HomeRowHolder holder8 = (HomeRowHolder) host;
                HomeItem item8 = (HomeItem) item;
                HomeView act8 = (HomeView) holder8.owner;
                act8.showItem(item8);
                return;
            case 9:
                ToggleHolder holder9 = (ToggleHolder) host;
                VideoDetail item9 = (VideoDetail) item;
                // The holder's checked flag, read at click time, decides whether the video is
                // added to or removed from the owner.
                if (holder9.checked) {
                    holder9.owner.add(item9);
                } else {
                    holder9.owner.remove(item9);
                }
                return;
            case 10:
                WordAdapter holder10 = (WordAdapter) host;
                String item10 = (String) item;
                // The clicked word is passed on as the search text.
                holder10.owner.search(item10);
                return;
            default:
                // Any kind not listed above, including negative ones, ends here and casts host to
                // TagHolder.
                TagHolder holder135 = (TagHolder) host;
                ListItem item11 = (ListItem) item;
                holder135.owner.showTag(item11);

        }

    }
}
