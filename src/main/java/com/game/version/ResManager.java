package com.game.version;

import android.net.Uri;

import java.io.File;

/**
 * The local resource package of the full-package mode.
 */
public class ResManager {

    // 资源包根路径
    public static String resPath;

    // The package's file for the URL's path, or null when the package does not hold it.
    public static File getLocalFile(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        File file = new File(resPath, path);
        return file.isFile() ? file : null;
    }
}
