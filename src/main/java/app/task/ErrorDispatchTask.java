/*
 * Delivers a load failure to one of two receivers, chosen by kind, on whatever thread runs it.
 * Both paths forward the same request item, response, IOException and retry flag to a
 * dispatchLoadError call. They differ in where the integer index and chunk key come from. Kind 0
 * takes them from a Pair and dispatches through the callback's outer holder. Any other kind takes
 * them from a PlaybackRequestKey and dispatches on the PlaybackRequest itself.
 */
package app.task;

import android.util.Pair;

import java.io.IOException;

import source.ChunkSource;
import source.MediaItem;
import source.MediaResponse;
import source.PlaybackRequest;

public final class ErrorDispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final MediaItem request;
    public final MediaResponse response;
    public final IOException error;
    public final boolean retry;

    public ErrorDispatchTask(Object first, Object second, MediaItem request, MediaResponse response, IOException error, boolean retry, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.request = request;
        this.response = response;
        this.error = error;
        this.retry = retry;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Here second must be a Pair whose first is an Integer index and whose second is a
                // ChunkSource.ChunkKey, matching the casts below.
                MediaLoader.LoadCallback loadCallback = (MediaLoader.LoadCallback) first;
                Pair mapKey = (Pair) second;
                MediaItem loadRecord = request;
                MediaResponse loadData = response;
                IOException loadResult = error;
                boolean loadRetry = retry;
                loadCallback.outer.h.dispatchLoadError((Integer) mapKey.first, (ChunkSource.ChunkKey) mapKey.second, loadRecord, loadData, loadResult, loadRetry);
                return;
            default:
                // For every kind except 0, first is the key that supplies index and chunkKey, and
                // second is the request that receives the error.
                PlaybackRequest.PlaybackRequestKey playbackKey = (PlaybackRequest.PlaybackRequestKey) first;
                PlaybackRequest playbackRequest = (PlaybackRequest) second;
                MediaItem playbackRecord = request;
                MediaResponse playbackData = response;
                IOException playbackError = error;
                boolean playbackRetry = retry;
                playbackRequest.dispatchLoadError(playbackKey.index, playbackKey.chunkKey, playbackRecord, playbackData, playbackError, playbackRetry);
                return;
        }
    }
}
