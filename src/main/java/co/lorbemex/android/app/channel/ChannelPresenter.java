/*
 * Drives the channel selection screen: it loads company settings and the menu, shows the enabled
 * channels and turns choices into view actions. start fetches the company into a cache and, when
 * no menu is set, loads one by the session's menu key before calling loadChannels. Channel actions
 * go to a ChannelActionHandler built with this presenter as its ChannelNavigator, so each handler
 * outcome comes back here and reaches the view only while view.isActive. loadChannels may swap
 * VoIP for phone calls on a weak network and auto-selects a lone channel. With more channels, it
 * fetches wait times and shows either an after-hours message or the menu path.
 */
package co.lorbemex.android.app.channel;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.message.usecase.AfterHoursUseCase;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.entity.message.AfterHoursMessages;
import co.lorbemex.android.clean.entity.company.AfterHoursSetting;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.clean.entity.menu.channel.ChatChannel;
import co.lorbemex.android.clean.entity.menu.channel.EmailChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceCallbackChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceDeflectedChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceInAppChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceScheduledChannel;
import co.lorbemex.android.clean.entity.menu.setting.AfterHoursMenuSetting;
import co.lorbemex.android.clean.domain.menu.usecase.MenuDetailUseCase;
import co.lorbemex.android.clean.menu.presenter.MenuNavigationPresenter;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.Permissions;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.data.model.WaitTime;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import java.util.List;

final class ChannelPresenter implements ChannelContract.Presenter,
        ChannelActionHandler.ChannelNavigator {

    final ChannelContract.View view;

    final UseCaseRunner channelUseCase;

    /**
     * Null until the menu request in start succeeds; loadChannels and onPermissionResult read it
     * without a null check.
     */
    @Nullable
    Menu menu;

    /**
     * Company cache filled by start or loadCompany; while it is null, dialNumber passes false for
     * preventDirectPstnCall and loadChannels uses the configured fallback threshold.
     */
    @Nullable
    CompanySettings company;

    private final SdkConfig config;
    private final Fragment fragment;
    private final Context context;
    private final CallSession dataStore;
    final LocalRepository localRepository;
    private final UjetApiService api;
    private final CompanyRequest companyUseCase;
    private final MenuNavigationPresenter waitingTimeUseCase;
    private final MenuDetailUseCase menuDetailUseCase;
    final AfterHoursUseCase afterHoursUseCase;

    private ChannelActionHandler actionHandler;

    ChannelPresenter(SdkConfig config, Fragment fragment, CallSession dataStore,
                     LocalRepository localRepository, UjetApiService api, ChannelContract.View view,
                     UseCaseRunner channelUseCase, CompanyRequest companyUseCase,
                     MenuNavigationPresenter waitingTimeUseCase, MenuDetailUseCase menuDetailUseCase,
                     AfterHoursUseCase afterHoursUseCase) {
        this.config = config;
        this.fragment = Preconditions2.checkNotNull(fragment);
        this.context = fragment.getActivity();
        this.dataStore = Preconditions2.checkNotNull(dataStore);
        this.localRepository = localRepository;
        this.api = Preconditions2.checkNotNull(api);
        this.view = Preconditions2.checkNotNull(view);
        this.channelUseCase = channelUseCase;
        this.companyUseCase = companyUseCase;
        this.waitingTimeUseCase = waitingTimeUseCase;
        this.menuDetailUseCase = menuDetailUseCase;
        this.afterHoursUseCase = afterHoursUseCase;

        // Passing this as the navigator makes every handler decision call back into the
        // ChannelNavigator methods below.
        this.actionHandler = new ChannelActionHandler(config, dataStore, localRepository, api,
                channelUseCase, waitingTimeUseCase, companyUseCase, this);
    }

    /**
     * Serves the cached company when present; otherwise fetches it and caches it on success. A
     * failed fetch leaves the cache null, so the next call tries again.
     */
    private void loadCompany(TaskCallback<CompanySettings> callback) {
        if (company != null) {
            callback.onTaskSuccess(company);
        } else {
            channelUseCase.execute(companyUseCase, new CompanyRequest.CompanyRequestParams(true),
                    new AsyncTaskRunner.Callback<CompanyRequest.CompanyResponse>() {
                        @Override
                        public void onError() {
                            callback.onTaskFailure();
                        }

                        @Override
                        public void onSuccess(CompanyRequest.CompanyResponse response) {
                            company = response.company;
                            callback.onTaskSuccess(company);
                        }
                    });
        }
    }

    @Override
    public void start() {
        Logger2.verbose("presenter start");
        // loadChannels below does not wait for this result; if company is still null when it runs,
        // configured defaults apply and loadCompany fetches again when the company is needed.
        channelUseCase.execute(companyUseCase,
                new CompanyRequest.CompanyRequestParams(true),
                new AsyncTaskRunner.Callback<CompanyRequest.CompanyResponse>() {
                    @Override
                    public void onError() {
                        // Company settings are requested again when needed
                    }

                    @Override
                    public void onSuccess(CompanyRequest.CompanyResponse response) {
                        company = response.company;
                    }
                });

        // A menu set earlier is reused; otherwise it is loaded by dataStore.menuKey, and a failure
        // shows an error and finishes the view if it is still active.
        if (menu != null) {
            loadChannels();
        } else {
            MenuDetailUseCase.Request request =
                    new MenuDetailUseCase.Request(dataStore.menuKey);

            channelUseCase.execute(menuDetailUseCase, request,
                    new AsyncTaskRunner.Callback<MenuDetailUseCase.Result>() {
                        @Override
                        public void onError() {
                            if (view.isActive()) {
                                view.showErrorMessage();
                                view.finish();
                            }
                        }

                        @Override
                        public void onSuccess(MenuDetailUseCase.Result response) {
                            menu = response.menu;
                            loadChannels();
                        }
                    });
        }
    }

    /**
     * Only the values 1, 2 or 3 replay the stored channel, and requestPermission below always
     * passes 1. When permission is denied, the screen goes back if the menu has exactly one listed
     * channel or a non-null redirect; otherwise the list stays open.
     */
    @Override
    public void onPermissionResult(int menuId) {
        Logger2.verbose("permission result %d", menuId);
        if (Permissions.hasPermissions(context)) {
            if (menuId == 1 || menuId == 2 || menuId == 3) {
                actionHandler.startCurrentChannel();
            }
        } else {
            view.showPermissionDenied();
            if (menu.getChannels().getChannelList().size() == 1
                    || menu.redirect != null) {
                view.goBack();
            }
        }
    }

    @Override
    public void startCall(int menuId, String target) {
        if (view.isActive()) {
            view.startInAppCall(menuId, target);
        }
    }

    @Override
    public void selectChannel(Channel channel) {
        actionHandler.selectChannel(menu, channel);
    }

    /**
     * All dialling goes out as an in-app IVR call, and the prevent-direct-PSTN flag stays false
     * until company settings are loaded.
     */
    @Override
    public void dialNumber(String number) {
        if (view.isActive()) {
            CallCreateType contactMethod = CallCreateType.InAppIvrCall;
            view.startPhoneCall(contactMethod, number,
                    company != null && company.preventDirectPstnCall);
        }
    }

    @Override
    public void startEmail(String email, String title) {
        if (view.isActive()) {
            view.openEmail(email, title);
            view.close();
        }
    }

    @Override
    public void setSingleChannel(boolean placeholder) {
        if (view.isActive()) {
            view.startCallback(placeholder);
        }
    }

    @Override
    public void startChat(int menuId) {
        if (view.isActive()) {
            view.startChat(menuId);
        }
    }

    /**
     * An empty email address only closes the screen.
     */
    @Override
    public void showEmailError() {
        if (view.isActive()) {
            view.close();
        }
    }

    /**
     * Returns false when the view is inactive, which makes the handler call showEmailUnavailable,
     * and that call then does nothing either.
     */
    @Override
    public boolean canSendEmail() {
        return view.isActive() && view.canSendEmail();
    }

    @Override
    public void showEmailUnavailable() {
        if (view.isActive()) {
            view.showEmailUnavailable();
        }
    }

    @Override
    public void requestPermission() {
        // Request code 1 is among the values onPermissionResult accepts.
        Permissions.requestPermissions(fragment, 1);
    }

    @Override
    public boolean hasPermission() {
        return Permissions.hasPermissions(context);
    }

    /**
     * The VoIP substitution runs before showChannels, so a disabled in-app channel is skipped and
     * the phone channel is shown in its place.
     */
    final void loadChannels() {
        // Uses company.fallbackNumberThreshold only when the company is loaded and sets one, else
        // config.defaultFallbackNumberThreshold.
        double sensitivityThreshold = company != null
                && company.fallbackNumberThreshold != null
                ? company.fallbackNumberThreshold
                : config.defaultFallbackNumberThreshold;
        Logger2.debug("Fallback number sensitivity is [%.2f]", sensitivityThreshold);

        List<Channel> channels = menu.getChannels().getChannelList();

        if (view.isActive() && !view.isNetworkSufficient(sensitivityThreshold)) {
            substituteVoipChannel(channels);
        }

        showChannels(channels);

        // The size counts every listed channel, enabled or not, and is read again after
        // substitution. A lone channel is selected at once, and no wait times or menu path are
        // loaded.
        if (menu.getChannels().getChannelList().size() == 1) {
            selectChannel(menu.getChannels().getChannelList().get(0));
        } else {
            // -1 is shown until the reply from displayWaitingTime replaces it.
            view.setVoiceCallWaitingTime(-1);
            view.setChatWaitingTime(-1);

            displayWaitingTime();

            // A menu message that exists but is disabled skips straight to the menu path.
            // Otherwise the company setting decides: when it is enabled, a customized menu message
            // is shown as is, else the default after-hours messages are fetched. A disabled
            // setting, a failed company load or a failed message fetch all end in loadWaitingTime.
            // Once an after-hours message is shown, loadWaitingTime is not called.
            if (menu.getChannels().hasAfterHoursChannel()) {
                AfterHoursMenuSetting.Message menuMessage = menu.getAfterHoursSetting().message;
                if (menuMessage != null && !menuMessage.isEnabled) {
                    loadWaitingTime();
                    return;
                }

                loadCompany(new TaskCallback<CompanySettings>() {
                    @Override
                    public void onTaskSuccess(CompanySettings values) {
                        AfterHoursSetting setting = values.afterHoursSetting;
                        if (setting != null && setting.isEnabled) {
                            // If afterHours message is set from menu setting
                            // or global setting then stop rendering as it is
                            // already loaded or fallback to loading default message.
                            AfterHoursMenuSetting.Message msg = menu.getAfterHoursSetting().message;
                            if (null != msg && msg.isCustomized) {
                                view.showAfterHoursMessage(msg.header, msg.text);
                                return;
                            }
                            channelUseCase.execute(afterHoursUseCase,
                                    new AfterHoursUseCase.Params(false),
                                    new AsyncTaskRunner.Callback<AfterHoursUseCase.Response>() {
                                        @Override
                                        public void onError() {
                                            loadWaitingTime();
                                        }

                                        @Override
                                        public void onSuccess(AfterHoursUseCase.Response response) {
                                            AfterHoursMessages messages = response.messages;
                                            // A missing header or message part is passed to
                                            // showAfterHoursMessage as null.
                                            String title = messages.afterHoursHeader != null ?
                                                    messages.afterHoursHeader.text : null;
                                            String message = messages.afterHoursMessage != null ?
                                                    messages.afterHoursMessage.text : null;
                                            view.showAfterHoursMessage(title, message);
                                        }
                                    });
                        } else {
                            loadWaitingTime();
                        }
                    }

                    @Override
                    public void onTaskFailure() {
                        loadWaitingTime();
                    }
                });

            } else {
                loadWaitingTime();
            }
        }
    }

    /**
     * Loads and shows the menu path: the breadcrumb for menu.id and the session menu key, or the
     * menu name if the request fails.
     */
    final void loadWaitingTime() {
        channelUseCase.execute(waitingTimeUseCase,
                new MenuNavigationPresenter.MenuPathRequest(menu.id, dataStore.menuKey),
                new AsyncTaskRunner.Callback<MenuNavigationPresenter.MenuPathResult>() {
                    @Override
                    public void onError() {
                        if (view.isActive()) {
                            view.showMenuPath(menu.name);
                        }
                    }

                    @Override
                    public void onSuccess(MenuNavigationPresenter.MenuPathResult response) {
                        if (view.isActive()) {
                            view.showMenuPath(response.breadcrumb);
                        }
                    }
                });
    }

    /**
     * Renders only enabled channels, each by the first matching runtime type; channels of other
     * types are not shown.
     */
    private void showChannels(List<Channel> channels) {
        for (Channel channel : channels) {
            if (!channel.getEnabled()) {
                continue;
            }
            if (channel instanceof EmailChannel) {
                view.showEmailChannel((EmailChannel) channel);
            } else if (channel instanceof ChatChannel) {
                view.showChatChannel((ChatChannel) channel);
            } else if (channel instanceof VoiceInAppChannel) {
                view.showVoiceInAppChannel((VoiceInAppChannel) channel);
            } else if (channel instanceof VoiceScheduledChannel) {
                view.showVoiceScheduledChannel((VoiceScheduledChannel) channel);
            } else if (channel instanceof VoiceCallbackChannel) {
                view.showVoiceCallbackChannel((VoiceCallbackChannel) channel);
            } else if (channel instanceof VoiceDeflectedChannel) {
                view.showVoiceDeflectedChannel((VoiceDeflectedChannel) channel);
            }
        }
    }

    /**
     * Uses the last in-app and the last scheduled channel found, and changes nothing when there is
     * no in-app channel. Otherwise the in-app channel is disabled, and either the scheduled
     * channel is enabled or a new one built from the in-app channel is appended, so the list must
     * accept additions. Example: [in-app, chat] becomes [in-app disabled, chat, scheduled];
     * [in-app, scheduled disabled] becomes [in-app disabled, scheduled enabled].
     */
    private static void substituteVoipChannel(List<Channel> channels) {
        VoiceInAppChannel inApp = null;
        VoiceScheduledChannel sched = null;

        for (Channel channel : channels) {
            if (channel instanceof VoiceInAppChannel) {
                inApp = (VoiceInAppChannel) channel;
            }
            if (channel instanceof VoiceScheduledChannel) {
                sched = (VoiceScheduledChannel) channel;
            }
        }

        if (inApp == null) {
            return;
        }

        // Disable VoIP channel
        inApp.enabled = Boolean.FALSE;

        // Substitute with PSTN call. If a PSTN channel already exists, enable it.
        if (sched == null) {
            channels.add(new VoiceScheduledChannel(inApp));
        } else {
            sched.enabled = Boolean.TRUE;
        }

        Logger2.debug("VoIP call is substituted because of bad network");
    }

    /**
     * On a 200 reply with a body, the chat and voice wait times are cached in the local
     * repositories and shown; the cached voice value is the one
     * ChannelActionHandler.startVoiceCall checks for 0. Any other reply or a failure shows 86400
     * for both and leaves the cache unchanged.
     */
    private void displayWaitingTime() {
        int menuId = this.menu.id;
        Logger2.verbose("displayWaitingTime menu id [%d]", menuId);

        api.getWaitTimes(menuId,
                new ApiCallback<WaitTime>() {
                    @Override
                    public void onResponse(ApiCall call, ApiResponse<WaitTime> response) {

                        WaitTime times = response.body;

                        if (response.code == 200 && times != null) {
                            int chatWaitTime = times.chat;
                            localRepository.getChatRepository().setWaitingTime(chatWaitTime);

                            int voiceWaitTime = times.voiceCall;
                            localRepository.getCallRepository().setWaitingTime(voiceWaitTime);

                            if (view.isActive()) {
                                view.setChatWaitingTime(chatWaitTime);
                                view.setVoiceCallWaitingTime(voiceWaitTime);
                            }
                        } else {
                            Logger2.warn("displayWaitingTime error with code [%d]",
                                    response.code);
                            if (view.isActive()) {
                                view.setChatWaitingTime(86400);
                                view.setVoiceCallWaitingTime(86400);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        Logger2.debug(t, "displayWaitingTime error");

                        if (view.isActive()) {
                            view.setChatWaitingTime(86400);
                            view.setVoiceCallWaitingTime(86400);
                        }
                    }
                });
    }
}
