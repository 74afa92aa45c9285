/*
 * Builds its layout in code, a tappable title row above a WebView that fills the rest of the
 * screen, and loads one page. That page is the url extra when one is given, otherwise a protocol
 * detail page on Cons.BASE_URL for the id extra.
 */
package com.fenvorix.xiuyan.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.base.Cons;

/**
 * Shows a web page under a title bar: the extra "url", or else the backend's document "id"
 * (agreement, privacy policy, cancellation notice).
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // An empty url extra is treated the same as a missing one.
        if (TextUtils.isEmpty(url)) {
            url = Cons.BASE_URL + "app/article/u/protocolDetail?id=" + getIntent().getStringExtra("id");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("‹  " + getIntent().getStringExtra("title"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setHeight(ScreenUtils.dp2px(48f));
        title.setPadding(ScreenUtils.dp2px(12f), 0, 0, 0);
        // The whole title row acts as the back button.
        title.setOnClickListener(v -> finish());
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(title);
        // A height of 0 with weight 1 lets the WebView take all the height left below the title.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(url);
    }
}
