/*
 * Shows a web page named by the "url" intent extra under the "title" extra, with a loading dialog
 * shown until the first page finishes or fails. initData shows the dialog, makes the back icon
 * finish the activity, sets the title and passes a non-empty url to loadUrl. loadUrl starts the
 * load, enables JavaScript and installs a client. The client dismisses the dialog, shows a toast
 * on load errors, and sends each clicked link either to another app or back into this view.
 */
package com.fenvatia.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;

import loading.LoadingDialog;

import app.common.ToastHelper;

public class WebviewActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.webView)
    WebView webView;

    private void loadUrl(String url) {
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LoadingDialog.getInstance().dismiss();
                ToastHelper.getInstance().showStringResource(R.string.server_fail);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("onReceivedSslError", error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Uri.parse(url).getScheme() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the system resolves the intent from its
                    // action, the browsable category and the URI alone.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app takes this scheme: the link stays unopened.
                    }
                } else {
                    view.loadUrl(url);
                }
                // Handled here, so the web view does not load it a second time.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void initData() {
        // With an empty url no page loads, and the only dismiss calls for this dialog are in the
        // page client's finish and error callbacks.
        LoadingDialog.getInstance().show(this);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        title_text.setText(title);
        if (!TextUtils.isEmpty(url) && url != null) {
            loadUrl(url);
        }
    }
}
