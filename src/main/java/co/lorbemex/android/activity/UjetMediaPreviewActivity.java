/*
 * Picks one of two preview views from the launching intent. A photo path wins over a video path,
 * and an intent with neither closes the screen at once, so the screen never stays open empty.
 */
package co.lorbemex.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import co.lorbemex.android.R;
import co.lorbemex.android.clean.presentation.BaseActivity;

import java.io.File;

/**
 * Shows a chat's photo (extra "photo") or plays its video (extra "video"), each a file path.
 */
public class UjetMediaPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ujet_activity_media_preview);

        ImageView photoView = (ImageView) findViewById(R.id.photo);
        VideoView videoView = (VideoView) findViewById(R.id.video);
        String photo = getIntent().getStringExtra("photo");
        String video = getIntent().getStringExtra("video");
        if (photo != null) {
            // Each extra is wrapped as a file URI, so it must be a local file path, not a URI
            // string.
            photoView.setImageURI(Uri.fromFile(new File(photo)));
            photoView.setVisibility(View.VISIBLE);
        } else if (video != null) {
            videoView.setVideoURI(Uri.fromFile(new File(video)));
            videoView.setVisibility(View.VISIBLE);
            // Playback starts right away. No media controls are attached here.
            videoView.start();
        } else {
            finish();
        }
    }
}
