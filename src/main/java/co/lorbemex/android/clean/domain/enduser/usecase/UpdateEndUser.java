/*
 * Saves the end user carried in Params to the repository, then reports success with that same
 * EndUser object, so the caller gets back exactly the instance it passed in.
 */
package co.lorbemex.android.clean.domain.enduser.usecase;

import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Stores the end user (after authentication, with the id the server gave).
 */
public final class UpdateEndUser extends AsyncTaskRunner<UpdateEndUser.Params, EndUser> {

    public final EndUserRepository repository;

    public UpdateEndUser(EndUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(Params params) {
        // The save comes before the success callback, so a listener that reads the repository on
        // success already finds the new end user.
        repository.save(params.endUser);
        useCaseCallback.onSuccess(params.endUser);
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
        final EndUser endUser;

        public Params(EndUser endUser) {
            this.endUser = endUser;
        }
    }
}
