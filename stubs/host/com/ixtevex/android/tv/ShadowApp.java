package com.ixtevex.android.tv;

import android.util.Base64;

import app.strings2.XorKey;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Stand-in for App's native library, which can't be had (Robolectric turns App's loadLibrary call
 * into a no-op): answers getApiFromNative with the backend stand-in's address (setting "backend.url"), covered with
 * XorKey's repeating XOR and Base64 as App.serverAddress reads it. Registered for every run in
 * robolectric.properties.
 */
@Implements(App.class)
public class ShadowApp extends ShadowApplication {
    public static String backendUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:" + System.getProperty("backend.port", "18964") + "/");
    }

    @Implementation
    protected String getApiFromNative() {
        String address = backendUrl();
        char[] covered = new char[address.length()];
        for (int i = 0; i < address.length(); i++) {
            covered[i] = (char) (address.charAt(i) ^ XorKey.key.charAt(i % XorKey.key.length()));
        }
        return Base64.encodeToString(new String(covered).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
