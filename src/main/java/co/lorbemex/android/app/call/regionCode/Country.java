/*
 * Holds one selectable country: a dial code stored with a leading "+", its name and code, a lazily
 * built search key, and a display label that the list adapter fills in and caches.
 */
package co.lorbemex.android.app.call.regionCode;

public final class Country {
    @SuppressWarnings("WeakerAccess")
    String dialCode;

    @SuppressWarnings("WeakerAccess")
    String countryName;

    @SuppressWarnings("WeakerAccess")
    String countryCode;

    private String searchKey;

    String displayName;

    public Country(String dialCode, String countryCode, String countryName) {
        this.dialCode = "+" + dialCode;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    /**
     * Built once on first call: lower-cased, then all whitespace removed, so "New Zealand" becomes
     * "newzealand".
     */
    public final String getSearchKey() {
        if (searchKey == null) {
            searchKey = countryName.toLowerCase();
            searchKey = searchKey.replaceAll("\\s", "");
        }
        return searchKey;
    }
}
