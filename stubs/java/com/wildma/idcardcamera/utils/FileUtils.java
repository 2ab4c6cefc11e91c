// Stand-in for wildma IDCardCamera (no registry serves it): clears the photos the camera stand-in
// keeps.
package com.wildma.idcardcamera.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes the photos IDCardCamera saved (the files in {@code <cacheDir>/idcard_camera}).
     * Returns false when some file could not be deleted.
     */
    public static boolean clearCache(Context context) {
        File dir = new File(context.getCacheDir(), "idcard_camera");
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) {
                ok &= f.delete();
            }
        }
        return ok;
    }
}
