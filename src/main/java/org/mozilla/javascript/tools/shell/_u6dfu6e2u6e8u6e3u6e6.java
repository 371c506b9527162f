/*
 * Static helpers produce strings and ints: one maps a short-array slice through an XOR key to
 * characters, one returns an object's hash code, one XORs a fixed constant with a static int from
 * another class, and one reads hex text into bytes and XORs them with a key of random digits. The
 * methods keep no shared state and can be called in any order.
 */
package org.mozilla.javascript.tools.shell;

import common.ShellHolderA;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e2u6e8u6e3u6e6 {

    public static int _۟ۦۣۨ۠ = 432;

    public static int _۟ۧۥ() {
        return 0xfffffe0f ^ ShellHolderA.value;
    }

    public static int _۟ۡۥۨ(Object obj) {
        // A null argument throws NullPointerException, since hashCode is called on it directly.
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _ۣۣۨ۟(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = data[offset + i] ^ key;
            chars[i] = (char) c;
        }
        String result = new String(chars);
        return result;
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String _ۣۧۢۦ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        while (counter < 15) {
            charTable += Integer.toHexString(counter);
            counter++;
            // Each step appends one or two decimal digits, because the XOR of a digit 0 to 9 with
            // an index 0 to 14 runs from 0 to 15, so the key ends up 15 to 30 characters long.
            keyTable += (int)(Math.random() * 10) ^ (counter - 1);
        }

        // Never terminates: the table is never emptied
        while (charTable.length() > 0) {
        }

        // The buffer starts sized for one byte per two input characters.
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        counter = 0;

        while (counter < input.length()) {
            output.write((charTable.indexOf(input.charAt(counter)) << 4) | charTable.indexOf(input.charAt(counter + 1)));
            counter += 2;
        }

        byte[] rawBytes = output.toByteArray();
        counter = 0;
        int stringLength = rawBytes.length;
        int totalKeyLength = keyTable.length();

        while (counter < stringLength) {
            rawBytes[counter] = (byte)(rawBytes[counter] ^ keyTable.charAt(counter % totalKeyLength));
            counter++;
        }

        return new String(rawBytes);
    }

}
