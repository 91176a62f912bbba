package co.lorbemex.android.clean.domain.company;

import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.entity.company.CompanySettings;

/**
 * The company's settings, as the screens load them.
 */
public interface PhoneNumberInputContract {

    void getCompany(ResultCallback<CompanySettings> callback);
}
