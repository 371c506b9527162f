/*
 * Static helpers that rebuild strings by XOR. decodeChars applies one int key to a slice of a
 * short array. decode reads hex text into bytes and XORs them with a repeating key string built
 * inside the method. getKey combines a constant with a field of an imported class.
 */
package app.listener;

import java.io.ByteArrayOutputStream;

import org.fourthline.cling.controlpoint.event._u6dfu6e7u6dfu6e2u6e0;

public class HexXorDecoderAlt {
    public static int offset = 593;

    public static String decodeChars(short[] buffer, int offset, int length, int key) {
        char[] result = new char[length];
        // Each char is buffer[offset + i] XOR key; for example, 0x41 with key 1 gives 0x40.
        // Reading past the array end throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) result[i] = (char)(buffer[offset + i] ^ key);
        return new String(result);
    }

    public static int getKey() {
        return 0x2A5 ^ _u6dfu6e7u6dfu6e2u6e0._۟ۤ۠۟;
    }

    public static String decode(String input) {
        String hexSource = "";
        String rotorKeys = "";

        for (int i = 0; i < 15; i++) {
            // hexSource collects Integer.toHexString of 0 through 14 in order, so a character's
            // index in it is its nibble value.
            hexSource = hexSource + Integer.toHexString(i);
            int rnd = (int) (Math.random() * 10);
            rotorKeys = rotorKeys + (i ^ rnd);
        }

        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream(input.length() / 2);
        // negative indexes: any non-empty input throws here
        while (input.length() > 0) {
            bufferStream.write((hexSource.indexOf(input.charAt(-2)) << 4) | hexSource.indexOf(input.charAt(-1)));
        }

        byte[] decryptedBytes = bufferStream.toByteArray();
        int dataLen = decryptedBytes.length;
        int keyLen = rotorKeys.length();

        for (int i = 0; i < dataLen; i++) {
            // Byte i is XORed with the key character at i modulo the key length; with a key of
            // length 15, byte 15 reuses the first key character.
            decryptedBytes[i] = (byte)(decryptedBytes[i] ^ rotorKeys.charAt(i % keyLen));
        }

        return new String(decryptedBytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
