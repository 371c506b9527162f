package com.ixtevex.android.tv.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import androidx.media3.common.Player;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import app.ui.player.Players;
import org.robolectric.shadows.ShadowLooper;

// Test media: a one-second silent WAV file, and running a player until it has read its media.
final class Media {
    static String wav(File file) throws IOException {
        // 8000 samples of 16-bit mono at 8000 Hz is one second: 16000 data bytes after the 44-byte
        // header, RIFF size 36 + 16000, byte rate 16000, block align 2.
        int samples = 8000;
        // A fresh buffer is all zeros, so every sample is silence.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.toURI().toString();
    }

    // Runs the player's and the main thread's loopers until the player is ready or has ended.
    static int play(Players player) throws InterruptedException {
        // At most 100 rounds of idling plus a 20 ms sleep, so the state returned can still be
        // below ready.
        for (int i = 0; i < 100 && player.exo.getPlaybackState() < Player.STATE_READY; i++) {
            shadowOf(player.exo.getPlaybackLooper()).idle();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return player.exo.getPlaybackState();
    }
}
