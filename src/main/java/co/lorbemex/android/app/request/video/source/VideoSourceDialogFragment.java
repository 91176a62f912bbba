package co.lorbemex.android.app.request.video.source;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import co.lorbemex.android.R;
import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.request.video.preview.VideoPreviewDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.imageloader.BitmapUtils;
import co.lorbemex.android.libs.imageloader.source.UriSource;

import java.io.File;

/**
 * The agent's video request; the video preview's select again returns here. The camera app records
 * a video or the phone's gallery picks one; it becomes the selected video the preview shows.
 */
public class VideoSourceDialogFragment extends BaseDialogFragment {

    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_PICK = 2;

    public static VideoSourceDialogFragment newInstance() {
        return new VideoSourceDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_video_source;
        builder.gravity = Gravity.CENTER;
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialog = builder.setTitleRes(R.string.ujet_video_title)
                .setMessageRes(R.string.ujet_push_video_request)
                .setExitButtonVisible(false)
                .build();

        FancyButton recordButton = dialog.findViewById(R.id.record);
        styleButton(recordButton);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });

        FancyButton pickButton = dialog.findViewById(R.id.pick);
        styleButton(pickButton);
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_PICK);
            }
        });

        FancyButton cancelButton = dialog.findViewById(R.id.cancel);
        styleSecondaryButton(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return dialog;
    }

    /**
     * The camera app may record only once the app, which declares the camera permission, holds it.
     */
    private void record() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_RECORD);
            return;
        }
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_RECORD && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            record();
        }
    }

    /**
     * The camera app and the gallery both return the video's content uri. It is copied to a file
     * for the upload and becomes the selected video, with its first frame as the thumbnail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        File video = new UriSource(getActivity(), uri, "ujet_video_" + System.currentTimeMillis()).getFile();
        if (video == null) {
            return;
        }

        UjetInternal.getCurrentUploadRepository().add(Attachment.Type.Video, video.getAbsolutePath(),
                saveThumbnail(video));
        FragmentNavigator.replaceDialog(this, VideoPreviewDialogFragment.newInstance(),
                "VideoPreviewDialogFragment");
    }

    /**
     * Null when no frame can be read from the video: the preview then shows none.
     */
    private static String saveThumbnail(File video) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(),
                MediaStore.Images.Thumbnails.MINI_KIND);
        File thumbnail = new File(video.getAbsolutePath() + ".jpg");
        if (frame == null || !BitmapUtils.saveBitmap(frame, thumbnail, Bitmap.CompressFormat.JPEG)) {
            return null;
        }
        return thumbnail.getAbsolutePath();
    }

    /**
     * Cancel and back end the request, so the agent's next one shows.
     */
    @Override
    protected void dismissDialog() {
        CallHelper.finishSmartAction(getActivity());
        dismiss();
    }
}
