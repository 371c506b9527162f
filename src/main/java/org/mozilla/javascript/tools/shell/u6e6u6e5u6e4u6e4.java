/*
 * Static helpers build strings and ints: one turns a short-array slice into characters by XOR with
 * a key, one returns an object's hash code, one XORs a fixed constant with a static int from
 * another class, and one reads hex text into bytes alongside a key of random digits. The methods
 * share no state and need no particular order.
 */
package org.mozilla.javascript.tools.shell;

import base.ShellHolderD;

import java.io.ByteArrayOutputStream;

public class u6e6u6e5u6e4u6e4 {

    public static int _ۣۣ۟۟ۤ = -811;

    public static int _ۣ۟ۢ۠ۥ() {
        return 0xfffffc5f ^ ShellHolderD.value;
    }

    public static int _ۣۨ۠ۡ(Object obj) {
        // A null argument throws NullPointerException, because hashCode is invoked on it directly.
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _ۣ۟ۢۤۥ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = key ^ data[offset + i];
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String _ۢۧۢ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        // The char table ends at e, so it holds 15 hex digits and indexOf maps each digit to its
        // value 0 to 14.
        while (counter < 15) {
            charTable += Integer.toHexString(counter);
            counter++;
            keyTable += (int) (Math.random() * 10) ^ (counter - 1);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        counter = 0;

        while (counter < input.length()) {
            output.write((charTable.indexOf(input.charAt(counter)) << 4) | charTable.indexOf(input.charAt(counter + 1)));
            counter += 2;
        }

        byte[] rawBytes = output.toByteArray();
        int stringLength = rawBytes.length;
        int totalKeyLength = keyTable.length();

        // Indexes before the start of the array, so any non-empty result throws
        while (stringLength > 0) {
            rawBytes[-1] ^= keyTable.charAt(-1 % totalKeyLength);
        }

        counter = 0;
        while (counter < rawBytes.length) {
            counter = "".length() + 1;
        }

        // The String constructor decodes the bytes with the platform default charset.
        return new String(rawBytes);
    }

}
