/*
 * Shows a screen with an EmojiPanelView that onCreate fills from EmojiConfig.dataSources and that
 * opens through showPanel each time the "show" view is clicked.
 */
package com.selmero.FriendsCircle.ui.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selmero.FriendsCircle.widgets.EmojiPanelView;

import app.resid.LayoutRes;
import app.resid.ViewIds;

import com.selmero.FriendsCircle.emojidata.EmojiConfig;

public class EmojiPanelActivity extends AppCompatActivity {

  private void showEmojiPanel(EmojiPanelView emojiPanelView, View clickedView) {
    emojiPanelView.showPanel(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_emoji_panel);
    EmojiPanelView emojiPanelView = findViewById(ViewIds.emoji_panel_view);
    // The panel gets its data sources and this activity before any click can open it.
    emojiPanelView.init(EmojiConfig.dataSources, this);
    // The lambda captures the local emojiPanelView, so each click reaches the same panel instance.
    findViewById(ViewIds.show).
        setOnClickListener(v -> showEmojiPanel(emojiPanelView, v));
  }
}
