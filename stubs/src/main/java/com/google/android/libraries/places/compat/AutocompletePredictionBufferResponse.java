// Stand-in for places-compat's com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse (the registry does not serve places-compat).
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The list is always empty, and release frees nothing.
 */
public class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {
    private final List<AutocompletePrediction> predictions = new ArrayList<>();

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    public void release() {
    }
}
