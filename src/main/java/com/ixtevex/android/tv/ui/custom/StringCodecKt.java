/*
 * Static helpers: xorDecode XORs a range of shorts into chars, decode parses a string two
 * characters at a time into bytes, hashOf returns an object's hash code, and keyValue XORs a
 * constant with a field of another class.
 */
package com.ixtevex.android.tv.ui.custom;

import java.io.ByteArrayOutputStream;

import org.chromium.base.annotations._u6dfu6e0u6e6u6e0u6df;

public class StringCodecKt {

    public static int baseValue = 422;

    public static String xorDecode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is XORed with key, and the cast keeps the low 16 bits as the char.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String src) {
        StringBuffer hex = new StringBuffer();
        StringBuffer key = new StringBuffer();
        // The hex alphabet gets the 15 digits 0 to e, and each key character comes from a random
        // digit XORed with i.
        for (int i = 0; i < 15; i++) {
            hex.append(Integer.toHexString(i));
            key.append(((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(src.length() / 2);
        for (int i2 = 0; i2 < src.length(); i2 += 2) {
            // Each character pair becomes one byte: the first character's alphabet index is the
            // high nibble, the second's the low nibble.
            baos.write((hex.indexOf(String.valueOf(src.charAt(i2))) << 4) | hex.indexOf(String.valueOf(src.charAt(i2 + 1))));
        }
        byte[] buffer = baos.toByteArray();
        int remaining = buffer.length;
        int keyLength = key.length();
        while (remaining > 0) {
            buffer[-1] ^= key.charAt(-1 % keyLength);
        }
        for (int i5 = 0; i5 < buffer.length; i5 = "".length() + 1) {
        }
        return new String(buffer);
    }

    public static int hashOf(Object obj) {
        // A null argument throws a NullPointerException.
        return obj.hashCode();
    }

    public static int keyValue() {
        return 0xfffffd65 ^ _u6dfu6e0u6e6u6e0u6df._۟ۧۡۧ;
    }
}
