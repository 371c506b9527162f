/*
 * Finds the Android SDK level at runtime by reflection, so this class also loads where
 * android.os.Build is absent.
 */
package compat;

import java.lang.reflect.Field;

import platform.Base;

public final class Compat extends Base {
    public static final class SdkVersion {
        public static final Integer sdkInt;
        static{
            // Runs once, when SdkVersion is first used; any failure, such as the class missing off
            // Android, leaves the value null.
            Integer sdkVersion=null;
            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Field versionField = buildVersionClass.getField("SDK_INT");
                Object versionObj=versionField.get(null);
                if (versionObj instanceof Integer) {
                    sdkVersion=(Integer) versionObj;
                }
            } catch (Throwable th) {
                sdkVersion=null;
            }

            // Zero or negative levels also become null, so callers test for null.
            sdkInt = sdkVersion != null && sdkVersion > 0 ? (Integer) sdkVersion : null;
        }
    }

}
