package co.lorbemex.android.service.media;

import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.libs.logging.Logger2;

import java.util.TimerTask;

/**
 * The delayed step of a screenshot request: the screenshots the screen saved in the meantime are
 * uploaded to the ongoing communication.
 */
final class ScreenshotTask extends TimerTask {

    final SmartActionHandler handler;

    ScreenshotTask(SmartActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.timer = null;
        // The upload adds the screenshot to the chat's list, whose views only the main thread may
        // touch, so it runs there and not on the timer's thread.
        DelayedExecutor.post(new Runnable() {
            @Override
            public void run() {
                ChatMenu communication = handler.communication;
                if (communication == null) {
                    Logger2.warn("No ongoing communication for the screenshot");
                    return;
                }
                handler.uploader.startUpload(communication, Attachment.Type.Screenshot);
            }
        });
    }
}
