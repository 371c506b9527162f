/*
 * Turns one AIT section held in a ByteBuffer into Metadata, with one AitEntry for each application
 * whose descriptors give both a base URL and a URL path. It checks the table id byte, then walks
 * the section with a BitReader, skipping fixed header fields and the common descriptor loop before
 * looping over applications and their descriptors. Byte end positions are worked out before each
 * nested loop, and the reader jumps to them afterwards. It returns null when the id does not match
 * or no application is complete.
 */
package app.ait;

import androidx.leanback.widget.d_2;

import bits.BitReader;

import input.InputBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import media.Metadata;

import text.Charsets;

/**
 * Parser for Application Information Table (AIT) sections.
 */
public final class AitSectionParser extends d_2 {

    @Override
    public Metadata g(InputBuffer sectionHeader, ByteBuffer sectionData) {
        if (sectionData.get() != 0x74) {
            // Not an AIT section
            return null;
        }
        // The reader starts at the array's first byte, not at the buffer position that get() moved
        // past, so the table id byte is counted again in the bits skipped next.
        BitReader data = new BitReader(sectionData.array(), sectionData.limit());
        data.skipBits(12);
        // Section length counts the bytes after its own field, so adding the position after 24
        // read bits gives the end; for a length of 100, end is 103, and then 99 after dropping the
        // trailing four bytes.
        int endOfSection = data.readBits(12) + data.getBytePosition();
        endOfSection -= 4; // Excludes the last 4 bytes of the section.
        // These 44 bits, and the 16 skipped after the common descriptors, are fixed header fields
        // this parser ignores; the application loop is bounded by the section end rather than by a
        // loop length.
        data.skipBits(44);
        int commonDescriptorsLength = data.readBits(12);
        data.skipBytes(commonDescriptorsLength);
        data.skipBits(16);

        List<AitEntry> aitEntries = new ArrayList<>();
        while (data.getBytePosition() < endOfSection) {
            // The 48 skipped bits come before an 8-bit field whose value becomes the AitEntry
            // control code.
            data.skipBits(48);
            int applicationId = data.readBits(8);
            data.skipBits(4);
            int applicationDescriptorsLength = data.readBits(12);
            int endOfAppDescriptors = data.getBytePosition() + applicationDescriptorsLength;
            // Both parts are reset for each application, so a URL is never built from descriptors
            // of two different applications.
            String baseUrl = null;
            String urlPath = null;
            while (data.getBytePosition() < endOfAppDescriptors) {
                int descriptorTag = data.readBits(8);
                int descriptorLength = data.readBits(8);
                int endOfDescriptor = data.getBytePosition() + descriptorLength;
                if (descriptorTag == 0x02) {
                    int transportProtocolLabel = data.readBits(16);
                    data.skipBits(8);
                    // URL bytes are read only when the first 16-bit field of a tag 0x02 descriptor
                    // equals 3. Otherwise the rest of the descriptor is passed over by the jump
                    // below.
                    if (transportProtocolLabel == 0x03) {
                        // Each pass replaces baseUrl, so when a descriptor lists several URLs only
                        // the last one is kept; its extensions are skipped by their length bytes.
                        while (data.getBytePosition() < endOfDescriptor) {
                            int baseURLBytesLength = data.readBits(8);
                            byte[] baseUrlBytes = new byte[baseURLBytesLength];
                            data.readBytes(baseUrlBytes, baseURLBytesLength);
                            baseUrl = new String(baseUrlBytes, Charsets.DEFAULT);
                            int numURLExtensions = data.readBits(8);
                            for (int i = 0; i < numURLExtensions; i++) {
                                int urlExtensionBytesLength = data.readBits(8);
                                data.skipBytes(urlExtensionBytesLength);
                            }
                        }
                    }
                } else if (descriptorTag == 0x15) {
                    byte[] urlPathBytes = new byte[descriptorLength];
                    data.readBytes(urlPathBytes, descriptorLength);
                    urlPath = new String(urlPathBytes, Charsets.DEFAULT);
                }
                // Jumping to the computed end, whatever was read, keeps the next tag aligned for
                // unknown tags and partly read descriptors.
                data.setPosition(endOfDescriptor * 8);
            }
            data.setPosition(endOfAppDescriptors * 8);
            // An application lacking either descriptor is dropped, and the reader has already
            // moved to the next application.
            if (baseUrl != null && urlPath != null) {
                String url = android.support.v4.media.a_2.v(baseUrl, urlPath);
                aitEntries.add(new AitEntry(applicationId, url));
            }
        }
        return aitEntries.isEmpty() ? null : new Metadata(aitEntries);
    }
}
