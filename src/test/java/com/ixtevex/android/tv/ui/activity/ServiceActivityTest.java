package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        assertNotNull(activity.binding.qrImage.getDrawable());
    }
}
