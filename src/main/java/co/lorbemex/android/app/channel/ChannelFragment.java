/*
 * Sets the session's menu key from the fragment argument, then builds ChannelPresenter from the
 * internal components and starts it in onCreate. The presenter calls the show methods back, and
 * each one appends the channel to the list and its label to the adapter at the same index, so a
 * tap at a position selects that channel. After-hours text may arrive before the view exists, so
 * it is kept and applied in onCreateView. The fragment hands off to the phone number or time
 * picker screen on the back stack, to the call or chat service, or to an email app.
 */
package co.lorbemex.android.app.channel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment;
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.domain.message.usecase.AfterHoursUseCase;
import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.clean.entity.menu.channel.ChatChannel;
import co.lorbemex.android.clean.entity.menu.channel.EmailChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceCallbackChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceDeflectedChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceInAppChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceScheduledChannel;
import co.lorbemex.android.clean.menu.presenter.MenuNavigationPresenter;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.service.UjetCallService;
import co.lorbemex.android.service.UjetChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the menu picked in the support menu (a leaf): picking one starts its chat, call
 * or email through ChannelPresenter. The presenter starts once per screen (in onCreate), so coming
 * back to this screen does not open a single-channel menu's channel again.
 */
public class ChannelFragment extends BaseFragment implements ChannelContract.View {

    /**
     * The argument key under which newInstance stores the menu key and onCreate reads it back.
     */
    private static final String ARG_MENU_KEY = "menu_key";

    /**
     * Kept in step with the adapter: index i of each is the same channel. These lists live on the
     * fragment, not the view, so a recreated view shows them again without the presenter starting
     * twice.
     */
    private final List<Channel> channels = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Holds the joined after-hours text so that text arriving before onCreateView, or before a
     * view is recreated, can still be applied.
     */
    private String afterHours;
    private TextView afterHoursView;
    private ChannelContract.Presenter presenter;

    @Keep
    public ChannelFragment() {
    }

    public static ChannelFragment newInstance(String menuKey) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MENU_KEY, menuKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The adapter is made before the presenter starts because start may call the show methods,
        // and those add to the adapter at once.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // The presenter loads the session's picked menu by its key.
        getRepository().menuKey = getArguments().getString(ARG_MENU_KEY);
        UjetApiService api = getSettings();
        presenter = new ChannelPresenter(InternalComponents.getConfiguration(), this, getRepository(),
                LocalRepository.getInstance(activity, InternalComponents.getSerializer()), api, this,
                InternalComponents.getUseCaseRunner(), InternalComponents.provideCompanyRequest(activity),
                new MenuNavigationPresenter(new MenuRepository(api, getRepository()),
                        InternalComponents.provideLanguagePresenter(activity)),
                InternalComponents.provideMenuDetailUseCase(activity), new AfterHoursUseCase(activity));
        // Called after the menu key and the adapter are set, which the presenter and the show
        // methods both rely on.
        presenter.start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ujet_fragment_channel, container, false);
        afterHoursView = (TextView) view.findViewById(R.id.after_hours_message);
        // Applies after-hours text that arrived before this view existed; while no text has
        // arrived it does nothing.
        showAfterHours();
        ListView listView = (ListView) view.findViewById(R.id.channel_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The position indexes channels directly, because addChannel fills channels and
                // the adapter together.
                presenter.selectChannel(channels.get(position));
            }
        });
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the request code reaches the presenter, as the menu id the permission was asked
        // for.
        presenter.onPermissionResult(requestCode);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.ujet_error_server, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finish() {
        // getActivity is null once the fragment is detached, and then nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showPermissionDenied() {
        Toast.makeText(getActivity(), R.string.ujet_error_no_microphone_permission, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goBack() {
        FragmentManager manager = getFragmentManager();
        // Popping needs the fragment added and a manager present; otherwise the call does nothing.
        if (isAdded() && manager != null) {
            manager.popBackStack();
        }
    }

    @Override
    public void startInAppCall(int menuId, String target) {
        // A deflected call's target goes to the call service as the voicemail reason.
        UjetCallService.startWithMenu(getActivity(), menuId, target);
    }

    @Override
    public void startPhoneCall(CallCreateType createType, String number, boolean preventDirectPstnCall) {
        // The phone number screen hides its skip-and-call button (a direct call to the number) when
        // its flag is true.
        FragmentNavigator.replaceFragmentWithBackStack(this,
                PhoneNumberInputFragment.newInstanceWithSkipOption(createType, number, preventDirectPstnCall),
                "PhoneNumberInputFragment");
    }

    @Override
    public void openEmail(String email, String title) {
        // The address becomes the scheme-specific part of a mailto URI and the title becomes the
        // subject; canSendEmail checks the same kind of intent first.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        startActivity(intent);
    }

    @Override
    public void close() {
        // Closing leaves this screen the same way as going back: one pop of the back stack.
        goBack();
    }

    @Override
    public void startCallback(boolean placeholder) {
        // The company calls back at a time the end user picks, on the number asked next.
        FragmentNavigator.replaceFragmentWithBackStack(this, ScheduleTimePickerFragment.newInstance(),
                "ScheduleTimePickerFragment");
    }

    @Override
    public void startChat(int menuId) {
        UjetChatService.startChat(getActivity(), menuId);
    }

    @Override
    public void showEmailUnavailable() {
        Toast.makeText(getActivity(), R.string.ujet_error_no_email_client, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean canSendEmail() {
        // The empty address is only used to ask whether any installed activity handles mailto; one
        // match is enough to return true.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        return !getActivity().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The SDK measures no bandwidth: with a threshold above 0 (a PSTN fallback is wanted) the
     * network is insufficient when no network is connected.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean isNetworkSufficient(double sensitivityThreshold) {
        ConnectivityManager manager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        // E.g. a threshold of 0 returns true without checking; a threshold of 0.5 returns false
        // with no active network and true with a connected one.
        return sensitivityThreshold <= 0 || (active != null && active.isConnected());
    }

    @Override
    public void setVoiceCallWaitingTime(int waitingTime) {
        // Not shown on this screen.
    }

    @Override
    public void setChatWaitingTime(int waitingTime) {
        // Not shown on this screen.
    }

    @Override
    public void showAfterHoursMessage(String title, String message) {
        // With both parts present the result is "title\nmessage"; with one null it is the other
        // part; with both null it stays null and showAfterHours leaves the view unchanged.
        afterHours = title == null ? message : message == null ? title : title + "\n" + message;
        showAfterHours();
    }

    private void showAfterHours() {
        // The view is null before onCreateView, so the text waits in afterHours until then. Once
        // shown, the message view is never hidden again.
        if (afterHoursView != null && afterHours != null) {
            afterHoursView.setText(afterHours);
            afterHoursView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMenuPath(String path) {
        // Not shown on this screen.
    }

    @Override
    public void showEmailChannel(EmailChannel channel) {
        addChannel(channel, R.string.ujet_channel_email);
    }

    @Override
    public void showChatChannel(ChatChannel channel) {
        addChannel(channel, R.string.ujet_chat_title);
    }

    @Override
    public void showVoiceInAppChannel(VoiceInAppChannel channel) {
        // In-app and deflected voice channels share this label, so they look alike in the list.
        addChannel(channel, R.string.ujet_common_call);
    }

    @Override
    public void showVoiceScheduledChannel(VoiceScheduledChannel channel) {
        addChannel(channel, R.string.ujet_channel_phone);
    }

    @Override
    public void showVoiceCallbackChannel(VoiceCallbackChannel channel) {
        // A callback channel is labelled with the schedule time title because it leads to the time
        // picker.
        addChannel(channel, R.string.ujet_schedule_time_title);
    }

    @Override
    public void showVoiceDeflectedChannel(VoiceDeflectedChannel channel) {
        // Same label as the in-app call; the presenter tells them apart by the channel object at
        // that index.
        addChannel(channel, R.string.ujet_common_call);
    }

    private void addChannel(Channel channel, int label) {
        channels.add(channel);
        // The adapter's context, because the presenter may answer after this screen was left.
        adapter.add(adapter.getContext().getString(label));
    }
}
