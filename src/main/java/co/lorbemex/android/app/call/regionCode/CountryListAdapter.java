/*
 * Renders the country list with two row types. Null items become divider rows and non-null items
 * become country rows. Each country row shows a themed name label and dial code, and the label is
 * computed once and cached on the Country itself.
 */
package co.lorbemex.android.app.call.regionCode;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.common.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

final class CountryListAdapter extends ArrayAdapter<Country> {

    /**
     * getItemViewType returns these two values, and getViewTypeCount must report both, so recycled
     * views never cross between layouts.
     */
    private static final int VIEW_TYPE_COUNTRY = 0x1;
    private static final int VIEW_TYPE_DIVIDER = 0x0;

    private final ThemeProvider styler;

    CountryListAdapter(Context context, ThemeProvider styler, List<Country> items) {
        // The caller's list is copied, so the later clear and addAll calls act on the adapter's
        // own list and not on the list that was passed in.
        super(context, 0, new ArrayList<>(items));
        this.styler = styler;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position) == null ? VIEW_TYPE_DIVIDER : VIEW_TYPE_COUNTRY;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Country country = getItem(position);

        if (country != null) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.ujet_view_country_list_item, parent, false);
            }

            TextView textView = view.findViewById(R.id.country_name);
            ViewStyler.applyTextStyle(styler, textView);
            // The label is built only once per Country; later bindings reuse the cached
            // displayName.
            if (country.displayName == null) {
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                    // Flag emoji built from the two regional indicator symbols of the country code
                    int firstSymbol =
                            Character.codePointAt(country.countryCode, 0) - 'A' + 0x1F1E6;
                    int secondSymbol =
                            Character.codePointAt(country.countryCode, 1) - 'A' + 0x1F1E6;
                    String flag = new String(Character.toChars(firstSymbol));
                    flag += new String(Character.toChars(secondSymbol));
                    country.displayName = flag + " " + country.countryName;
                } else {
                    // Below Lollipop the label is just the plain name, without the flag prefix.
                    country.displayName = country.countryName;
                }
            }
            textView.setText(country.displayName);

            textView = view.findViewById(R.id.country_code);
            ViewStyler.applyTextStyle(styler, textView);
            textView.setText(country.dialCode);

            return view;
        }
        // A recycled divider view is returned unchanged, because dividers carry no data to bind.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView =
                    inflater.inflate(R.layout.ujet_view_country_list_divider, parent, false);
        }

        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
