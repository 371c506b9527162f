package org.mozilla.javascript.tools.shell;

import java.io.ByteArrayOutputStream;

import support.ShellHolderB;

public class _u6dfu6e8u6e4u6e5 {

    public static int _ۡۦۡۦ = 890;

    public static int _ۣۧۤ۟() {
        // The value is read from ShellHolderB.value at each call. XOR with the same constant gives
        // it back.
        return 0xfffffc2c ^ ShellHolderB.value;
    }

    public static int _ۣ۟ۡ۠ۨ(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _۠۠ۧۤ(short[] data, int offset, int length, int key) {
        // Each char is data[offset + i] ^ key, cut to 16 bits. An out-of-range slice throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = data[offset + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String ۦۤۥۧ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        // This loop yields hex digits 0 to e only, so 'f' is not found. Its key digits come from
        // Math.random on each call.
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

        // The key wraps every totalKeyLength bytes.
        while (keyIndex < stringLength) {
            rawBytes[keyIndex] = (byte) (rawBytes[keyIndex] ^ keyTable.charAt(keyIndex % totalKeyLength));
            keyIndex++;
        }

        return new String(rawBytes);
    }

}
