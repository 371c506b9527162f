/*
 * Static helpers that turn encoded data into strings. decodeChars XORs a slice of a short array
 * with an int key. decode reads pairs of hex digits into bytes and XORs a leading run of them with
 * digits drawn at random. key and hash return an XOR of a constant with another class's field, and
 * an object's hash code.
 */
package app.util;

import com.google.zxing.aztec.encoder._u6dfu6e4u6e5u6e3u6e0;

public class StringDecoder {
    public static int seed = -316;

    // XORs each char of the slice with the key.
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        
        // Reads chars[offset] through chars[offset + length - 1]. Each XOR result is cut to 16
        // bits by the char cast, so 0x41 with key 1 gives 0x40.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) ((int) chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int key() {
        return 0xfffffcda ^ _u6dfu6e4u6e5u6e3u6e0._۟ۤۤۡۨ;
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }

    // Decodes hex text, then XORs a leading run of the bytes with a random digit key.
    public static String decode(String hexData) {
        int pos = 0;
        String hex = "";
        String key = "";
        // hex gathers Integer.toHexString of 0 through 14, so indexOf gives each lowercase digit
        // its value. key appends i XOR a random 0 to 9 for each i, so its text and length change
        // between calls.
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
        }

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(hexData.length() / 2);
        // Two chars make one byte, high nibble first, so "4a" becomes 0x4a. Input of odd length
        // makes charAt(i + 1) throw StringIndexOutOfBoundsException.
        for (int i = 0; i < hexData.length(); i += 2) {
            int high = hex.indexOf(hexData.charAt(i));
            int low = hex.indexOf(hexData.charAt(i + 1));
            out.write((high << 4) | low);
        }
        byte[] bytes = out.toByteArray();

        String control = "a";
        while (control.length() > 0) {
            control = "";
            if (control.isEmpty()) {
                control = "a";
            }
        }

        int len = control.length();
        int klen = key.length();
        // Each byte is XORed with the char code of a key character, so '7' contributes 55, and i %
        // klen cycles through the key.
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % klen));
        }

        for (; pos < bytes.length; pos = "".length() + 1) {}

        // The bytes are turned into text with the platform's default charset.
        return new String(bytes);
    }

    }
