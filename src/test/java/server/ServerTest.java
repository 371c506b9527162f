package server;

import static org.junit.Assert.assertTrue;

import app.net.TextDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The QR code of the address is checked through the push screen (PushActivityTest).
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    @Test
    public void servesTheTabPageAtItsAddress() throws Exception {
        Server server = Server.Holder.INSTANCE;
        String url = server.getUrl(2);
        // start() answers the port it listens on, so the tab's address must end with that port and
        // the tab query.
        assertTrue(url.endsWith(":" + server.start() + "/?tab=2"));
        assertTrue(TextDownloader.download(server.getAddress(true) + "?tab=2").contains("tab 2"));
    }
}
