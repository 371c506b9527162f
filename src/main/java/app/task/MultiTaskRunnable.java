package app.task;

import android.util.Pair;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import callbacks.LoginCallback;
import mediacore.LoadInfo;

/**
 * Carries three objects whose types depend on type. A type that does not match the objects passed
 * in fails with ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediaLoader.LoadCallback loadCallback = (MediaLoader.LoadCallback) this.first;
                Pair pair = (Pair) this.second;
                Exception exc = (Exception) this.third;
                loadCallback.outer.request.onLoadError(((Integer) pair.first).intValue(), (mediasource.ChunkSource.ChunkKey) pair.second, exc);
                return;
            case 1:
                audio.AudioEvents.Dispatcher dispatcher = (audio.AudioEvents.Dispatcher) this.first;
                int excludeView = mediautil.Compat.sdkInt;
                // The legacy callback fires first, then the one with the format and reuse
                // evaluation.
                dispatcher.owner.onLegacyFormatChanged();
                dispatcher.owner.onInputFormatChanged((LoadInfo) this.second, (ReuseEvaluation) this.third);
                return;
            case 2:
                androidx.media3.exoplayer.rtsp.b_2 rtspCallback = (androidx.media3.exoplayer.rtsp.b_2) this.first;
                String str = (String) this.second;
                androidx.media3.exoplayer.rtsp.a_2 track = (androidx.media3.exoplayer.rtsp.a_2) this.third;
                androidx.media3.exoplayer.rtsp.f_2.d_2 session = (androidx.media3.exoplayer.rtsp.f_2.d_2) ((ListenerHolder) rtspCallback.c).listener;
                // The string is stored on the session even when the track has no transport.
                session.c = str;
                androidx.media3.exoplayer.rtsp.g.a_2 transport = track.i();
                // Only a track with a transport is registered under its channel and sets K. i()
                // runs either way.
                if (transport != null) {
                    androidx.media3.exoplayer.rtsp.d_2 client = session.this$0.d;
                    int channel = track.a();
                    client.j.c.put(channel, transport);
                    session.this$0.K = true;
                }
                session.this$0.i();
                return;
            case 3:
                mediasource.PlaybackRequest.PlaybackRequestKey key = (mediasource.PlaybackRequest.PlaybackRequestKey) this.first;
                mediasource.PlaybackRequest request = (mediasource.PlaybackRequest) this.second;
                mediasource.MediaResponse mediaResponse = (mediasource.MediaResponse) this.third;
                // Takes index and chunk key from the key object rather than from a Pair.
                request.onDiscarded(key.index, key.chunkKey, mediaResponse);
                return;
            case 4:
                sqlquery.InterceptedDatabase database = (sqlquery.InterceptedDatabase) this.first;
                sqlite.SqlQuery query = (sqlite.SqlQuery) this.second;
                sqlquery.InterceptorProgram program = (sqlquery.InterceptorProgram) this.third;
                LoginCallback.checkNotNull(database, "this$0");
                LoginCallback.checkNotNull(query, "$query");
                LoginCallback.checkNotNull(program, "$queryInterceptorProgram");
                // The query is prepared before the callback fires.
                query.prepare();
                database.queryCallback.onQuery();
                return;
            default:
                // Every type above 4 lands here and shows a dialog built from the two strings.
                SettingCustomActivity settingCustomActivity = (SettingCustomActivity) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                int excludeView2 = SettingCustomActivity.state;
                settingCustomActivity.getClass();
                dialog.DialogBuilder dialogBuilder = new dialog.DialogBuilder(settingCustomActivity, 0);
                dialogBuilder.setTitle("天气查询失败");
                String sb = android.support.v4.media.a_2.x("查询", str2, "天气失败：\n\n", str3);
                dialogBuilder.params.message = sb;
                dialogBuilder.addConfirm();
                dialogBuilder.show();
                return;
        }
    }
}
