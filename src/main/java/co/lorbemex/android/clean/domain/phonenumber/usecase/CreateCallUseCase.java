package co.lorbemex.android.clean.domain.phonenumber.usecase;

import co.lorbemex.android.clean.domain.UseCase;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.entity.device.PhoneNumber;

/**
 * Saves the phone number the end user entered for a call, so authentication sends it next time.
 */
public final class CreateCallUseCase extends UseCase<CreateCallUseCase.Params, PhoneNumber> {

    private final PhoneNumberRepository repository;

    public CreateCallUseCase(PhoneNumberRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void executeUseCase(Params params, Callback<PhoneNumber> callback) {
        repository.save(params.phoneNumber);
        callback.onSuccess(params.phoneNumber);
    }

    public static final class Params {
        final PhoneNumber phoneNumber;

        public Params(PhoneNumber phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
