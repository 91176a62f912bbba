/*
 * Shows the rating screen and relays its input to a RatingPresenter. The presenter is built in
 * onCreate over the local store and the API service. onCreateView binds the widgets and sends star
 * changes, every feedback edit and submit clicks to the presenter. Once the view exists,
 * onViewCreated asks the presenter to load its target. The presenter then drives the screen
 * through the Contract.View methods, which switch feedback visibility, the submit button and the
 * progress bar, or finish the host activity.
 */
package co.lorbemex.android.app.csat.rating;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.internal.InternalComponents;

/**
 * The rating (CSAT) screen: stars, optional feedback and a submit button, driven by
 * RatingPresenter.
 */
public class RatingFragment extends BaseFragment implements Contract.View {

    private Contract.Presenter presenter;
    private TextView agentNameView;
    private RatingBar ratingBar;
    private EditText feedbackEditText;
    private TextView feedbackLengthView;
    private Button submitButton;
    private ProgressBar progressBar;

    public static RatingFragment newInstance() {
        return new RatingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so there is one presenter per fragment instance; the View callbacks
        // it makes rely on widgets bound later in onCreateView.
        presenter = new RatingPresenter(LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer()),
                InternalComponents.getApiService(getActivity()), this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ujet_fragment_rating, container, false);
        agentNameView = (TextView) view.findViewById(R.id.agent_name);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        feedbackEditText = (EditText) view.findViewById(R.id.feedback);
        feedbackLengthView = (TextView) view.findViewById(R.id.feedback_length);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // The cast drops any fraction, so 3.5 stars reaches the presenter as 3; fromUser
                // is not checked, so setRating calls in the show methods are reported here too.
                presenter.setRating((int) rating);
            }
        });
        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after each edit with the whole current text, not just the changed part.
                presenter.setFeedback(s.toString());
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitRating();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound every widget, because the presenter's reply calls show
        // methods that touch them.
        presenter.loadTarget();
    }

    @Override
    public void finishWithoutTarget() {
        // Having no target closes the screen the same way a finished rating does.
        finishRating();
    }

    @Override
    public void showEmptyRating(Agent agent, int rating) {
        showAgent(agent);
        ratingBar.setRating(rating);
        feedbackEditText.setVisibility(View.GONE);
        feedbackLengthView.setVisibility(View.GONE);
        // With no rating the feedback field stays hidden and submit is disabled; the other show
        // methods enable it again through setSending(false).
        submitButton.setEnabled(false);
    }

    @Override
    public void showRatingWithFeedback(Agent agent, int rating, String feedback, boolean sending) {
        showAgent(agent);
        ratingBar.setRating(rating);
        feedbackEditText.setVisibility(View.VISIBLE);
        feedbackLengthView.setVisibility(View.VISIBLE);
        // While sending is true, submit is disabled and the progress bar is shown.
        setSending(sending);
    }

    @Override
    public void showRatingWithoutFeedback(Agent agent, int rating, boolean sending) {
        showAgent(agent);
        ratingBar.setRating(rating);
        feedbackEditText.setVisibility(View.GONE);
        feedbackLengthView.setVisibility(View.GONE);
        setSending(sending);
    }

    @Override
    public void showAgent(Agent agent) {
        // agentNameView is still null before onCreateView; a null agent leaves the name shown
        // before.
        if (agent != null && agentNameView != null) {
            agentNameView.setText(agent.name);
        }
    }

    @Override
    public void updateFeedbackLength(int length) {
        feedbackLengthView.setText(String.valueOf(length));
    }

    @Override
    public int getSelectedRating() {
        // Truncated to whole stars, as in the change listener.
        return (int) ratingBar.getRating();
    }

    @Override
    public void setSending(boolean sending) {
        submitButton.setEnabled(!sending);
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishRating() {
        FragmentActivity activity = getActivity();
        // getActivity() is null once the fragment is detached; nothing is finished then.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showRateError() {
        // Skipped when detached, since the toast needs the activity as its context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.ujet_csat_rate_error, Toast.LENGTH_LONG).show();
        }
    }
}
