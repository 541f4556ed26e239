package com.game.version;

import android.webkit.JavascriptInterface;

/**
 * The page's "Version" object.
 */
public class VersionCompare {

    // Compares two dotted versions number by number ("1.10.0" is newer than "1.9.2"; a missing
    // part counts as 0): -1 when the first is older, 0 when equal, 1 when newer.
    @JavascriptInterface
    public int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int n1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int n2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }
}
