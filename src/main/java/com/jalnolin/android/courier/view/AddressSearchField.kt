/*
 * Turns a text field into an address picker that publishes a geocoded Address. While searching,
 * typed text drives place suggestions from a PlacesAdapter backed by a GeoDataClient. Picking a
 * suggestion geocodes its full text off the main thread and emits the first match on
 * geocoderAddress. Picking also ends searching, which detaches the adapter. Validation fails while
 * a search is still active with text entered.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.text.InputType
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.compat.GeoDataClient
import com.google.android.libraries.places.compat.Places
import com.jalnolin.android.core.util.UIUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.waypoint.view.adapter.PlacesAdapter
import rx.subjects.PublishSubject
import java.io.IOException
import java.util.Locale

class AddressSearchField @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : TextField(context, attributeSet, defStyleAttr, defStyleRes, R.layout.address_search_field) {

    /**
     * The cast relies on R.layout.address_search_field supplying an AutoCompleteTextView as the
     * inner edit text; any other view type makes construction throw ClassCastException.
     */
    private val autoCompleteTextView: AutoCompleteTextView = innerEditText as AutoCompleteTextView
    private var placesClient: GeoDataClient
    private var adapter: PlacesAdapter
    /**
     * A PublishSubject only delivers to current subscribers, so a subscriber attached after a pick
     * does not get that pick's Address.
     */
    val geocoderAddress = PublishSubject.create<Address>()

    /**
     * Setting this attaches or removes the suggestions adapter, so false stops the dropdown and
     * true brings it back; the default of true matches the adapter attached in init.
     */
    var isSearching: Boolean = true
        set(value) {
            field = value
            autoCompleteTextView.setAdapter(if (value) adapter else null)
        }

    init {
        placesClient = Places.getGeoDataClient(context)
        adapter = PlacesAdapter(
            context,
            R.layout.spinner_item,
            placesClient,
            null,
            null
        )

        autoCompleteTextView.setAdapter(adapter)
        autoCompleteTextView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?, view: View?, position: Int, timestamp: Long
            ) {
                // The query is read from the adapter's current results on the main thread, before
                // the background thread starts.
                val query = adapter.resultList[position].getFullText(StyleSpan(Typeface.NORMAL)).toString()
                // Geocoder.getFromLocationName blocks, so it runs on a separate thread rather than
                // the UI thread.
                Thread {
                    try {
                        // Geocodes the chosen suggestion's full text on a background thread and
                        // emits only the first match on the main thread. If there is no match,
                        // nothing is emitted. If geocoding throws, the keyboard stays open.
                        val address = Geocoder(context, Locale.getDefault()).getFromLocationName(
                            query,
                            1
                        )?.firstOrNull()
                        post {
                            address?.let { geocoderAddress.onNext(it) }
                            UIUtil.hideKeyboard(this@AddressSearchField)
                        }
                    } catch (exception: IOException) {
                        this@AddressSearchField.logE(exception)
                    } catch (exception: ApiException) {
                        this@AddressSearchField.logE(exception)
                    }
                }.start()
                // These run at once, before geocoding finishes: focus moves to the next field, and
                // clearing isSearching detaches the adapter so the picked text brings up no new
                // suggestions.
                autoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_NEXT)
                isSearching = false
            }
        }
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS keeps the keyboard's own word suggestions from competing
        // with the place dropdown.
        autoCompleteTextView.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    /**
     * Every read calls clearFocus first. Example: "Main St" typed with no suggestion picked gives
     * isSearching true, so the street_searching error is set and false returned; empty text or a
     * completed pick falls through to TextField's check.
     */
    override val isValid: Boolean get() {
        clearFocus()
        return if (isSearching && text.isNotEmpty()) {
            error = context.getString(R.string.street_searching); false
        } else {
            super.isValid
        }
    }
}
