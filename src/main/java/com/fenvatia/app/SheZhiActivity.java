/*
 * Wires the settings screen through findViewById, with no bound fields. Back closes the screen,
 * bindSwitch ties each switch to one Prefs key, and the password row opens ChangepasswordActivity.
 */
package com.fenvatia.app;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvatia.base.BaseActivity;
import com.haboo.gihbbu.R;

import app.core.Prefs;

/**
 * Settings: vibrate and ring on a new message (Prefs "zhendong" / "lingsheng", "0" = off, on when
 * unset, as MainActivity reads them) and the way to change the password.
 */
public class SheZhiActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shezhi;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText(getString(R.string.shezhi));
        bindSwitch((Switch) findViewById(R.id.shezhi_zhendong), "zhendong");
        bindSwitch((Switch) findViewById(R.id.shezhi_lingsheng), "lingsheng");
        findViewById(R.id.shezhi_xiugaimima).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SheZhiActivity.this, ChangepasswordActivity.class));
            }
        });
    }

    /**
     * The switch shows on for any stored value other than "0", including no value at all. Each
     * toggle writes "1" or "0" at once. setChecked runs before the listener is attached, so
     * setting the starting state does not write it back to Prefs.
     */
    private void bindSwitch(Switch view, final String key) {
        view.setChecked(!"0".equals(Prefs.get(key)));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.put(key, isChecked ? "1" : "0");
            }
        });
    }
}
