package app.media2;

import java.io.ByteArrayOutputStream;

import org.fourthline.cling.support.contentdirectory.callback._u6dfu6e0u6dfu6e1u6e7;

public class ByteStringDecoder {

    public static int seed = 302;

    public static String decode(String str) {
        String hexDigits = "";
        String key = hexDigits;

        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            key = key + (i ^ ((int) (Math.random() * 10)));
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);

        while(str.length()>0){
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(-2)) << 4) | hexDigits.indexOf(str.charAt(-1)));
        }

        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int byteArrayLength = byteArray.length;
        int charAtLength = key.length();

        for (int k = 0; k < byteArrayLength; k++) {
            byteArray[k] ^= key.charAt(k % charAtLength);
        }

        return new String(byteArray);
    }

    /**
     * Each char is shortArray[start + i] XOR xorKey, so 0x0041 with key 0x0001 gives 0x0040.
     * Reading past the array end throws.
     */
    public static String decodeShorts(short[] shortArray, int start, int length, int xorKey) {
        char[] charArray = new char[length];
        for (int i = 0; i < length; i++) {
            charArray[i] = (char) (shortArray[start + i] ^ xorKey);
        }
        return new String(charArray);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hash(Object obj) {
        return obj.hashCode();
    }

    /**
     * XORs a field of another class with a fixed constant.
     */
    public static int mask() {
        return _u6dfu6e0u6dfu6e1u6e7._۟۠ۨۨۢ ^ 0xfffffc69;
    }

}
