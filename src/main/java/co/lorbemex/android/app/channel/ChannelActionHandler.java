/*
 * Turns a selected menu channel into its action and reports each outcome through the
 * ChannelNavigator callbacks, without touching a view itself. selectChannel stores the menu and
 * channel and then dispatches on the channel's runtime type. startCurrentChannel replays that
 * stored pair, for example after a permission request returns. In-app, callback and deflected
 * voice actions first check navigator.hasPermission and ask for permission otherwise. Email and
 * scheduled calls may run a use case through UseCaseRunner and act in its callback, with a
 * fallback value on error.
 */
package co.lorbemex.android.app.channel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.clean.entity.menu.channel.ChatChannel;
import co.lorbemex.android.clean.entity.menu.channel.EmailChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceCallbackChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceDeflectedChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceInAppChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceScheduledChannel;
import co.lorbemex.android.clean.menu.presenter.MenuNavigationPresenter;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.WaitTime;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

public final class ChannelActionHandler {

    /**
     * Last selection, kept so startCurrentChannel can repeat it; startPstnCall also reads channel
     * from here rather than taking it as a parameter.
     */
    private Menu menu;
    private Channel channel;

    final SdkConfig config;
    private final CallSession dataStore;
    private final UjetApiService api;
    private final UseCaseRunner useCase;

    @NonNull
    private final CompanyRequest companyUseCase;

    @NonNull
    private final MenuNavigationPresenter waitingTimeUseCase;

    @NonNull
    final ChannelNavigator navigator;

    @NonNull
    final LocalRepository localRepository;

    @SuppressWarnings("checkstyle:parametername")
    public ChannelActionHandler(SdkConfig config, CallSession dataStore,
                                LocalRepository localRepository, UjetApiService api,
                                UseCaseRunner useCase, MenuNavigationPresenter waitingTimeUseCase,
                                CompanyRequest companyUseCase,
                                ChannelNavigator navigator) {
        this.config = config;
        this.dataStore = dataStore;
        this.localRepository = localRepository;
        this.api = api;
        this.useCase = useCase;
        this.waitingTimeUseCase = waitingTimeUseCase;
        this.companyUseCase = companyUseCase;
        this.navigator = navigator;
    }

    /**
     * Stores the voice waiting-time expiry and then starts an in-app call with no target. When the
     * cached waiting time is 0, startVoiceCall writes the expiry only when its network reply
     * arrives, which can be after startCall below has run.
     */
    private void startInstantCall(Menu menu) {
        if (navigator.hasPermission()) {
            startVoiceCall(menu);

            Logger2.verbose("start instant call");
            // We should have permission as of now
            navigator.startCall(menu.id, null);
        } else {
            navigator.requestPermission();
        }
    }

    /**
     * Checks run in order: an empty address shows the email error, and an app that cannot send
     * email shows the unavailable notice. Only after both checks is the menu breadcrumb fetched as
     * the subject; if that fetch fails, the menu name is the subject, so the email still opens.
     */
    private void startEmail(Menu menu, EmailChannel channel) {
        String email = channel.email;
        if (TextUtils.isEmpty(email)) {
            navigator.showEmailError();
            return ;
        }
        if (navigator.canSendEmail()) {
            useCase.execute(waitingTimeUseCase,
                    new MenuNavigationPresenter.MenuPathRequest(menu.id, dataStore.menuKey),
                    new AsyncTaskRunner.Callback<MenuNavigationPresenter.MenuPathResult>() {
                        @Override
                        public void onError() {
                            navigator.startEmail(email, menu.name);
                        }

                        @Override
                        public void onSuccess(MenuNavigationPresenter.MenuPathResult response) {
                            navigator.startEmail(email, response.breadcrumb);
                        }
                    });
        } else {
            navigator.showEmailUnavailable();
        }
    }

    /**
     * Deflected calls reuse startCall with the channel's target, where instant calls pass null.
     */
    private void startCallWithTarget(Menu menu, VoiceDeflectedChannel channel) {
        if (navigator.hasPermission()) {
            // We should have permission as of now
            navigator.startCall(menu.id, channel.target);
        } else {
            navigator.requestPermission();
        }
    }

    /**
     * The cast relies on selectChannel having just stored a VoiceScheduledChannel in this.channel.
     * A non-empty number on the channel is dialled directly, with no company lookup.
     */
    private void startPstnCall() {
        VoiceScheduledChannel channel = (VoiceScheduledChannel) this.channel;
        Logger2.debug("PSTN call selected");

        String ivrNumber = channel.phoneNumber;
        if (!TextUtils.isEmpty(ivrNumber)) {
            navigator.dialNumber(ivrNumber);
            return ;
        }

        // No number on the channel: dial the company number, falling back to the configured one
        useCase.execute(companyUseCase,
                new CompanyRequest.CompanyRequestParams(false),
                new AsyncTaskRunner.Callback<CompanyRequest.CompanyResponse>() {
                    @Override
                    public void onError() {
                        navigator.dialNumber(config.defaultPhoneNumber);
                    }

                    @Override
                    public void onSuccess(CompanyRequest.CompanyResponse response) {
                        CompanySettings company = response.company;
                        // An empty company number is handled like an error, so the configured
                        // number is dialled.
                        if (TextUtils.isEmpty(company.phoneNumber)) {
                            navigator.dialNumber(config.defaultPhoneNumber);
                        } else {
                            navigator.dialNumber(company.phoneNumber);
                        }

                    }
                });
    }

    private void startChatChannel(Menu menu) {
        navigator.startChat(menu.id);
    }

    /**
     * Passes true only when menu is non-null and lists exactly one channel; the count includes
     * disabled channels because the list is not filtered here.
     */
    private void handleSingleChannel() {
        if (navigator.hasPermission()) {
            // We should have permission as of now
            navigator.setSingleChannel(
                    menu != null && menu.getChannels().getChannelList().size() == 1
            );
        } else {
            navigator.requestPermission();
        }
    }

    /**
     * Refreshes the waiting-time expiry in the call repository. A cached value of 0 triggers a
     * fetch, and a non-200 reply, a missing body or a network failure store 86400 seconds. The
     * expiry is now plus the wait in milliseconds, with a 30-second floor: a wait of 12 gives now
     * + 30000, and a wait of 120 gives now + 120000.
     */
    private void startVoiceCall(Menu menu) {
        int voiceWaitTime = this.localRepository.getCallRepository().getWaitingTime();
        // No cached waiting time: fetch it before storing the expiry time
        if (voiceWaitTime == 0) {
            int menuId = menu.id;

            api.getWaitTimes(menuId, new ApiCallback<WaitTime>() {
                private void setWaitTime(int waitTime) {
                    final long expireTime = System.currentTimeMillis()
                            + Math.max(30, waitTime) * 1000L;
                    // Only this branch also stores the wait time itself, so a later call that
                    // finds a non-zero value skips the request.
                    localRepository.getCallRepository().setWaitingTime(waitTime);
                    localRepository.getCallRepository().setWaitingTimeExpiry(expireTime);
                }

                @Override
                public void onResponse(ApiCall call, ApiResponse<WaitTime> response) {
                    WaitTime body = response.body;
                    int waitTime = response.code == 200 && body != null
                            ? body.voiceCall : 86400;
                    setWaitTime(waitTime);
                }

                @Override
                public void onFailure(ApiCall call, Throwable t) {
                    setWaitTime(86400);
                }
            });
        } else {
            // Expire after the waiting time, but not sooner than 30 seconds
            final long expireTime =
                    System.currentTimeMillis() + Math.max(30, voiceWaitTime) * 1000L;
            this.localRepository.getCallRepository().setWaitingTimeExpiry(expireTime);
        }
    }

    /**
     * Repeats the last selectChannel call; before any selection both stored values are null, no
     * instanceof branch matches, and nothing happens.
     */
    public void startCurrentChannel() {
        selectChannel(menu, channel);
    }

    /**
     * Select a channel to launch its action
     *
     * @param menu The menu associated with the selected channel
     * @param channel The current selected channel
     */
    public void selectChannel(Menu menu, Channel channel) {
        this.menu = menu;
        this.channel = channel;

        // The first matching type wins; a channel of none of these types is stored but triggers no
        // action.
        if (channel instanceof EmailChannel) {
            startEmail(menu, (EmailChannel) channel);
        } else if (channel instanceof VoiceInAppChannel) {
            startInstantCall(menu);
        } else if (channel instanceof VoiceScheduledChannel) {
            startPstnCall();
        } else if (channel instanceof VoiceCallbackChannel) {
            handleSingleChannel();
        } else if (channel instanceof ChatChannel) {
            startChatChannel(menu);
        } else if (channel instanceof VoiceDeflectedChannel) {
            startCallWithTarget(menu, (VoiceDeflectedChannel) channel);
        }
    }

    // Helper used to deal with the channel on View
    public interface ChannelNavigator {
        /**
         * target is null for in-app calls and carries the deflected channel's target otherwise.
         */
        void startCall(int menuId, String target);

        void dialNumber(String number);

        void startEmail(String email, String subject);

        /**
         * placeholder is true only when the menu lists exactly one channel, as computed in
         * handleSingleChannel.
         */
        void setSingleChannel(boolean placeholder);

        void startChat(int menuId);

        void showEmailError();

        /**
         * Checked before the breadcrumb request; false leads to showEmailUnavailable.
         */
        boolean canSendEmail();

        void showEmailUnavailable();

        void requestPermission();

        /**
         * A false result leads to requestPermission instead of the action.
         */
        boolean hasPermission();
    }
}
