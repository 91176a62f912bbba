package co.lorbemex.android.app.request.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.imageloader.BitmapUtils;

import java.io.File;
import java.util.Collections;

/**
 * The screenshot the agent asked for: the app's screen (the host activity's window; the request
 * dialogs are windows of their own) saved as a JPEG and kept as a screenshot attachment, which
 * SmartActionHandler's screenshot task uploads to the ongoing communication.
 */
public final class Screenshots {

    private Screenshots() {
    }

    /**
     * Draws the activity's window into a JPEG in the cache; null while the window has no size or
     * the file can't be written.
     */
    public static String take(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        if (screen.getWidth() == 0 || screen.getHeight() == 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "ujet_screenshot_" + System.currentTimeMillis() + ".jpg");
        boolean saved = BitmapUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
        bitmap.recycle();
        return saved ? file.getAbsolutePath() : null;
    }

    /**
     * Keeps the screenshot for upload and has it sent; the request is over either way.
     */
    public static void send(Context context, String path) {
        UploadRepository uploadRepository = UjetInternal.getCurrentUploadRepository();
        if (uploadRepository != null && path != null) {
            Attachment screenshot = uploadRepository.add(Attachment.Type.Screenshot, path, path);
            uploadRepository.updateStatus(Collections.singletonList(screenshot), Attachment.Status.Pending);
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("co.lorbemex.broadcast.smart_action.screenshot"));
        }
        CallHelper.finishSmartAction(context);
    }
}
