/*
 * Declares the two interfaces the rating screen and its presenter talk through. RatingFragment
 * implements View and forwards star changes, feedback edits and submit clicks to the Presenter,
 * which answers by calling back into View to redraw, show an error or finish.
 */
package co.lorbemex.android.app.csat.rating;

import co.lorbemex.android.data.model.Agent;

/**
 * Contract between the rating (CSAT) screen and RatingPresenter.
 */
final class Contract {

    interface View {

        void finishWithoutTarget();

        void showEmptyRating(Agent agent, int rating);

        void showRatingWithFeedback(Agent agent, int rating, String feedback, boolean sending);

        void showRatingWithoutFeedback(Agent agent, int rating, boolean sending);

        void showAgent(Agent agent);

        void updateFeedbackLength(int length);

        int getSelectedRating();

        void setSending(boolean sending);

        void finishRating();

        void showRateError();
    }

    interface Presenter {

        void loadTarget();

        void setRating(int rating);

        void setFeedback(String feedback);

        void submitRating();
    }

    /**
     * Private, so the class is only a holder for the nested interfaces and is never instantiated.
     */
    private Contract() {
    }
}
