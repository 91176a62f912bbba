package co.lorbemex.android.libs.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * What a Picker shows: its items, the one selected at first and the colour of the selected item.
 */
public final class PickerSettings {

    final List<String> items;
    final int selectedIndex;
    final int color;

    PickerSettings(Builder builder) {
        this.items = builder.items == null ? new ArrayList<String>() : builder.items;
        this.selectedIndex = builder.selectedIndex;
        this.color = builder.color;
    }

    public static final class Builder {
        public List<String> items;
        public int selectedIndex;
        public int color;

        public PickerSettings build() {
            return new PickerSettings(this);
        }
    }
}
