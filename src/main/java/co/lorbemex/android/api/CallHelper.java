package co.lorbemex.android.api;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.internal.InternalComponents;

/**
 * Small steps of the ongoing communication that screens take without a request.
 */
public final class CallHelper {

    private CallHelper() {
    }

    /**
     * The smart action being handled is over: the next one may start.
     */
    public static void finishSmartAction(Context context) {
        LocalRepository.getInstance(context, InternalComponents.getSerializer()).clearOngoingSmartAction();
    }

    /**
     * The attachments of this type waiting in the upload store are to be sent: SmartActionHandler
     * uploads them to the ongoing communication.
     */
    public static void notifyUploadStarted(Context context, Attachment.Type type) {
        Intent intent = new Intent("co.lorbemex.broadcast.smart_action.upload_medias");
        intent.putExtra("media_type", type.name());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
