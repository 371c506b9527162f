/*
 * Wraps one image extractor chosen at construction and exposes it through the Extractor interface:
 * the flags constructor builds a JPEG extractor (kind 1), and the no-argument constructor builds a
 * BMP signature extractor (kind 0). Each interface method switches on kind and forwards its
 * arguments to the delegate unchanged. The two kinds differ only in release, which forwards just
 * for the JPEG kind.
 */
package app.image;

import java.io.IOException;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.SignatureExtractor;
import jpeg.JpegStreamExtractor;

public final class ImageFormatExtractor implements Extractor {
    /**
     * Fixed by whichever constructor ran: 1 selects the JPEG path and 0 the BMP path, and every
     * method switches on it.
     */
    public final int kind;
    public final Extractor delegate;

    public ImageFormatExtractor(int flags) {
        this.kind = 1;
        // Bit 0 of flags picks the extractor. For example, flags 3 gives a SignatureExtractor that
        // matches the two-byte start marker 0xffd8 as "image/jpeg", while flags 2 gives a
        // JpegStreamExtractor.
        this.delegate = (flags & 1) != 0 ? new SignatureExtractor(0xffd8, 2, "image/jpeg") : new JpegStreamExtractor();
    }

    public ImageFormatExtractor() {
        this.kind = 0;
        // The BMP path always holds a SignatureExtractor keyed on the two bytes 0x424d, which is
        // why seek and read can cast delegate to that class.
        this.delegate = new SignatureExtractor(0x424d, 2, "image/bmp");
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        switch (kind) {
            case 1:
                return delegate.sniff(input);
            default:
                boolean bmp = (boolean) delegate.sniff(input);
                return bmp;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        switch (kind) {
            case 1:
                delegate.init(output);
                break;
            default:
                ((Extractor) delegate).init(output);
                break;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        switch (kind) {
            case 1:
                delegate.seek(position, timeUs);
                break;
            default:
                SignatureExtractor bmp = (SignatureExtractor) delegate;
                bmp.seek(position, timeUs);
                break;
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        switch (kind) {
            case 1:
                return delegate.read(input, seekPosition);
        }
        SignatureExtractor bmp = (SignatureExtractor) delegate;
        int bmpResult = bmp.read(input, seekPosition);
        return bmpResult;
    }

    @Override
    public void release() {
        // A kind-0 instance returns without calling release on its delegate; only kind 1 forwards
        // the call.
        switch (kind) {
            default:
                return;
            case 1:
                delegate.release();
                return;
        }
    }

    @Override

    public Extractor getUnderlyingImplementation() {
        // Both branches return this wrapper, never the delegate.
        switch (kind) {
            default:
                return this;
            case 1:
                return this;
        }
    }
}
