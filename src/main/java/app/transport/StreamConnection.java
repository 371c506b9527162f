/*
 * Implements the endpoint over a blocking InputStream and OutputStream pair, moving data between
 * Buffer objects and those streams. Each direction's shutdown is kept in a flag, and a stream is
 * closed only when its own direction is shut after the other one was flagged. A null inputStream
 * means closed: close clears both streams, and isOpen checks only inputStream. Readiness is never
 * checked, so waitForRead and waitForWrite always return true.
 */
package app.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import app.io.Buffer;
import app.io.Endpoint;

public class StreamConnection implements Endpoint
{
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Stored and returned only. Nothing here applies it to the streams.
     */
    public int soTimeout;
    public boolean outputShutdown;
    public boolean inputShutdown;

    public StreamConnection(InputStream inputStream, OutputStream outputStream)
    {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    @Override
    public int getLocalPort()
    {
        return 0;
    }

    @Override
    public Object getSocket()
    {
        return null;
    }

    @Override
    public void close()
    {
        try
        {
            // Input is closed first, so if that throws, the output stream is neither closed nor
            // cleared.
            if (this.inputStream != null)
                this.inputStream.close();
            this.inputStream = null;
            if (this.outputStream != null)
                this.outputStream.close();
            this.outputStream = null;
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getLocalHostAddress()
    {
        return null;
    }

    @Override
    public final int getSoTimeout()
    {
        return this.soTimeout;
    }

    @Override
    public final void flush() throws IOException
    {
        if (this.outputStream != null)
            this.outputStream.flush();
    }

    @Override
    public void setSoTimeout(int timeout) throws SocketException
    {
        this.soTimeout = timeout;
    }

    @Override
    public void shutdownInput()
    {
        try
        {
            this.inputShutdown = true;
            // Only the input stream is closed, and only when output was flagged first. If input is
            // shut before output, shutdownOutput closes just the output stream and the input
            // stream stays open.
            if (this.outputShutdown &&
                    this.inputStream != null)
                this.inputStream.close();
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getLocalHostName()
    {
        return null;
    }

    @Override
    public boolean isOpen()
    {
        return this.inputStream != null;
    }

    @Override
    public String getRemoteHostAddress()
    {
        return null;
    }

    @Override
    public final boolean waitForRead(long timeout)
    {
        return true;
    }

    @Override
    public final boolean isSelectable()
    {
        return true;
    }

    @Override
    final public int writeBuffers(Buffer header, Buffer buffer)
    {
        // The header goes first, and a short or failed header write returns at once, so the body
        // is never sent ahead of it. Example: a 10-byte header written in full gives flushed 10,
        // and if the body write then returns -1 the result is still 10.
        int flushed = 0;
        int length;
        if (header != null &&
                (length = header.length()) > 0)
        {
            flushed = this.writeBuffer(header);
            if (flushed < length)
                return flushed;
        }
        if (buffer != null && buffer.length() > 0)
        {
            int c = this.writeBuffer(buffer);
            if (c < 0)
                return (flushed <= 0) ? c : flushed;
            flushed += c;
        }
        return flushed;
    }

    @Override
    public boolean isOutputShutdown()
    {
        return this.outputShutdown;
    }

    @Override
    public boolean isInputShutdown()
    {
        return this.inputShutdown;
    }

    @Override
    public void shutdownOutput()
    {
        try
        {
            this.outputShutdown = true;
            if (this.inputShutdown &&
                    this.outputStream != null)
            {
                this.outputStream.close();
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean waitForWrite(long timeout)
    {
        return true;
    }

    @Override
    public final int writeBuffer(Buffer buffer)
    {
        // -1 signals that output is shut and 0 that there is no stream. Otherwise the whole buffer
        // goes out in one blocking write, and its length is returned.
        if (this.outputShutdown)
            return -1;
        if (this.outputStream == null)
            return 0;
        int len = buffer.length();
        if (len > 0)
            buffer.writeTo(this.outputStream);
        // A mutable buffer is emptied after the write, even when it held nothing.
        if (!buffer.isImmutable())
            buffer.clear();
        return len;
    }

    @Override
    public int readBuffer(Buffer buffer)
    {
        try
        {
            if (this.inputShutdown)
                return -1;
            if (this.inputStream == null)
                return 0;

            int space = buffer.space();
            // With no room left, an empty buffer can never progress and fails with "FULL". A
            // buffer that holds content returns 0, so the caller can drain it first.
            if (space <= 0)
            {
                if (!buffer.hasContent())
                    throw new IOException("FULL");
                return 0;
            }
            try
            {
                int len = buffer.readFrom(this.inputStream, space);
                // A negative count means end of stream, and it sets the input flag so later calls
                // return -1 at once.
                if (len < 0)
                    this.shutdownInput();
                return len;
            }
            catch(SocketTimeoutException e)
            {
                // A timeout is handled like end of stream. SocketConnection overrides
                // closeInputStream to shut input down on the socket.
                this.closeInputStream();
                return -1;
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public void closeInputStream() throws IOException
    {
        // Closes the stream but leaves inputStream set and inputShutdown unchanged.
        if (this.inputStream != null)
            this.inputStream.close();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
