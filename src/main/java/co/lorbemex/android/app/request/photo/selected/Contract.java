/*
 * Declares the interfaces between the selected photos dialog and PhotoSelectedPresenter, which
 * implements Presenter. Positions index the presenter's photo list, removePhoto receives a photo's
 * localId, and a false return from updateTitle makes the presenter skip its remaining view
 * updates.
 */
package co.lorbemex.android.app.request.photo.selected;

import co.lorbemex.android.data.model.Attachment;

/**
 * Contract between the selected photos dialog and its presenter.
 */
final class Contract {

    interface View {

        boolean updateTitle();

        void dismissDialog();

        void setSubmitMode(boolean submit);

        void closeDialog();

        void setAddMoreEnabled(boolean enabled);

        void updateHeaderVisibility();

        void showPhotoSourceDialog();
    }

    interface Presenter {

        void start();

        void addMore();

        void cancel();

        Attachment getPhoto(int position);

        int getPhotoCount();

        void removePhoto(int position);

        void sendPhotos();
    }

    private Contract() {
    }
}
