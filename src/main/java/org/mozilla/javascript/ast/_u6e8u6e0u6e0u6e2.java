package org.mozilla.javascript.ast;

import java.io.ByteArrayOutputStream;

import core.DecoderHolderD;

public class _u6e8u6e0u6e0u6e2 {

    public static int _۟۟ۥۨۤ = -928;

    public static int _۟ۢۢۢ۟() {
        // The value is read from DecoderHolderD.value at each call. XOR with the same constant
        // recovers it.
        return 0xfffffcc9 ^ DecoderHolderD.value;
    }

    public static int ۥۣۧۤ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _ۣ۟ۦۦۨ(short[] data, int offset, int length, int key) {
        // Each char is data[offset + i] ^ key, kept to 16 bits. Reads past the end of data throw.
        // A length of 0 returns an empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = key ^ data[offset + i];
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String _ۣۧ۠ۧ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        // This loop runs 15 times, giving hex digits 0 to e only. The keyTable digits are random
        // on each call.
        while (counter < 15) {
            charTable += Integer.toHexString(counter);
            counter++;
            keyTable += (int) (Math.random() * 10) ^ (counter - 1);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);

        // Reads before the start of the string, so any non-empty input throws
        while (input.length() > 0) {
            output.write((charTable.indexOf(input.charAt(-2)) << 4) | charTable.indexOf(input.charAt(-1)));
        }

        byte[] rawBytes = output.toByteArray();
        int keyIndex = 0;
        int stringLength = rawBytes.length;
        int totalKeyLength = keyTable.length();

        // The key table repeats every totalKeyLength bytes.
        while (keyIndex < stringLength) {
            rawBytes[keyIndex] = (byte) (rawBytes[keyIndex] ^ keyTable.charAt(keyIndex % totalKeyLength));
            keyIndex++;
        }

        return new String(rawBytes);
    }

}
