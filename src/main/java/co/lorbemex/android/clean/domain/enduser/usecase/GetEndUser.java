/*
 * Reports the EndUserRepository's user at once, on the thread the runner calls loadMenuPath on.
 * With nothing stored it reports an EndUser with no identity, never null, and it never calls
 * onError.
 */
package co.lorbemex.android.clean.domain.enduser.usecase;

import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Reads the stored end user.
 */
public final class GetEndUser extends AsyncTaskRunner<GetEndUser.RequestValues, EndUser> {

    private final EndUserRepository repository;

    public GetEndUser(EndUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(RequestValues params) {
        useCaseCallback.onSuccess(repository.get());
    }

    public static final class RequestValues implements AsyncTaskRunner.RequestValues {
    }
}
