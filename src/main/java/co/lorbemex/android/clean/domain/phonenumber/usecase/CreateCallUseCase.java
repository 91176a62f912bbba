/*
 * Saves the phone number from Params to PhoneNumberRepository, then reports that same PhoneNumber
 * as the result. It neither checks the number nor reports errors.
 */
package co.lorbemex.android.clean.domain.phonenumber.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.entity.device.PhoneNumber;

/**
 * Saves the phone number the end user entered for a call, so authentication sends it next time.
 */
public final class CreateCallUseCase extends AsyncTaskRunner<CreateCallUseCase.Params, PhoneNumber> {

    private final PhoneNumberRepository repository;

    public CreateCallUseCase(PhoneNumberRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(Params params) {
        // The save comes before the success callback, so code reacting to success already finds
        // the number stored.
        repository.save(params.phoneNumber);
        useCaseCallback.onSuccess(params.phoneNumber);
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
        final PhoneNumber phoneNumber;

        public Params(PhoneNumber phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
