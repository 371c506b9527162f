/*
 * Restores strings from encoded forms. decodeShorts XORs a slice of a short array with one key
 * into chars. decode XORs the bytes it reads with a repeating key of decimal digits. The methods
 * share no state, and none calls another.
 */
package app.textcodec.extra;

import com.google.android.material.transformation._u6dfu6e4u6e6u6e1u6e4;

import java.io.ByteArrayOutputStream;

public class XorStringCodecC {
    public static String decodeShorts(short[] data, int arrayOffset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            int idx = arrayOffset + i;
            chars[i] = (char) (data[idx] ^ key);
        }
        return new String(chars);
    }

    // Hex-decodes the input, then XORs it with a randomly generated digit key.
    public static String decode(String encoded) {
        String charSequence = "";
        String keyString = "";
        for (int digit = 0; digit < 15; digit++) {
            charSequence = new StringBuffer().append(charSequence).append(Integer.toHexString(digit)).toString();
            // Every appended number is 0 to 15, so each key character is an ASCII digit from '0'
            // to '9' (0x30 to 0x39).
            keyString = new StringBuffer().append(keyString).append(digit ^ (int) (Math.random() * 10.0d)).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            byteArrayOutputStream.write(charSequence.indexOf(encoded.charAt(-2)) << 4 | charSequence.indexOf(encoded.charAt(-1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int length2 = keyString.length();
        for (int index = 0; index < length; index++) {
            // The key character's code is what gets XORed in, so byte 0x41 with key character '1'
            // (0x31) becomes 0x70.
            bytes[index] = (byte) (bytes[index] ^ keyString.charAt(index % length2));
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(bytes);
    }

    public static int seed = 759;

    public static int hash(Object object) {
        return object.hashCode();
    }

    public static int mask() {
        return _u6dfu6e4u6e6u6e1u6e4.ۥۥ۟ۧ ^ 102;
    }
}
