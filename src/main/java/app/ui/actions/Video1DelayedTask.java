/*
 * Holds deferred work for Video1Activity, chosen by the action. Action 0 wires focus and key
 * listeners into the list presenters and binds the grids. Action 1 stores the history record, and
 * 2 realigns the danmaku view with the player position. Any other value starts the detail
 * download, whose response goes to DetailCallback.
 */
package app.ui.actions;

import android.util.Log;

import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;

import app.bean.VideoDetail;
import app.net.TextDownloader;
import config.AppConfig;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Video1Activity延迟任务处理器
 * 用于处理Video1Activity中的各种延迟任务
 */
public final class Video1DelayedTask implements Runnable {
    public final int action;
    public final Video1Activity target;

    public Video1DelayedTask(Video1Activity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // case 0: 配置各列表的焦点与按键回调并绑定列表
                target.pendingInit = false;
                // Episode mode 0 gives the flag list index 2 and any other mode gives index 4. The
                // same index is passed to both the focus callback and the key callback.
                target.flagPresenter.onFocus = target.createFocusListener(AppConfig.getEpisodeMode()==0? 2:4);
                target.flagPresenter.onKey = target.createKeyListener(AppConfig.getEpisodeMode()==0? 2:4);
                target.episodePresenter.onFocus = target.createFocusListener(1);
                target.qualityPresenter.onFocus = target.createFocusListener(3);
                target.arrayPresenter.onFocus = target.createFocusListener(0);
                target.qualityPresenter.onKey = target.createKeyListener(3);
                target.partPresenter.onKey = target.createKeyListener(5);
                // The listeners are assigned before bindGrid, so the presenters already carry them
                // when the grids bind.
                target.bindGrid((CustomHorizontalGridView) target.binding.flagGrid, target.flagAdapter);
                // The episode grid is not rebound here; its items are refreshed instead. This
                // happens only when the grid is not computing layout, because RecyclerView throws
                // IllegalStateException for adapter notifications during a layout pass.
                if (!((CustomHorizontalGridView) target.binding.episodeGrid).isComputingLayout()) target.episodeAdapter.notifyArrayItemRangeChanged(0, target.episodeAdapter.size());
                target.bindGrid((CustomHorizontalGridView) target.binding.qualityGrid, target.qualityAdapter);
                target.bindGrid(target.getArrayGrid(), target.arrayAdapter);
                target.bindGrid((CustomHorizontalGridView) target.binding.partGrid, target.partAdapter);
                break;
            }
            case 1: {
                // case 1: 保存历史记录
                VideoDetail video = target.history;
                video.setPosition(video.getPosition(),false);
                // insertOrUpdate writes the record back, creating the history entry or replacing
                // it.
                AppDatabase.get().getHistoryDao().insertOrUpdate(video);
                break;
            }
            case 2: {
                // case 2: 同步弹幕到播放器的当前位置
                try {
                    // The player's current position is passed to the danmaku view. The follow-up
                    // call runs only when danmaku is on and the player is playing. Any exception
                    // is logged and swallowed so playback is not interrupted.
                    long danmuCurrentPosition = target.player.getPosition();
                    ((DanmakuView)target.binding.danmaku).j(danmuCurrentPosition);
                    // 弹幕开启且正在播放时继续绘制弹幕
                    if (AppConfig.isDanmu() && target.player.isPlaying()) {
                        ((DanmakuView)target.binding.danmaku).i();
                        Log.d("DanmuDebug", "快进后恢复弹幕到位置: " + danmuCurrentPosition);
                    }
                } catch (Exception e) {
                    // 弹幕恢复失败不影响播放
                    Log.w("Danmu", "恢复弹幕失败: " + e.getMessage());
                }
                break;
            }
            default: {
                // enqueue runs the request asynchronously, and DetailCallback gets the result
                // along with a reference to the activity.
                TextDownloader.newCall(target.getDetailUrl()).enqueue(new DetailCallback(target));
                break;
            }
        }
    }
}
