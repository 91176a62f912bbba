package co.lorbemex.android.service.media;

import java.util.Map;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * Sends the host app's custom data for a communication once it is connected: once per
 * communication, however often it is updated.
 */
public final class CallRecorder {

    private final UjetApiService api;
    private int sentCommId;

    public CallRecorder(UjetApiService api) {
        this.api = api;
    }

    public void update(ChatMenu communication) {
        int commId = communication.getId();
        if (commId == sentCommId) {
            return;
        }
        sentCommId = commId;
        api.sendCustomData(communication, new TaskCallback<Map>() {
            @Override
            public void onTaskSuccess(Map result) {
                Logger2.info("Sent the custom data");
            }

            @Override
            public void onTaskFailure() {
                Logger2.warn("Failed to send the custom data");
            }
        });
    }
}
