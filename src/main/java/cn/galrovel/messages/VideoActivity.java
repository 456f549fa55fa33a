package cn.galrovel.messages;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import cn.galrovel.R;

/**
 * Plays the video of a chat message full screen: extra "VIDEO_PATH" is a local path or a URL.
 * A tap outside the controls or the end of the video closes the screen.
 */
public class VideoActivity extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = findViewById(R.id.videoview_video);
        String path = getIntent().getStringExtra("VIDEO_PATH");
        // Without a path there is nothing to play, so the screen closes before any player setup.
        if (path == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        findViewById(R.id.video_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Focus lets the media controller take key events. VideoView holds the start request until
        // the source is prepared.
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops and releases the player so playback does not go on after the screen is gone.
            videoView.stopPlayback();
        }
    }
}
