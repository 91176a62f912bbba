/*
 * Builds the Country list on the first onResume and keeps it for the presenter's life, so later
 * resumes and searches reuse it without asking libphonenumber again. onSearchChanged filters that
 * kept list, so it needs onResume to have run first, because the list is null until then. A
 * selection sends the country's code to the view, then closes the screen.
 */
package co.lorbemex.android.app.call.regionCode;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the regions libphonenumber supports, sorted by country name, filters them by the search
 * text and hands the chosen region code back.
 */
final class RegionCodePresenter implements RegionCodeContract.Presenter {

    private final RegionCodeContract.RegionCodeView view;
    private List<Country> countries;

    RegionCodePresenter(CallSession session, LocalRepository repository, RegionCodeContract.RegionCodeView view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        if (countries == null) {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            countries = new ArrayList<>();
            for (String region : phoneNumberUtil.getSupportedRegions()) {
                // A Locale with an empty language and only the region gives the region's name in
                // the device's default locale, e.g. "DE" gives "Germany" on an English device, and
                // 49 is stored for it as the string "49".
                String name = new Locale("", region).getDisplayCountry();
                countries.add(new Country(String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region)), region, name));
            }
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    // String.compareTo compares UTF-16 code units, so the order is case-sensitive
                    // and not locale-aware.
                    return a.countryName.compareTo(b.countryName);
                }
            });
        }
        if (view.isAttached()) {
            view.showCountries(countries);
        }
    }

    @Override
    public void onSearchChanged(String query) {
        // Matches the country's search key: lower case, without whitespace.
        String key = query.toLowerCase().replaceAll("\\s", "");
        List<Country> found = new ArrayList<>();
        for (Country country : countries) {
            if (country.getSearchKey().contains(key)) {
                found.add(country);
            }
        }
        if (view.isAttached()) {
            view.showCountries(found);
        }
    }

    @Override
    public void onCountrySelected(Country country) {
        view.sendRegionCode(country.countryCode);
        view.closeScreen();
    }
}
