/*
 * Delivers a chunk load outcome to the playback request reached through the callback's outer
 * object. The pair carries an Integer and a ChunkKey that are unpacked per call. Type 0 reports
 * success and every other value reports failure, each passing the media item and response along.
 */
package app.task;

import android.util.Pair;

public final class PairDispatchTask implements Runnable {
    public final int type;
    public final MediaLoader.LoadCallback owner;
    public final Pair pair;
    public final mediasource.MediaItem result;
    public final mediasource.MediaResponse callback;

    /**
     * Parameters arrive as owner, pair, item, response, kind.
     */
    public PairDispatchTask(MediaLoader.LoadCallback loadCallback, Pair pair, mediasource.MediaItem mediaItem, mediasource.MediaResponse mediaResponse, int reordered) {
        this.type = reordered;
        this.owner = loadCallback;
        this.pair = pair;
        this.result = mediaItem;
        this.callback = mediaResponse;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediaLoader.LoadCallback loadCallback = this.owner;
                Pair pair = this.pair;
                mediasource.MediaItem mediaItem = this.result;
                mediasource.MediaResponse mediaResponse = this.callback;
                // pair.first must be an Integer and pair.second a ChunkKey; other contents fail
                // here with ClassCastException.
                loadCallback.outer.request.onLoadSuccess((Integer) pair.first, (mediasource.ChunkSource.ChunkKey) pair.second, mediaItem, mediaResponse);
                return;
            // Any nonzero type is treated as a failure, with no separate check.
            default:
                MediaLoader.LoadCallback loadCallback2 = this.owner;
                Pair pair2 = this.pair;
                mediasource.MediaItem mediaItem2 = this.result;
                mediasource.MediaResponse mediaResponse2 = this.callback;
                loadCallback2.outer.request.onLoadFailure((Integer) pair2.first, (mediasource.ChunkSource.ChunkKey) pair2.second, mediaItem2, mediaResponse2);
                return;
        }
    }
}
