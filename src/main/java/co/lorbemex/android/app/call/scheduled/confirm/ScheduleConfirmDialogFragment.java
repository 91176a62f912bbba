/*
 * Shows the final confirmation after a call has been scheduled: a check icon, a bold line with the
 * scheduled time, and a Next button. A ScheduleConfirmPresenter built in onCreate from
 * LocalRepository is asked to load on each resume and receives the Next press. It drives the view
 * through showScheduledTime and through the two methods that finish the host activity.
 */
package co.lorbemex.android.app.call.scheduled.confirm;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.common.utils.LocaleUtils;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

import java.util.Date;

public class ScheduleConfirmDialogFragment extends BaseDialogFragment implements ScheduleConfirmContract.View {

    private ScheduleConfirmContract.Presenter presenter;
    private TextView descriptionView;

    @Keep
    public ScheduleConfirmDialogFragment() {
        // Required empty public constructor
    }

    public static ScheduleConfirmDialogFragment newInstance() {
        return new ScheduleConfirmDialogFragment();
    }

    @Override
    public void showScheduledTime(Date date) {
        // Formats the date with the host activity's locale, inserts it into the confirm content
        // string, and renders the string's markup as HTML.
        String dateStr = DateFormatter.format(date, LocaleUtils.getLocale(getActivity()));
        String description = getString(R.string.ujet_scheduled_call_confirm_content, dateStr);

        descriptionView.setText(Html.fromHtml(description));
    }

    /**
     * Lets the presenter check that the fragment is still added before it touches the view.
     */
    @Override
    public boolean isViewAttached() {
        return isAdded();
    }

    /**
     * finishActivity and closeScreen do the same thing: each finishes the host only while the
     * fragment is added, so a callback that arrives after detach does nothing.
     */
    @Override
    public void finishActivity() {
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void closeScreen() {
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ScheduleConfirmPresenter(
                LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer()), this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_schedule_confirm;
        // Title, message and custom layout are set on the builder. The description view from the
        // layout is then restyled with the theme text color and a bold theme typeface.
        DialogBuilder messageBuilder = builder.setTitleRes(R.string.ujet_scheduled_call_confirm_title)
                .setMessageRes(R.string.ujet_scheduled_call_confirm_content);
        messageBuilder.height = WRAP_CONTENT;
        messageBuilder.gravity = Gravity.CENTER;
        Dialog dialog = messageBuilder.setExitButtonVisible(false).build();

        descriptionView = (TextView) dialog.findViewById(R.id.description);
        descriptionView.setTextColor(getThemeProvider().getTextColor());
        descriptionView.setTypeface(getThemeProvider().getTypeface(), Typeface.BOLD);

        ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ujet_ic_check);
        // The check icon is tinted with the theme icon color.
        icon.setColorFilter(getThemeProvider().getIconColor());

        FancyButton nextButton = (FancyButton) dialog.findViewById(R.id.next_button);
        styleButton(nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirm();
            }
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is asked to load on every resume, after onCreateDialog has built the views
        // it updates.
        presenter.load();
    }
}
