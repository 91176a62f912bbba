/*
 * Holds a menu's four JSON channel objects and flattens them into an ordered list of the channels
 * that are switched on, where one voice-call object can expand into several voice entries. The
 * list is built on first request and cached in a transient field that Gson neither reads nor
 * writes. A separate check asks whether any of the four is deflected for after-hours.
 */
package co.lorbemex.android.clean.entity.menu;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.clean.entity.menu.channel.ChatChannel;
import co.lorbemex.android.clean.entity.menu.channel.EmailChannel;
import co.lorbemex.android.clean.entity.menu.channel.VideoCallChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceCallChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceCallbackChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceDeflectedChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceInAppChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceScheduledChannel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Channels {

    @SerializedName("chat")
    private ChatChannel chatChannel;

    @SerializedName("email")
    private EmailChannel emailChannel;

    @SerializedName("video_call")
    private VideoCallChannel videoCallChannel;

    @SerializedName("voice_call")
    private VoiceCallChannel voiceCallChannel;

    /**
     * Null until getChannelList first runs; after that, later changes to the four channel fields
     * are not reflected in it.
     */
    private transient List<Channel> channelList;

    @Keep
    public Channels() {

    }

    /**
     * Order is fixed: email, chat, voice variants, then video. For example, enabled chat plus a
     * voice object with callback and scheduled enabled yields [chat, callback, scheduled].
     */
    public final List<Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();

            if (emailChannel != null && emailChannel.getEnabled()) {
                channelList.add(emailChannel);
            }

            if (chatChannel != null && chatChannel.getEnabled()) {
                channelList.add(chatChannel);
            }

            // The voice object has no single enabled check here; each of its four modes is wrapped
            // separately, so it adds between zero and four entries.
            if (voiceCallChannel != null) {
                if (voiceCallChannel.isCallbackEnabled()) {
                    channelList.add(new VoiceCallbackChannel(voiceCallChannel));
                }
                if (voiceCallChannel.isInAppEnabled()) {
                    channelList.add(new VoiceInAppChannel(voiceCallChannel));
                }
                if (voiceCallChannel.isScheduledEnabled()) {
                    channelList.add(new VoiceScheduledChannel(voiceCallChannel));
                }
                if (voiceCallChannel.isDeflectedEnabled()) {
                    channelList.add(new VoiceDeflectedChannel(voiceCallChannel));
                }
            }

            if (videoCallChannel != null && videoCallChannel.getEnabled()) {
                channelList.add(videoCallChannel);
            }
        }

        return channelList;
    }

    /**
     * Returns true as soon as any present channel is deflected with reason "after_hours"; absent
     * channels count as false.
     */
    public final boolean hasAfterHoursChannel() {
        if (emailChannel != null && emailChannel.isDeflectedAfterHours()) {
            return true;
        }

        if (chatChannel != null && chatChannel.isDeflectedAfterHours()) {
            return true;
        }

        if (videoCallChannel != null && videoCallChannel.isDeflectedAfterHours()) {
            return true;
        }

        return voiceCallChannel != null && voiceCallChannel.isDeflectedAfterHours();
    }
}
