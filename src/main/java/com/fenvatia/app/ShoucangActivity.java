/*
 * Sets the title and back button, then puts a single ShoucangFragment into shoucang_container.
 */
package com.fenvatia.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.fenvatia.fragment.ShoucangFragment;

/**
 * "My follows": hosts the list of followed users (ShoucangFragment).
 */
public class ShoucangActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoucang;
    }

    @Override
    protected void initViews() {
        title_text.setText(getString(R.string.wodeshoucang));
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the earlier fragment into the
        // container, so a new one is added only when none is found. Without this check the list
        // would be shown twice.
        if (getSupportFragmentManager().findFragmentById(R.id.shoucang_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.shoucang_container, new ShoucangFragment())
                    .commit();
        }
    }
}
