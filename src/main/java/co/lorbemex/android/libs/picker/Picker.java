/*
 * A single-choice ListView. setSettings installs an adapter over the settings' items, checks and
 * scrolls to the initial index when it is in range, and tints the checked row with the settings
 * colour. A tap checks the tapped row and reports its index through onItemClick, and a keyboard or
 * trackball selection reports through onItemSelected. The listener field is read when each event
 * fires, so it may be set before or after setSettings, and replacing it affects the next event.
 */
package co.lorbemex.android.libs.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A single-choice list: a tap or a keyboard/scroll selection of an item is reported by its index.
 */
public class Picker extends ListView {

    private OnItemClickListener listener;
    private PickerSettings settings;

    public Picker(Context context) {
        super(context);
        init();
    }

    public Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setItemChecked(position, true);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setOnClickItemPickerListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSettings(PickerSettings settings) {
        this.settings = settings;
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice,
                settings.items) {
            private ColorStateList defaultColors;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Records the theme's default text colours from the first freshly inflated row,
                // before any tint is applied. Recycled rows that were once tinted can then be set
                // back to them.
                if (convertView == null && defaultColors == null) {
                    defaultColors = view.getTextColors();
                }
                // A colour of 0 turns tinting off. Otherwise only the row at the checked position
                // is painted with it.
                if (Picker.this.settings.color != 0 && position == getCheckedItemPosition()) {
                    view.setTextColor(Picker.this.settings.color);
                } else if (defaultColors != null) {
                    view.setTextColor(defaultColors);
                }
                return view;
            }
        });
        // A negative or too large initial index, such as -1 or items.size(), leaves nothing
        // checked and keeps the list at its top.
        if (settings.selectedIndex >= 0 && settings.selectedIndex < settings.items.size()) {
            setItemChecked(settings.selectedIndex, true);
            setSelection(settings.selectedIndex);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int index);

        void onItemSelected(int index);
    }
}
