// Stand-in for places-compat's com.google.android.libraries.places.compat.AutocompletePrediction (the registry does not serve places-compat).
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    CharSequence getFullText(CharacterStyle matchStyle);

    AutocompletePrediction freeze();
}
