/*
 * Static helpers build strings and ints from their inputs: one maps a short-array slice through an
 * XOR key into characters, one hands back an object's hash code, one mixes a fixed constant with a
 * static int from another class, and one turns hex text into bytes and XORs them against a key of
 * random digits. Nothing is shared between the methods.
 */
package org.mozilla.javascript.ast;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize._u6e2u6e8u6e0u6e8;

public class _u6dfu6e0u6e4u6e0u6e8 {

    public static int _۟۟ۨۨۤ = 299;

    public static int _۟ۦۦۣ۟() {
        // Depends on the imported class's static field when called, so the result moves with that
        // field.
        return 0x355 ^ _u6e2u6e8u6e0u6e8._ۣ۟ۢۨۨ;
    }

    public static int _۟ۨۥۤ(Object obj) {
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _ۢۦۡۦ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = key ^ data[offset + i];
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String _ۣ۟۠ۨۦ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        while (counter < 15) {
            charTable += Integer.toHexString(counter);
            counter++;
            keyTable += (int) (Math.random() * 10) ^ (counter - 1);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        counter = 0;

        while (counter < input.length()) {
            // Each pair of characters becomes one byte, high digit first, so "4a" gives 4 << 4 |
            // 10 = 74.
            output.write((charTable.indexOf(input.charAt(counter)) << 4) | charTable.indexOf(input.charAt(counter + 1)));
            counter += 2;
        }

        byte[] rawBytes = output.toByteArray();
        counter = 0;
        int stringLength = rawBytes.length;
        int totalKeyLength = keyTable.length();

        while (counter < stringLength) {
            // Each byte is XORed with the code of a key character, cycling through the key by
            // index modulo its length; a key digit '6' contributes 54.
            rawBytes[counter] = (byte) (rawBytes[counter] ^ keyTable.charAt(counter % totalKeyLength));
            counter++;
        }

        counter = 0;

        while (counter < rawBytes.length) {
            counter = "".length() + 1;
        }

        return new String(rawBytes);
    }

}
