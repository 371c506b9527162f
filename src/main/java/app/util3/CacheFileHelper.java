/*
 * Returns the File that FileUtil.getCacheFile gives for x5.tbs.apk; initialCode is fixed at zero.
 */
package app.util3;

import java.io.File;

import app.media.FileUtil;

public final class CacheFileHelper {
    public static final int initialCode;

    static {
        initialCode = 0;
    }

    public static File getTbsApkFile() {
        return FileUtil.getCacheFile("x5.tbs.apk");
    }
}
