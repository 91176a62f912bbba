package co.lorbemex.android.clean.domain.enduser.usecase;

import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.UseCase;
import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Reads the stored end user.
 */
public final class GetEndUser extends UseCase<GetEndUser.RequestValues, EndUser> {

    private final EndUserRepository repository;

    public GetEndUser(EndUserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(RequestValues params, Callback<EndUser> callback) {
        callback.onSuccess(repository.get());
    }

    public static final class RequestValues {
    }
}
