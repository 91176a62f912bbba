package co.lorbemex.android.app.request.video.source;

import android.app.Dialog;
import android.os.Bundle;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;

/**
 * The agent's video request; the video preview's select again returns here.
 */
public class VideoSourceDialogFragment extends BaseDialogFragment {

    public static VideoSourceDialogFragment newInstance() {
        return new VideoSourceDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBuilder()
                .setTitleRes(R.string.ujet_video_title)
                .setMessageRes(R.string.ujet_push_video_request)
                .build();
    }
}
