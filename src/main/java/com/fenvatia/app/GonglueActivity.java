package com.fenvatia.app;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;

import app.data.ApiConfig;

public class GonglueActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;


    @Override
    protected void initViews() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_text.setText(getString(R.string.jiaoyougonglue));
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // 加载网页
        String gonglueurl = ApiConfig.baseUrl+"gonglue.html";
        webView.loadUrl(gonglueurl);

        // 设置WebViewClient以处理网页加载时的回调
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link navigation
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout is activity_xieyi, which must contain the webView, back_img and title_text
        // ids bound here.
        return R.layout.activity_xieyi;
    }

}
