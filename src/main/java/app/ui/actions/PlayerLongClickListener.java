/*
 * Handles long presses on player controls for activities that extend BaseActivity. Action 0 hands
 * the current live stream to another app. Any other value toggles the VideoActivity reset setting
 * between 0 and 1 and updates its label.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;

import app.ui.binding.LiveInfoBinding;
import app.util3.DimenUtils;
import app.util3.IntentUtils;
import base.BaseActivity;
import config.AppConfig;
import prefs.SettingStore;

/**
 * 播放器控制区域长按处理器（通用）
 * 该类处理多个Activity中的播放器长按事件监听
 */
public final class PlayerLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final BaseActivity target;

    public PlayerLongClickListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {
            case 0:
                // LiveActivity - 用外部播放器打开当前地址
                LiveActivity liveAct = (LiveActivity) target;
                // With no stream loaded, returns false so the long press is not consumed and no
                // chooser appears.
                if (liveAct.player.isEmpty()) return false;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the external player start in its own task, and READ_URI_PERMISSION
                // grants it read access to a content uri. The headers and title extras pass on the
                // request headers and the shown title.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("headers", liveAct.player.getHeaders());
                intent.putExtra("title", ((LiveInfoBinding) liveAct.binding.info).title.getText());
                intent.setDataAndType(liveAct.player.getUri(), "video/*");
                // The chooser is built to exclude this app, so this app is not offered as its own
                // external player.
                liveAct.startActivity(IntentUtils.createChooserExcludingSelf(intent));
                return true;
            default:
                // 切换 reset 设置
                VideoActivity actionAct = (VideoActivity)target;
                // Math.abs(reset - 1) turns 0 into 1 and 1 into 0. The label then indexes
                // select_reset with the new value, so that array needs at least two entries.
                SettingStore.put("reset", Math.abs(AppConfig.getReset()-1));
                ((TextView) actionAct.binding.control.reset).setText(DimenUtils.getStringArray(R.array.select_reset)[AppConfig.getReset()]);
                return true; // 长按返回true
        }
    }
}
