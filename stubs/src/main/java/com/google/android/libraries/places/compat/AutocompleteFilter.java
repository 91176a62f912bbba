// Stand-in for places-compat's com.google.android.libraries.places.compat.AutocompleteFilter (the registry does not serve places-compat).
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {
}
