/*
 * Robolectric tests for the full-screen image screen, driven only by the "image_url" extra. The
 * first test serves a 3x2 PNG from a local HTTP server on a free port. It polls the main looper
 * until the image view holds a drawable, checks its width, then checks that a tap finishes the
 * screen. The second test passes an empty extra and checks that the image stays blank and that
 * Back finishes the screen.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;

import com.mianmiTV.yi.R;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {
    /**
     * Runs the activity through setup (create, start, resume), so whatever loading it starts on
     * create has already begun when it is returned.
     */
    private static ImageViewActivity open(String url) {
        Intent intent = new Intent().putExtra("image_url", url);
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndClosesOnTap() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3x2 image: its width of 3 differs from its height, so the width assertion below shows
        // the decoded bitmap's size rather than its other side.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 makes the system pick a free port, which is read back with getAddress().getPort()
        // to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            // The exact byte count is sent as the content length before the body, and closing the
            // exchange ends the response.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            ImageViewActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            // Up to 50 rounds of 100 ms real sleep, giving the download time, then 100 ms of
            // main-looper tasks so the posted result reaches the view. That is about 5 s in all;
            // if nothing arrives, the cast below yields null and getBitmap throws.
            for (int i = 0; i < 50 && activity.fullscreenImage.getDrawable() == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(3, ((BitmapDrawable) activity.fullscreenImage.getDrawable()).getBitmap().getWidth());
            activity.findViewById(android.R.id.content).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Stops without delay, in finally, so a failed assertion still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void emptyExtraLeavesItBlankAndBackCloses() {
        ImageViewActivity activity = open("");
        // A full second of main-looper time lets any posted load run, so the null drawable below
        // is not just early.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(((android.widget.ImageView) activity.findViewById(R.id.fullscreen_image)).getDrawable());
        // Back is delivered straight to onKeyDown, not through dispatchKeyEvent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
