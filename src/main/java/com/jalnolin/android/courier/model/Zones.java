/*
 * A plain holder whose public zones list may be null until assigned.
 */
package com.jalnolin.android.courier.model;

import java.util.List;

public class Zones {
    public List<Zone> zones;
}
