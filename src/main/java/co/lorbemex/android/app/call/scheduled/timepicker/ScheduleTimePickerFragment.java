/*
 * Screen where the user picks a time slot for a scheduled call. onResume asks a
 * ScheduleTimePickerPresenter to load. The presenter switches the view between a loading or error
 * message and the slot picker, enables Next once real slots exist, and records each picker
 * selection. Next asks the presenter to save the chosen slot, and the presenter then opens the
 * phone number input for a scheduled call on the back stack. The options menu offers exit, and Up
 * pops the back stack.
 */
package co.lorbemex.android.app.call.scheduled.timepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.picker.Picker;
import co.lorbemex.android.libs.picker.PickerSettings;

import java.util.Arrays;

public class ScheduleTimePickerFragment extends BaseFragment implements ScheduleTimePickerContract.View {

    private ScheduleTimePickerContract.Presenter presenter;
    private Picker picker;
    private FancyButton nextButton;
    private TextView stateView;

    @Keep
    public ScheduleTimePickerFragment() {
        // Required empty public constructor
    }

    public static ScheduleTimePickerFragment newInstance() {
        return new ScheduleTimePickerFragment();
    }

    @Override
    public void showPhoneNumberInput(CallCreateType createType) {
        // The phone number screen replaces this one on the back stack, so Up or Back returns to
        // the slot list.
        FragmentNavigator.replaceFragmentWithBackStack(this,
                PhoneNumberInputFragment.newInstance(createType),
                "PhoneNumberInputFragment");
    }

    @Override
    public void showTimeSlots(String[] timeSlots, int selectedIndex) {
        // The picker items are the labels the presenter built, tinted with the theme primary
        // color, with selectedIndex preselected. Labels share indexes with the presenter's raw
        // slots, so the index reported back picks the matching raw slot.
        PickerSettings.Builder builder = new PickerSettings.Builder();
        builder.color = getTheme().getPrimaryColor();
        builder.items = Arrays.asList(timeSlots);
        builder.selectedIndex = selectedIndex;
        PickerSettings settings = builder.build();

        picker.setSettings(settings);
        ViewStyler.applyTheme(getTheme(), picker);
        // The picker and the state text are shown one at a time, and showLoading and showError
        // reverse this.
        picker.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isViewAttached() {
        // The presenter checks this before every view update it makes from an async callback.
        return isAdded();
    }

    @Override
    public void showLoading() {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(R.string.ujet_common_loading);
        picker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        stateView.setVisibility(View.VISIBLE);
        stateView.setText(R.string.ujet_common_error);
        picker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableNext() {
        // Next starts disabled in onCreateView and is enabled only here.
        nextButton.setEnabled(true);
    }

    @Override
    public void showMenuUpdatedToast() {
        // The toast is skipped when the fragment has no activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.ujet_menu_updated_alert, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void restartUjetActivity() {
        // The host's intent is read before finish so that the same screen can be restarted. A
        // UjetActivity host restarts with its own intent, and any other host is replaced through
        // UjetInternal.startUjetActivity. Nothing happens when the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            activity.finish();
            if (activity instanceof UjetActivity) {
                startActivity(intent);
            } else {
                UjetInternal.startUjetActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter takes this fragment as its view, getSettings() in the API service
        // position, a use case runner, and the menu and language use cases. It must exist before
        // onResume calls load.
        presenter = new ScheduleTimePickerPresenter(getContext(),
                LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()), getSettings(), this,
                InternalComponents.getUseCaseRunner(),
                InternalComponents.getMenuUseCase(getActivity()),
                InternalComponents.provideLanguageUseCase(getActivity()));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first means this fragment's menu holds only the exit item.
        menu.clear();

        inflater.inflate(R.menu.ujet_menu_exit, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ujet_fragment_single_choice, container, false);
        ViewStyler.applyTheme(getTheme(), view);

        picker = (Picker) view.findViewById(R.id.picker);

        // Both a tap and a scroll selection report the new index to the presenter, so confirmSlot
        // uses whichever came last.
        picker.setOnClickItemPickerListener(new Picker.OnItemClickListener() {
            @Override
            public void onItemClick(int newIndex) {
                presenter.onSlotSelected(newIndex);
            }

            @Override
            public void onItemSelected(int newIndex) {
                presenter.onSlotSelected(newIndex);
            }
        });

        TextView titleView = (TextView) view.findViewById(R.id.title_view);
        ViewStyler.applyTheme(getTheme(), titleView);
        ViewStyler.applyTitleStyle(getTheme(), titleView);
        titleView.setText(getString(R.string.ujet_schedule_time_title));

        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        ViewStyler.applyTheme(getTheme(), descriptionView);
        ViewStyler.applyDescriptionStyle(getTheme(), descriptionView);
        descriptionView.setText(R.string.ujet_schedule_time_description);

        nextButton = (FancyButton) view.findViewById(R.id.next_button);
        // Disabled until the presenter reports at least one real slot through enableNext.
        nextButton.setEnabled(false);
        nextButton.setText(getString(R.string.ujet_common_next));
        ViewStyler.applyTheme(getTheme(), nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmSlot();
            }
        });

        stateView = (TextView) view.findViewById(R.id.state);
        ViewStyler.applyDescriptionStyle(getTheme(), stateView);

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Exit finishes the host activity and consumes the event even when the fragment has no
        // activity.
        if (item.getItemId() == R.id.ujet_menu_item_exit) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            return true;
        }

        // Up pops the back stack when a fragment manager is available. Otherwise the item falls
        // through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Slots are reloaded on every resume, including the return from the phone number screen,
        // and the saved date then reselects the earlier choice.
        presenter.load();
    }
}
