package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.net.TextDownloader;
import app.util3.QrCodeUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    @Test
    public void qrCodeCarriesTheServedAddress() throws Exception {
        Server server = Server.Holder.INSTANCE;
        String url = server.getUrl(2);
        assertTrue(url.endsWith(":" + server.start() + "/?tab=2"));
        assertTrue(TextDownloader.download(server.getAddress(true) + "?tab=2").contains("tab 2"));

        Bitmap qr = QrCodeUtils.createQrCode(url, 250, 1);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
