package co.lorbemex.android.clean.domain.enduser.usecase;

import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.UseCase;
import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Stores the end user (after authentication, with the id the server gave).
 */
public final class UpdateEndUser extends UseCase<UpdateEndUser.Params, EndUser> {

    public final EndUserRepository repository;

    public UpdateEndUser(EndUserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(Params params, Callback<EndUser> callback) {
        repository.save(params.endUser);
        callback.onSuccess(params.endUser);
    }

    public static final class Params {
        final EndUser endUser;

        public Params(EndUser endUser) {
            this.endUser = endUser;
        }
    }
}
