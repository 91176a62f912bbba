/*
 * Declares the country list and its presenter: the presenter pushes a Country list and the chosen
 * code to the view, and the view reports resume, search text and selection.
 */
package co.lorbemex.android.app.call.regionCode;

import java.util.List;

/**
 * Contract between the region code (country) list and its presenter.
 */
public final class RegionCodeContract {

    public interface RegionCodeView {

        void sendRegionCode(String countryCode);

        void showCountries(List<Country> countryArrayList);

        boolean isAttached();

        void closeScreen();
    }

    public interface Presenter {

        void onResume();

        void onSearchChanged(String query);

        void onCountrySelected(Country country);
    }

    private RegionCodeContract() {
    }
}
