/*
 * Forwards a chunk event that has no media item to the playback request behind the callback. Type
 * 0 asks it to prepare a load, and any other value reports the chunk as discarded. The pair
 * supplies the chunk index and key.
 */
package app.task;

import android.util.Pair;

public final class PairSetDispatchTask implements Runnable {
    public final int type;
    public final MediaLoader.LoadCallback owner;
    public final Pair pair;
    public final mediasource.MediaResponse callback;

    public PairSetDispatchTask(MediaLoader.LoadCallback loadCallback, Pair pair, mediasource.MediaResponse mediaResponse, int reordered) {
        this.type = reordered;
        this.owner = loadCallback;
        this.pair = pair;
        this.callback = mediaResponse;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediaLoader.LoadCallback loadCallback = this.owner;
                Pair pair = this.pair;
                mediasource.MediaResponse mediaResponse = this.callback;
                mediasource.PlaybackRequest mediacontroller = loadCallback.outer.request;
                // Unboxing with intValue throws NullPointerException when pair.first is null.
                int intValue = ((Integer) pair.first).intValue();
                mediasource.ChunkSource.ChunkKey chunkSource = (mediasource.ChunkSource.ChunkKey) pair.second;
                // getClass() makes a null chunk key fail here, before prepareLoad sees it.
                chunkSource.getClass();
                mediacontroller.prepareLoad(intValue, chunkSource, mediaResponse);
                return;
            default:
                MediaLoader.LoadCallback loadCallback2 = this.owner;
                Pair pair2 = this.pair;
                mediasource.MediaResponse mediaResponse2 = this.callback;
                // The discard path unboxes the index the same way but makes no separate null check
                // on the key.
                loadCallback2.outer.request.onDiscarded(((Integer) pair2.first).intValue(), (mediasource.ChunkSource.ChunkKey) pair2.second, mediaResponse2);
                return;
        }
    }
}
