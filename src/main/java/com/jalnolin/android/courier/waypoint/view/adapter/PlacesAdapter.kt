package com.jalnolin.android.courier.waypoint.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.AutocompletePrediction
import com.google.android.libraries.places.compat.GeoDataClient
import com.jalnolin.android.courier.logging.logE
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Address suggestions for an AutoCompleteTextView, fetched from the places client as the text
 * changes. [resultList] holds the suggestions shown.
 */
class PlacesAdapter(
    context: Context,
    resource: Int,
    private val geoDataClient: GeoDataClient,
    private val bounds: LatLngBounds?,
    private val placeFilter: AutocompleteFilter?
) : ArrayAdapter<AutocompletePrediction>(context, resource), Filterable {

    var resultList: List<AutocompletePrediction> = emptyList()

    override fun getCount(): Int = resultList.size

    override fun getItem(position: Int): AutocompletePrediction = resultList[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        (row as? TextView)?.text = getItem(position).getFullText(StyleSpan(Typeface.BOLD))
        return row
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val predictions = constraint?.let { getAutocomplete(it) } ?: emptyList()
            return FilterResults().apply {
                values = predictions
                count = predictions.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            resultList = results?.values as? List<AutocompletePrediction> ?: emptyList()
            if (resultList.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? AutocompletePrediction)?.getFullText(null)
                ?: super.convertResultToString(resultValue)
    }

    /** Runs on the filter's worker thread: waits for the places query. */
    private fun getAutocomplete(constraint: CharSequence): List<AutocompletePrediction> {
        val task = geoDataClient.getAutocompletePredictions(constraint.toString(), bounds, placeFilter)
        return try {
            val response = Tasks.await(task, 60, TimeUnit.SECONDS)
            response.map { it.freeze() }.also { response.release() }
        } catch (exception: ExecutionException) {
            logE(exception)
            emptyList()
        } catch (exception: InterruptedException) {
            logE(exception)
            emptyList()
        } catch (exception: TimeoutException) {
            logE(exception)
            emptyList()
        }
    }
}
