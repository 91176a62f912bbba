package co.lorbemex.android.app.request.photo.source;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import co.lorbemex.android.R;
import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.request.photo.selected.PhotoSelectedDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.imageloader.BitmapUtils;
import co.lorbemex.android.libs.imageloader.source.UriSource;
import co.lorbemex.android.libs.logging.Logger2;

import java.io.File;

/**
 * The photo request, from the agent's smart action or the chat's photo button: the camera app or
 * the phone's pictures (other apps, started by intent) give a photo, which becomes a selected photo
 * of the upload store shown by PhotoSelectedDialogFragment. Cancel or back ends the request.
 */
public class PhotoSourceDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICTURES = 2;
    private static final String SELECTED_TAG = "PhotoSelectedDialogFragment";

    // Where the camera app is asked to write the photo; kept across a recreation of the screen.
    private File photoFile;

    @Keep
    public PhotoSourceDialogFragment() {
    }

    public static PhotoSourceDialogFragment newInstance() {
        return new PhotoSourceDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_file", photoFile == null ? null : photoFile.getPath());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder().setTitleRes(R.string.ujet_photo_title);
        builder.customLayoutId = R.layout.ujet_dialog_photo_source;
        // Only the agent's request says so; the chat's photo button starts one of the end user's.
        if (LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer())
                .isOngoingSmartActionRequested()) {
            builder.setMessageRes(R.string.ujet_push_photo_request);
        }
        builder.height = WRAP_CONTENT;
        builder.gravity = Gravity.CENTER;
        Dialog dialog = builder.setExitButtonVisible(false).build();

        for (int id : new int[]{R.id.camera_button, R.id.library_button, R.id.cancel_button}) {
            FancyButton button = dialog.findViewById(id);
            if (id == R.id.cancel_button) {
                styleSecondaryButton(button);
            } else {
                styleButton(button);
            }
            button.setOnClickListener(this);
        }
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera_button) {
            takePhoto();
        } else if (view.getId() == R.id.library_button) {
            start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURES);
        } else {
            dismissDialog();
        }
    }

    /**
     * Cancel and back: the request ends, unless the selected photos' dialog is open under this one
     * ("Add more"), which goes on with it.
     */
    @Override
    protected void dismissDialog() {
        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag(SELECTED_TAG) == null) {
            CallHelper.finishSmartAction(getActivity());
        }
        dismiss();
    }

    private void takePhoto() {
        // The host declares the camera permission, so the camera app may only be started with it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        photoFile = newPhotoFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".provider", photoFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger2.warn("No app takes %s", intent.getAction());
        }
    }

    private File newPhotoFile() {
        return new File(getActivity().getCacheDir(), "ujet_photo_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The photo becomes a selected photo; the selected photos' dialog shows it (it is open already
     * when this dialog came from its "Add more", and reads the store again as it resumes).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UploadRepository store = UjetInternal.getCurrentUploadRepository();
        File photo = resultCode != Activity.RESULT_OK || store == null ? null
                : requestCode == REQUEST_CAMERA ? cameraPhoto(data) : copyPicture(data);
        if (photo == null || getFragmentManager() == null) {
            return;
        }
        store.add(Attachment.Type.Photo, photo.getPath(), photo.getPath());
        if (getFragmentManager().findFragmentByTag(SELECTED_TAG) != null) {
            dismiss();
        } else {
            FragmentNavigator.replaceDialog(this, PhotoSelectedDialogFragment.newInstance(), SELECTED_TAG);
        }
    }

    /**
     * The camera app writes the photo to EXTRA_OUTPUT; one that does not returns a small bitmap as
     * "data", which is saved there instead.
     */
    private File cameraPhoto(Intent data) {
        if (photoFile == null || photoFile.length() > 0) {
            return photoFile;
        }
        Object bitmap = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            return null;
        }
        return BitmapUtils.saveBitmap((Bitmap) bitmap, photoFile, Bitmap.CompressFormat.JPEG) ? photoFile : null;
    }

    /**
     * A picture picked from the phone, copied to a file of the SDK's for the upload.
     */
    private File copyPicture(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return new UriSource(getActivity(), data.getData(), "ujet_photo_" + System.currentTimeMillis()).getFile();
    }
}
