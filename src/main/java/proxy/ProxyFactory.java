package proxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

// Proxy choice for the downloader: the local HTTP proxy on the given port, or none for port 0.
public final class ProxyFactory {
    public static ProxySelector create(int port) {
        // Unresolved: no lookup is done for the address. A port of 0 or below means a direct
        // connection; above 65535 throws IllegalArgumentException.
        Proxy proxy = port > 0 ? new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", port)) : Proxy.NO_PROXY;
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI goes through the same proxy.
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }
}
