/*
 * Drives the rating screen: it loads the item being rated from the rate repository, works out
 * which agent to show, keeps the chosen star rating and feedback text, and submits them to the
 * API. loadTarget must run first, because showRating reads ratingTarget's settings whenever rating
 * is above zero, and submitRating reads its type and id. The agent comes from the target itself,
 * from the call or chat held locally, or else from an API fetch whose AgentCallback later stores
 * the item and pushes the agent to the view. The sent flag blocks repeat submissions until a
 * network failure clears it.
 */
package co.lorbemex.android.app.csat.rating;

import androidx.annotation.NonNull;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.api.http.TaskCallbackAdapter;
import co.lorbemex.android.api.request.RatingRequest;
import co.lorbemex.android.api.response.RatingResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.data.repository.RateRepository;
import co.lorbemex.android.libs.logging.Logger2;

final class RatingPresenter implements Contract.Presenter {
    final Contract.View view;
    final LocalRepository repository;

    private final UjetApiService apiClient;
    /**
     * True from the moment a submission starts; only onFailure resets it, so after a server reply
     * with any status code it stays true.
     */
    private boolean sent;

    /**
     * A value of 0 or less means no rating is chosen; submitRating accepts only 1 to 5.
     */
    int rating;
    String feedback;
    ChatMenu ratingTarget;
    Agent agent;

    RatingPresenter(@NonNull LocalRepository repository, @NonNull UjetApiService apiClient, @NonNull
            Contract.View view) {
        this.repository = Preconditions2.checkNotNull(repository);
        this.view = Preconditions2.checkNotNull(view);
        this.apiClient = Preconditions2.checkNotNull(apiClient);
    }

    @Override
    public void loadTarget() {
        RateRepository rateRepository = repository.getRateRepository();
        // With nothing to rate, the stored state is cleared and the view closes before any field
        // is set.
        if (!rateRepository.hasTarget()) {
            rateRepository.clear();
            view.finishWithoutTarget();
            return;
        }
        ratingTarget = rateRepository.getTarget();

        if (ratingTarget.agent != null) {
            agent = ratingTarget.agent;
        } else {
            boolean isCall = ratingTarget instanceof Call2;
            int id = ratingTarget.getId();

            if (isCall) {
                Call2 call = repository.getCall();
                // Reusing the local call avoids a request, and the call is saved into the rate
                // repository just as AgentCallback saves fetched items.
                if (call != null && call.getId() == id && call.agent != null) { // Current call matches the rating target
                    agent = call.agent;
                    rateRepository.saveCall(call);
                } else {
                    apiClient.getCall(id, new AgentCallback<>());
                }
            } else {
                Chat chat = repository.getChat();
                if (chat != null && chat.getId() == id && chat.agent != null) { // Current chat matches the rating target
                    agent = chat.agent;
                    rateRepository.saveChat(chat);
                } else {
                    // The chat is fetched with the "chats/{chatId}" request. The agent still
                    // arrives through AgentCallback.
                    AgentCallback<Chat> agentCallback = new AgentCallback<>();
                    apiClient.getChat(id, new TaskCallbackAdapter<Chat>(agentCallback));
                }
            }
        }
        // Runs even while a fetch is pending, so the view first gets a null agent and receives the
        // real one later through showAgent.
        showRating();
    }

    @Override
    public void setRating(int rating) {
        // Redraws only on an actual change, and only once a target exists, since showRating needs
        // the target's settings for ratings above zero.
        if (this.rating != rating) {
            this.rating = rating;
            if (ratingTarget != null) {
                showRating();
            }
        }
    }

    private void showRating() {
        // Example: rating 0 shows the empty state, while rating 3 with feedback enabled shows the
        // feedback form with the current text and sent flag.
        if (rating <= 0) {
            view.showEmptyRating(agent, rating);
        } else if (ratingTarget.getSettings().feedbackEnabled) {
            view.showRatingWithFeedback(agent, rating, feedback, sent);
        } else {
            view.showRatingWithoutFeedback(agent, rating, sent);
        }
    }

    private final class AgentCallback<T extends ChatMenu> implements TaskCallback {
        private AgentCallback() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onTaskSuccess(@NonNull Object data) {
            T chatMenu = (T) data;

            if (chatMenu instanceof Call2) {
                repository.getRateRepository().saveCall((Call2) chatMenu);
            } else {
                repository.getRateRepository().saveChat((Chat) chatMenu);
            }

            agent = chatMenu.agent;
            view.showAgent(agent);
        }

        @Override
        public void onTaskFailure() {
            Logger2.warn("Failed to get agent for rating");
        }
    }

    @Override
    public void setFeedback(String feedback) {
        this.feedback = feedback;
        // feedback must be non-null here, because its length is read for the counter.
        view.updateFeedbackLength(feedback.length());
    }

    @Override
    public void submitRating() {
        // Ignore while a rating has already been sent
        if (sent) {
            return;
        }

        // The rating is re-read from the view, so a value stored through setRating can be
        // replaced. Example: a selection of 6 or 0 fails the range check and only redraws.
        this.rating = view.getSelectedRating();
        if (rating <= 0 || rating > 5) {
            showRating();
            return;
        }

        // Set before the request, so a second tap while the request is in flight returns at the
        // top.
        sent = true;
        view.setSending(sent);

        apiClient.submitRating(ratingTarget.getCommType(), ratingTarget.getId(), new RatingRequest(rating, feedback),
                new ApiCallback<RatingResponse>() {
                    @Override
                    public void onResponse(ApiCall call, ApiResponse<RatingResponse> response) {
                        int statusCode = response.code;
                        // Any status code counts as finished: a non-200 reply is only logged, then
                        // the stored target is cleared and the screen closes.
                        if (statusCode == 200) {
                            Logger2.info("Rate send success [%s %d]", ratingTarget.getCommType(),
                                    ratingTarget.getId());
                        } else {
                            Logger2.warn("Rate send error with code %d [%s %d]", statusCode,
                                    ratingTarget.getCommType(), ratingTarget.getId());
                        }
                        view.setSending(false);
                        repository.getRateRepository().clear();
                        view.finishRating();
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        Logger2.info(t, "Rate send error [%s %d]", ratingTarget.getCommType(), ratingTarget.getId());
                        // A transport failure allows a retry, and the current rating and feedback
                        // are written to the rate preferences before the error is shown.
                        sent = false;
                        view.setSending(false);
                        repository.getRateRepository().preferences.edit()
                                .putInt("co.lorbemex.android.rate.rating", rating).apply();
                        repository.getRateRepository().preferences.edit()
                                .putString("co.lorbemex.android.rate.feedback", feedback).apply();
                        view.showRateError();
                    }
                });
    }
}
