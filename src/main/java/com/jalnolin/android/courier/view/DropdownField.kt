package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.jalnolin.android.courier.R
import messages.fleet.Signup
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Text field whose value is picked from a list of items. Tapping the field opens the list; picking
 * an item shows its display string and emits it on [valueChangedObservable].
 */
class DropdownField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextField(context, attrs, defStyleAttr, defStyleRes, R.layout.dropdown_field) {

    interface DropdownFieldItem {
        val displayString: String
    }

    /**
     * A sign-up form option, shown by its name.
     */
    private data class OptionItem(val option: Signup.ApplicationFormComponentFieldOption) : DropdownFieldItem {
        override val displayString: String
            get() = option.name
    }

    constructor(context: Context, options: List<Signup.ApplicationFormComponentFieldOption>) : this(context) {
        items = options.map { OptionItem(it) }
    }

    private val dropdown: AutoCompleteTextView = innerEditText as AutoCompleteTextView
    private val valueChangedSubject: PublishSubject<DropdownFieldItem?> = PublishSubject.create()
    val valueChangedObservable: Observable<DropdownFieldItem?> = valueChangedSubject.onBackpressureLatest()

    /**
     * The item whose display string the field shows, or null when it shows none of the items.
     */
    var selectedItem: DropdownFieldItem? = null
        private set

    @set:JvmName("updateItems")
    var items: List<DropdownFieldItem> = emptyList()
        set(value) {
            field = value
            dropdown.setAdapter(ArrayAdapter(context, R.layout.spinner_item, value.map { it.displayString }))
            selectedItem = value.firstOrNull { it.displayString == text }
        }

    init {
        dropdown.setOnItemClickListener { _, _, position, _ ->
            // The position is in the adapter's list, which typing filters: the item is the one whose string was tapped.
            selectedItem = items.first { it.displayString == dropdown.adapter.getItem(position) }
            valueChangedSubject.onNext(selectedItem)
        }
        dropdown.setOnClickListener { showItems() }
        dropdown.setOnFocusChangeListener { view, hasFocus ->
            onFocusChange(view, hasFocus)
            if (hasFocus) showItems()
        }
    }

    fun setItems(items: List<DropdownFieldItem>) {
        this.items = items
    }

    override var text: String
        get() = super.text
        set(value) {
            // No filtering, so setting the text does not open the list.
            // Cast here, as the text can be set while TextField is still being built.
            with(innerEditText as AutoCompleteTextView) {
                setText(value, false)
                setSelection(value.length)
            }
            // The items are not set yet either while TextField is still being built.
            @Suppress("USELESS_CAST")
            selectedItem = (items as List<DropdownFieldItem>?)?.firstOrNull { it.displayString == value }
        }

    private fun showItems() {
        if (!isEnabled || items.isEmpty()) return
        // The whole list is shown, whatever the field holds.
        (dropdown.adapter as? ArrayAdapter<*>)?.filter?.filter(null)
        dropdown.showDropDown()
    }
}
