/*
 * Adapts a java.net.Socket to the stream-based endpoint. The superclass reads and writes through
 * the socket's own streams, while this class answers address, timeout, open and shutdown queries
 * from the socket itself. A plain socket is half-closed one direction at a time, and the whole
 * socket is closed once both directions are down. An SSLSocket refuses half-close, so for it the
 * shutdown calls and queries fall back to the superclass flags.
 */
package app.transport;

import app.logging.Log;
import app.logging.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocket;

public class SocketConnection extends StreamConnection
{
    public static final Logger log;

    public final Socket socket;
    public final InetSocketAddress localAddress;
    public final InetSocketAddress remoteAddress;


    /**
     * The streams are fetched before any field is set because super must come first, and an
     * unconnected socket throws IOException here. Either address may be null on an unbound or
     * unconnected socket, and the getters check for that.
     */
    public SocketConnection(Socket socket) throws IOException
    {
        super(socket.getInputStream(), socket.getOutputStream());
        this.socket = socket;
        this.localAddress = (InetSocketAddress)socket.getLocalSocketAddress();
        this.remoteAddress = (InetSocketAddress)socket.getRemoteSocketAddress();
        this.soTimeout = this.socket.getSoTimeout();
    }

    @Override
    public final void setSoTimeout(int soTimeout) throws SocketException
    {
        // The socket is called only when the value changes, and any value at or below zero becomes
        // 0, which a Java socket treats as no timeout. The raw value is still stored: after
        // setSoTimeout(-5) the socket holds 0 and getSoTimeout returns -5.
        if (soTimeout != this.soTimeout)
            this.socket.setSoTimeout((soTimeout <= 0)?0:soTimeout);
        this.soTimeout = soTimeout;
    }

    @Override
    public final boolean isOutputShutdown()
    {
        // A closed socket counts as shut down, and for an SSLSocket only the superclass flag is
        // read.
        return !(this.socket instanceof SSLSocket) ?
                this.socket.isClosed() || this.socket.isOutputShutdown(): super.isOutputShutdown();
    }

    @Override
    public final boolean isInputShutdown()
    {
        return !(this.socket instanceof SSLSocket)?
                this.socket.isClosed() || this.socket.isInputShutdown(): super.isInputShutdown();
    }

    public SocketConnection(Socket socket, int i) throws IOException
    {
        super(socket.getInputStream(), socket.getOutputStream());
        this.socket = socket;
        this.localAddress = (InetSocketAddress)socket.getLocalSocketAddress();
        this.remoteAddress = (InetSocketAddress)socket.getRemoteSocketAddress();
        // Applies i rather than reading it, so i of 0 or less sets the socket to 0 while i is
        // stored as given.
        socket.setSoTimeout((i <= 0)?0:i);
        this.soTimeout = i;
    }

    @Override
    public final int getLocalPort()
    {
        // -1 marks an unbound socket, unlike the superclass default of 0.
        if (this.localAddress == null)
            return -1;
        return this.localAddress.getPort();
    }

    @Override
    public final Object getSocket()
    {
        return this.socket;
    }

    @Override
    public void close()
    {
        try
        {
            this.socket.close();
            // Clearing the streams makes the superclass part of isOpen report false. If close
            // throws, they stay set.
            this.inputStream = null;
            this.outputStream =null;
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getLocalHostAddress()
    {
        if (this.localAddress == null ||
                this.localAddress.getAddress() == null || this.localAddress.getAddress().isAnyLocalAddress())
            return "0.0.0.0";
        return this.localAddress.getAddress().getHostAddress();
    }

    @Override
    public final void shutdownInput()
    {
        try {
            if (this.socket instanceof SSLSocket)
            {
                super.shutdownInput();
                return;
            }
            if (!this.socket.isClosed()) {
                if (!this.socket.isInputShutdown())
                {
                    this.socket.shutdownInput();
                }
                // Once both directions are down the socket is closed outright, and shutdownOutput
                // makes the mirror check.
                if (this.socket.isOutputShutdown())
                {
                    this.socket.close();
                }
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getLocalHostName()
    {
        if (this.localAddress == null ||
                this.localAddress.getAddress() == null ||
                this.localAddress.getAddress().isAnyLocalAddress())
            return "0.0.0.0";
        // getCanonicalHostName may do a reverse lookup and so can block.
        return this.localAddress.getAddress().getCanonicalHostName();
    }

    @Override
    public final boolean isOpen()
    {
        return super.isOpen() &&
                this.socket != null &&
                !this.socket.isClosed();
    }

    @Override
    public final String getRemoteHostAddress()
    {
        if (this.remoteAddress == null)
            return null;
        InetAddress inetaddress = this.remoteAddress.getAddress();
        return inetaddress == null ? null : inetaddress.getHostAddress();
    }

    @Override
    public final void shutdownOutput()
    {
        try
        {
            if (this.socket instanceof SSLSocket)
            {
                super.shutdownOutput();
                return;
            }
            if (!this.socket.isClosed())
            {
                if (!this.socket.isOutputShutdown())
                {
                    this.socket.shutdownOutput();
                }
                if (this.socket.isInputShutdown())
                {
                    this.socket.close();
                }
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString()
    {
        return this.localAddress + " <--> " + this.remoteAddress;
    }

    @Override
    public final void closeInputStream() throws IOException
    {
        try
        {
            // shutdownInput throws IOException without declaring it; this lets the catch below compile
            if (false)
                throw (IOException) null;
            // readBuffer reaches this on a read timeout. If shutting input down raises an
            // IOException, it is logged as ignored and the whole socket is closed.
            if (!isInputShutdown())
                shutdownInput();
        }
        catch(IOException e)
        {
            log.ignore(e);
            this.socket.close();
        }
    }

    static
    {
        log = Log.getLogger(SocketConnection.class.getName());
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked, so the original throwable leaves unchanged. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
