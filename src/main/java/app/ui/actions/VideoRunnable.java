/*
 * Runs video screen jobs, with the int code choosing the job. Code 0 rewires D-pad focus links
 * between the flag, quality, part, episode, parse and quick rows and refreshes row visibility.
 * Code 1 resyncs the danmaku view to the player position. Any other code refreshes the account
 * with a VideoUserCallback.
 */
package app.ui.actions;

import android.util.Log;
import android.view.View;

import app.user.AccountRequest;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;

import config.AppConfig;

public final class VideoRunnable implements Runnable {
    public final int switching_field;
    public final VideoActivity activity;

    public VideoRunnable(VideoActivity videoActivity, int i) {
        switching_field = i;
        activity = videoActivity;
    }

    @Override
    public final void run() {
        VideoActivity videoActivity = activity;
        switch (switching_field) {
            case 0:
                videoActivity.focusPending = false;
                // Episode mode 0 links the flag row with index 2 and every other mode uses index
                // 4; the same index is used again further down when the quick row is unusable.
                int i = AppConfig.getEpisodeMode() == 0 ? 2 : 4;
                videoActivity.flagPresenter.down = videoActivity.getNextDownId(i);
                videoActivity.flagPresenter.up = videoActivity.getNextUpId(i);
                videoActivity.qualityPresenter.down = videoActivity.getNextDownId(1);
                videoActivity.partPresenter.down = videoActivity.getNextDownId(0);
                videoActivity.episodePresenter.up = videoActivity.getNextUpId(3);
                // The quick row only counts when it is visible and its adapter holds at least one
                // item; in that case the episode row's down link points into it instead of using
                // getNextDownId(3).
                if (videoActivity.binding.quick.getVisibility() != View.VISIBLE || videoActivity.quickAdapter.size() <= 0) {
                    videoActivity.episodePresenter.down = videoActivity.getNextDownId(3);
                } else {
                    videoActivity.episodePresenter.down = R.id.quick;
                }
                videoActivity.parsePresenter.up = videoActivity.getNextUpId(5);
                if (videoActivity.binding.quick.getVisibility() != View.VISIBLE || videoActivity.quickAdapter.size() <= 0) {
                    // With no usable quick row, flag's down link is worked out again and quick
                    // becomes unfocusable, so the D-pad never stops on it.
                    videoActivity.flagPresenter.down = videoActivity.getNextDownId(i);
                    videoActivity.binding.quick.setFocusable(false);
                } else {
                    // With a usable quick row, flag goes down to array if array is visible,
                    // otherwise straight to quick. Quick's up link prefers array, then quality,
                    // then flag, and its down link comes from getNextDownId(6).
                    if (videoActivity.binding.array.getVisibility() == View.VISIBLE) {
                        videoActivity.flagPresenter.down = R.id.array;
                        videoActivity.binding.quick.setNextFocusUpId(R.id.array);
                        videoActivity.quickPresenter.up = R.id.array;
                    } else {
                        videoActivity.flagPresenter.down = R.id.quick;
                        if (videoActivity.binding.quality.getVisibility() == View.VISIBLE) {
                            videoActivity.binding.quick.setNextFocusUpId(R.id.quality);
                            videoActivity.quickPresenter.up = R.id.quality;
                        } else {
                            videoActivity.binding.quick.setNextFocusUpId(R.id.flag);
                            videoActivity.quickPresenter.up = R.id.flag;
                        }
                    }
                    videoActivity.binding.quick.setFocusable(true);
                    videoActivity.binding.quick.setNextFocusDownId(videoActivity.getNextDownId(6));
                }
                videoActivity.setVisible(videoActivity.binding.episode, videoActivity.episodeAdapter);
                // The quality adapter is notified only while the quality list is not computing
                // layout, when change notifications to its items are not allowed.
                if (!videoActivity.binding.quality.isComputingLayout()) {
                    videoActivity.qualityAdapter.notifyArrayItemRangeChanged(0, videoActivity.qualityAdapter.size());
                }
                // Visibility of the array, flag and part rows is updated after all focus links are
                // set.
                videoActivity.setVisible(videoActivity.binding.array, videoActivity.arrayAdapter);
                videoActivity.setVisible(videoActivity.getFlag(), videoActivity.flagAdapter);
                videoActivity.setVisible(videoActivity.binding.part, videoActivity.partAdapter);
                return;
            case 1:
                try {
                    // The player position is passed to danmaku j; i runs only when danmu is
                    // enabled and the player is playing, and otherwise nothing more happens.
                    long position = activity.player.getPosition();
                    activity.binding.danmaku.j(position);
                    if (AppConfig.isDanmu() && activity.player.isPlaying()) {
                        activity.binding.danmaku.i();
                        Log.d("DanmuDebug", "快进后恢复弹幕到位置: " + position);
                    }
                } catch (Exception e) {
                    Log.w("Danmu", "恢复弹幕失败: " + e.getMessage());
                }
                return;
            default:
                // The account refresh result goes to VideoUserCallback with this activity.
                new AccountRequest().refresh(new VideoUserCallback(videoActivity));
                return;
        }
    }
}
