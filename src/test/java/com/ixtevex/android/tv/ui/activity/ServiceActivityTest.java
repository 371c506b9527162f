/*
 * Tests ServiceActivity, which shows the local Server address in its info text next to a QR image.
 * Clicking the image opens getUrl(2) with ACTION_VIEW, and the action button starts an activity
 * whose "url" extra is the link taken from the clipboard.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {
    @Test
    public void showsThePageAddressAndItsCode() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        assertTrue(activity.binding.infoText.getText().toString().contains(Server.Holder.INSTANCE.getAddress(false)));
        // Only checks that an image is present, not what it encodes.
        assertNotNull(activity.binding.qrImage.getDrawable());
    }

    @Test
    public void codeOpensThePageAndButtonPlaysTheClipboardLink() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        activity.binding.qrImage.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Server.Holder.INSTANCE.getUrl(2), page.getDataString());
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "magnet:?xt=urn:btih:abc share"));
        // The trailing word is dropped, so a magnet link is extracted from clip text just as an
        // http link is.
        activity.binding.actionButton.performClick();
        assertEquals("magnet:?xt=urn:btih:abc", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
