/*
 * Exercises PushActivity, which is opened with a "tab" extra and shows a QR code and info text for
 * the local Server address of that tab. The tests decode the rendered QR bitmap with ZXing and
 * compare it with Server.Holder.INSTANCE.getUrl(tab), and they check that clicking the code starts
 * an ACTION_VIEW intent. They also check that a link taken from the clipboard, or posted through
 * the server's own form, starts VideoActivity with only that link as its "url" extra. An empty
 * clipboard starts nothing.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.net.TextDownloader;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
    /**
     * Runs the full lifecycle with the tab in the intent, so the tab passed here decides which
     * server URL each test expects.
     */
    private PushActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("tab", tab);
        return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
    }

    @Test
    public void qrCodeAndInfoShowTheTabsAddress() throws Exception {
        PushActivity activity = open(3);
        // Reading the image's pixels into an RGBLuminanceSource lets the ZXing reader decode the
        // real image, so the test checks the encoded text and not just that an image exists; the
        // cast needs the view to hold a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals(Server.Holder.INSTANCE.getUrl(3), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        // The info text only has to contain the address from getAddress(false), not equal it.
        assertTrue(activity.binding.infoText.getText().toString().contains(Server.Holder.INSTANCE.getAddress(false)));
    }

    @Test
    public void clickingTheCodeOpensTheAddress() {
        PushActivity activity = open(1);
        activity.binding.qrImage.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Server.Holder.INSTANCE.getUrl(1), started.getDataString());
    }

    @Test
    public void pushPlaysTheLinkOnTheClipboard() {
        PushActivity activity = open(2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Watch this: https://video.example/ep1.m3u8 tonight"));
        activity.binding.actionButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://video.example/ep1.m3u8", started.getStringExtra("url"));
    }

    // The page that the code opens has a field for a link; a link sent from it plays on the TV.
    @Test
    public void aLinkSentFromTheServersPageOpensTheVideoScreen() throws Exception {
        PushActivity activity = open(2);
        // Downloads the page the server serves for tab 2, using getAddress(true) as the base.
        String page = TextDownloader.download(Server.Holder.INSTANCE.getAddress(true) + "?tab=2");
        // Group 1 captures the form's action path without its leading slash and group 2 the name
        // of the first input, so the post follows whatever the page declares; for example
        // action="/x"><input name="y" gives "x" and "y".
        Matcher form = Pattern.compile("action=\"/([^\"]*)\"><input name=\"([^\"]*)\"").matcher(page);
        assertTrue(form.find());
        Request post = new Request.Builder().url(Server.Holder.INSTANCE.getAddress(form.group(1)))
                .post(new FormBody.Builder().add(form.group(2), "Watch https://video.example/ep2.m3u8").build()).build();
        try (Response response = TextDownloader.newCall(post).execute()) {
            assertTrue(response.isSuccessful());
        }
        // Runs the tasks queued on the main looper, so any work the post scheduled there, such as
        // starting the activity, is done before the check.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://video.example/ep2.m3u8", started.getStringExtra("url"));
    }

    @Test
    public void emptyClipboardPushesNothing() {
        PushActivity activity = open(2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        activity.binding.actionButton.performClick();
        // A clip holding an empty string must start no activity at all, not even VideoActivity
        // with an empty url.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
