package com.game.ui;

import com.game.version.ResManager;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * The web client of the full-package mode: a request whose file is in the local resource package is
 * answered from that file; any other goes to the network.
 */
public class VersionWebClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        File file = ResManager.getLocalFile(url);
        if (file != null) {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            try {
                return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
