/*
 * Shows a video view with playback controls attached, and starts playing the file at the path from
 * the launching intent's "path" extra as soon as the activity is created.
 */
package com.ixviria.statussaver.video_world;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixviria.statussaver.R;

/**
 * Plays the video file whose path comes in the extra "path".
 */
public class VideoActivity_world extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_world);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
}
