/*
 * Screen that shows a web page under a title, with both taken from the launching Intent, and a
 * back image that closes it.
 */
package com.game.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.utils.ResourcesUtil;

public class PrivacyActivity extends Activity {

    private Context mContext;
    private ImageView backImageView;
    private TextView textView; //标题
    private WebView webView;
    private String urlStr;
    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used only for resource lookups by name.
        mContext = getApplicationContext();
        // Layout and view IDs are found by resource name through ResourcesUtil at run time. The
        // names used here must therefore match resources in the package.
        int layoutId = ResourcesUtil.getLayoutId(mContext, "privacy_activity");
        setContentView(layoutId);
        int viewId = ResourcesUtil.getViewId(mContext,"fanhui");
        backImageView = findViewById(viewId);
        // Tapping the back image finishes this Activity and returns to whatever launched it.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });

        viewId = ResourcesUtil.getViewId(mContext,"privacy_text");
        textView = findViewById(viewId);

        viewId = ResourcesUtil.getViewId(mContext,"yinsi_content");
        webView = findViewById(viewId);

        // The caller passes the page address as the url extra and the heading as title_str. The
        // page loads as soon as the screen is created.
        Intent intent = getIntent();
        urlStr = intent.getStringExtra("url");
        titleStr = intent.getStringExtra("title_str");
        textView.setText(titleStr);
        webView.loadUrl(urlStr);
    }
}
