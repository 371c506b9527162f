package org.mozilla.javascript.ast;

import shared.ConstantHolderA;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e0u6e1u6e5u6e4 {

    public static int _۟ۡۨ۠ۡ = -613;

    /**
     * The value is read from ConstantHolderA at each call. XOR-ing the result with the same
     * constant gives that value back.
     */
    public static int _۟ۤ۟ۦ۟() {
        return 0xfffffe1f ^ ConstantHolderA.value;
    }

    public static int _۟۠ۥۣ۠(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String ۦۥۦ۟(short[] data, int offset, int length, int key) {
        // Each char is the low 16 bits of data[offset + i] ^ key. The slice must lie inside data,
        // or the read throws. A length of 0 gives an empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = data[offset + i];
            c = c ^ key;
            chars[i] = (char) c;
        }
        String result = new String(chars);
        return result;
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String ۦ۠ۧ۠(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        // charTable gets the hex digits 0 to e, 15 entries, so 'f' maps to -1. keyTable uses
        // Math.random, so it can differ on every call.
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

        while (keyIndex < stringLength) {
            rawBytes[keyIndex] = (byte) (rawBytes[keyIndex] ^ keyTable.charAt(keyIndex % totalKeyLength));
            keyIndex++;
        }

        return new String(rawBytes);
    }

}
