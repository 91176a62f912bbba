package co.lorbemex.android.libs.json;

import co.lorbemex.android.clean.data.DataSource2;

/**
 * The JSON layer under its other name: the one DataSource2.
 */
public final class JsonSerializer {

    private JsonSerializer() {
    }

    public static DataSource2 getInstance() {
        return DataSource2.getInstance();
    }
}
