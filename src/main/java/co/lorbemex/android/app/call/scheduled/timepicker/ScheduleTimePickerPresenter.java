/*
 * Loads the time slots offered for a scheduled call and turns them into picker labels. load runs
 * two use cases through the runner: one gives the menu id and the language, the other gives only a
 * language. Each success calls fetchTimeSlots, which requests the slots only once a language is
 * known and the menu id is non-zero. The raw slot strings, the labels and the selected index are
 * kept on the presenter and share indexes. The view shows the labels, and confirmSlot parses the
 * raw slot at selectedIndex, saves it and opens the phone number input.
 */
package co.lorbemex.android.app.call.scheduled.timepicker;

import android.content.Context;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageUseCase;
import co.lorbemex.android.clean.domain.menu.usecase.MenuUseCase;
import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;

import java.util.Date;
import java.util.Locale;

final class ScheduleTimePickerPresenter implements ScheduleTimePickerContract.Presenter {
    /**
     * Labels shown in the picker, index-aligned with timeSlots. For an empty slot list it holds a
     * single "no available time" entry.
     */
    String[] timeSlotLabels;
    /**
     * Raw slot strings from the server. They are parsed with DateFormatter to build labels, to
     * match the saved date and to confirm a choice.
     */
    String[] timeSlots;
    /**
     * Index into timeSlots. Each fetch resets it to 0 and then moves it to the slot matching the
     * saved date, if there is one.
     */
    int selectedIndex;
    /**
     * Stays zero until the menu use case succeeds, and fetchTimeSlots shows the error state while
     * it is zero.
     */
    int menuId;
    String language;
    final Context context;
    final LocalRepository repository;
    final ScheduleTimePickerContract.View view;
    private final UjetApiService api;
    private final UseCaseRunner timeSlotUseCase;
    private final MenuUseCase scheduledDateUseCase;
    private final LanguageUseCase fetchSlotsUseCase;

    ScheduleTimePickerPresenter(Context context,
                               LocalRepository repository,
                               UjetApiService api,
                               ScheduleTimePickerContract.View view,
                               UseCaseRunner timeSlotUseCase,
                               MenuUseCase scheduledDateUseCase,
                               LanguageUseCase fetchSlotsUseCase) {
        this.context = context;
        this.repository = repository;
        this.api = api;
        this.view = view;
        this.timeSlotUseCase = timeSlotUseCase;
        this.scheduledDateUseCase = scheduledDateUseCase;
        this.fetchSlotsUseCase = fetchSlotsUseCase;
    }

    @Override
    public void load() {
        view.showLoading();

        // execute runs the menu use case through the runner. Its result sets both the language and
        // the menu id, so this callback alone is enough for a fetch.
        timeSlotUseCase.execute(scheduledDateUseCase, new MenuUseCase.Params(), new AsyncTaskRunner.Callback<MenuUseCase.Response>() {
            @Override
            public void onSuccess(MenuUseCase.Response result) {
                language = result.language;
                menuId = result.id;
                fetchTimeSlots();
            }

            @Override
            public void onError() {
                if (view.isViewAttached()) {
                    view.showError();
                }
            }
        });

        // executeImmediately runs the language use case. It sets only the language, so the fetch
        // it triggers goes ahead only if a menu id is already set.
        timeSlotUseCase.executeImmediately(fetchSlotsUseCase, new LanguageUseCase.RequestParams(), new AsyncTaskRunner.Callback<LanguageUseCase.Response>() {
            @Override
            public void onSuccess(LanguageUseCase.Response result) {
                language = result.language;
                fetchTimeSlots();
            }

            @Override
            public void onError() {
                if (view.isViewAttached()) {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void onSlotSelected(int newIndex) {
        selectedIndex = newIndex;
    }

    @Override
    public void confirmSlot() {
        // Parses the raw slot rather than its label, so the stored date is the server's exact
        // time. This needs timeSlots loaded and non-empty, and Next is enabled only in that case.
        Date selectedSlot = DateFormatter.parse(timeSlots[selectedIndex]);
        repository.setScheduledDate(selectedSlot);
        view.showPhoneNumberInput(CallCreateType.Scheduled);
    }

    void fetchTimeSlots() {
        // Copies the fields to locals so the request uses one consistent language and menu id. A
        // null language returns without touching the view.
        final String localLanguage = language;
        if (localLanguage == null) {
            return;
        }

        final int localMenuId = menuId;
        if (localMenuId == 0) {
            if (view.isViewAttached()) {
                view.showError();
            }

            return;
        }

        // Builds a GET to menus/{menuId}/time_slots with the language as the lang query parameter,
        // and reads the body as an array of date strings.
        ApiCall request = new ApiCall.Builder(api.baseUrl, "menus/{menuId}/time_slots", HttpMethod.Get)
                .pathParam("menuId", localMenuId)
                .query("lang", localLanguage)
                .build();
        api.requestClient.enqueue(request, String[].class, new ApiCallback<String[]>() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse<String[]> response) {
                // The body replaces timeSlots whatever the status code is, and a null body shows
                // the error state.
                timeSlots = response.body;

                if (timeSlots == null) {
                    if (view.isViewAttached()) {
                        view.showError();
                    }

                    return;
                }

                String[] timeSlotLabels = new String[timeSlots.length];
                // An empty list gets one placeholder label so the picker has something to show.
                // Next stays disabled further down.
                if (timeSlots.length == 0) {
                    // No time slots
                    timeSlotLabels = new String[] {context.getString(R.string.ujet_schedule_time_no_available_time)};
                } else {
                    for (int i = 0; i < timeSlots.length; ++i) {
                        String timeStr = timeSlots[i];

                        Date date = DateFormatter.parse(timeStr);

                        // Only the first slot gets a day prefix: none for today, the tomorrow
                        // format for 1 day, otherwise a count. For example, with daysBetween 3 the
                        // label is "3 ", then the days string, a space and the formatted time. The
                        // count is formatted with Locale.US.
                        if (i == 0) {
                            int daysBetween = DateFormatter.daysBetween(new Date(), date);
                            String timeLabel = DateFormatter.format(date);
                            if (daysBetween != 0) {
                                if (daysBetween == 1) {
                                    timeLabel = String.format(context.getString(R.string.ujet_schedule_time_tomorrow), timeLabel);
                                } else {
                                    String prefixLabel = String.format(Locale.US, "%d %s ", daysBetween, context.getString(R.string.ujet_time_days));
                                    timeLabel = String.format("%s%s", prefixLabel, timeLabel);
                                }
                            }

                            timeSlotLabels[i] = timeLabel;
                        } else {
                            timeSlotLabels[i] = DateFormatter.format(date);
                        }
                    }
                }

                // Stores the local array in the field it shadows.
                ScheduleTimePickerPresenter.this.timeSlotLabels = timeSlotLabels;

                selectedIndex = 0;

                // Select saved date
                Date selectedSlot = repository.getScheduledDate();
                if (selectedSlot != null) {
                    for (int i = 0; i < timeSlots.length; i++) {
                        Date date = DateFormatter.parse(timeSlots[i]);
                        if (selectedSlot.equals(date)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                // Slots are shown only while the view is attached, and Next is enabled only when
                // at least one real slot exists.
                if (view.isViewAttached()) {
                    view.showTimeSlots(timeSlotLabels, selectedIndex);

                    if (timeSlots.length > 0) {
                        view.enableNext();
                    }
                }
            }

            @Override
            public void onFailure(ApiCall apiCall, Throwable t) {
                // A network failure shows the error state if the view is still attached.
                if (view.isViewAttached()) {
                    view.showError();
                }
            }
        });
    }
}
