/*
 * Shows the thumbnail of the video chosen for upload, with buttons to clear it, pick again or send
 * it, and forwards each click to VideoPreviewPresenterImpl. The presenter is built in onCreate and
 * started on every resume, and it answers through the view methods. showPreview toggles the
 * preview, updateDescription swaps this dialog for the video source picker, updateHeaderVisibility
 * dismisses it, and showCancelLabel turns the send button into a cancel button.
 */
package co.lorbemex.android.app.request.video.preview;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Keep;

import co.lorbemex.android.R;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.request.video.source.VideoSourceDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.InternalHooks;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

public class VideoPreviewDialogFragment extends BaseDialogFragment
        implements VideoPreviewContract.VideoPreviewView {
    private VideoPreviewContract.VideoPreviewPresenter presenter;
    private ImageButton cancelButton;
    private ImageView previewImage;
    private FancyButton sendButton;

    @Keep
    public VideoPreviewDialogFragment() {
    }

    public static VideoPreviewDialogFragment newInstance() {
        return new VideoPreviewDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with the activity, which the presenter reduces to its application context.
        presenter = new VideoPreviewPresenterImpl(
                getActivity(),
                LocalRepository.getInstance(
                        getActivity(),
                        InternalComponents.getSerializer()), this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        InternalHooks.check();
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_video_preview;
        DialogBuilder titledBuilder = builder.setTitleRes(R.string.ujet_video_title)
                .setMessageRes(R.string.ujet_video_preview_description);
        titledBuilder.height = calculateDialogHeight(1.0f);
        titledBuilder.gravity = Gravity.CENTER;
        // Not cancelable, so the dialog closes only through the presenter's dismiss or replace
        // calls.
        Dialog dialog = titledBuilder.setCancelable(false).build();

        cancelButton = (ImageButton) dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the selection and hides the preview without closing the dialog.
                presenter.clearSelection();
            }
        });

        previewImage = (ImageView) dialog.findViewById(R.id.video_preview);
        FancyButton selectAgainButton = (FancyButton) dialog.findViewById(R.id.select_again);
        styleSecondaryButton(selectAgainButton);
        selectAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.selectAgain();
            }
        });

        sendButton = (FancyButton) dialog.findViewById(R.id.send);
        ViewStyler.applyPrimaryStyle(getThemeProvider(), sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendVideo();
            }
        });
        return dialog;
    }

    @Override
    public void showPreview(String thumbnail) {
        // Null or empty means there is nothing to show, as after clearSelection, so both the
        // preview and its cancel button are hidden.
        if (TextUtils.isEmpty(thumbnail)) {
            InternalHooks.check();
            cancelButton.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            return;
        } else {
            InternalHooks.check();
            cancelButton.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.VISIBLE);
        }

        // This BitmapDrawable constructor decodes the image from the given file path.
        previewImage.setImageDrawable(
                new BitmapDrawable(getResources(), thumbnail));
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() calls showPreview or dismisses the dialog, and both use the views set in
        // onCreateDialog, which has already run by onResume.
        presenter.start();
    }

    @Override
    public boolean updateTitle() {
        return isAdded();
    }

    @Override
    public void dismissDialog() {
        // Routed through the presenter so the selected attachment is deleted and the smart action
        // is cleared before the dialog closes.
        presenter.cancel();
    }

    @Override
    public void updateDescription() {
        // Used after selectAgain to go back to choosing a video source, replacing this dialog
        // under the given tag.
        FragmentNavigator.replaceDialog(VideoPreviewDialogFragment.this,
                VideoSourceDialogFragment.newInstance(), "VideoSourceDialogFragment");
    }

    @Override
    public void updateHeaderVisibility() {
        // Closes the dialog when nothing is selected, after sending, and after cancelling.
        dismiss();
    }

    @Override
    public void showCancelLabel() {
        sendButton.setText(getActivity().getString(R.string.ujet_common_cancel));
        // Replaces the send listener: after clearSelection no attachment is left to send, so the
        // button now cancels the whole request.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancel();
            }
        });
    }
}
