/*
 * A form field that shows a list of sign-up options in a RecyclerView and lets the user pick at
 * most one. Row clicks go from each view holder into the adapter's click subject, are throttled,
 * and then set the adapter's selectedOption. That setter redraws the old and new rows and emits on
 * selectedOptionChanges. The field listens to those emissions to push submit events, and reads the
 * chosen option's key for its value and validity. filter narrows the visible rows and shows a
 * single no-results row when nothing matches.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.clicks
import com.jalnolin.android.courier.Constants
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.view.SelectionOptionDecoration

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.select_field.view.*
import kotlinx.android.synthetic.main.select_field_item.view.*

import messages.fleet.Signup

import rx.Observable
import rx.subjects.PublishSubject

/**
 * This is a select list control where user can select one item at most in the list.
 */
class SelectField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FormField(context, attrs, defStyleAttr) {

    /**
     * Only this constructor inflates the layout and creates the lateinit adapter, so value,
     * isValid and selectedValue rely on it having run.
     */
    constructor(context: Context, options: List<Signup.ApplicationFormComponentFieldOption>) : this(context) {
        ViewGroup.inflate(context, R.layout.select_field, this)

        adapter = SelectFieldAdapter(options)

        // Every non-null selection emits this field on submitEvents and records SELECTION as the
        // submit source. This includes picking the already-selected option again and setting it
        // through selectedValue.
        adapter
                .selectedOptionChanges
                .errorlessSubscribe {
                    submitEvents.onNext(this)
                    submitActionGoOrSelectEvents.onNext(SignUpAnalytics.SubmitSource.SELECTION)
                }

        selection_options.layoutManager = LinearLayoutManager(context)
        selection_options.adapter = adapter
        // Nested scrolling is off so the list scrolls with its enclosing container rather than on
        // its own.
        selection_options.isNestedScrollingEnabled = false
        selection_options.addItemDecoration(SelectionOptionDecoration(AppCompatResources.getDrawable(context, R.drawable.gray_separator)))
    }

    override var error: String? = null
    override val shouldReceiveInitialFocus: Boolean = false

    private lateinit var adapter: SelectFieldAdapter

    class SelectFieldAdapter(val options: List<Signup.ApplicationFormComponentFieldOption>) : RecyclerView.Adapter<SelectFieldAdapter.SelectFieldViewHolder>() {
        companion object {
            private const val SELECT_FIELD_VIEW_TYPE = 1
            private const val NO_RESULTS_VIEW_TYPE = 0
            /**
             * A one-element placeholder list: when no option matches, the adapter counts it as one
             * row so the no-results layout is shown.
             */
            private val NO_RESULT_LIST = listOf<() -> Unit>({ })
        }

        class SelectFieldViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The position is read at click time rather than bind time, so it follows rows moved
             * by filter. Clicks on a row with no position, such as one being removed, are dropped.
             */
            val clicks: Observable<Int> = view.clicks().map { adapterPosition }.filter { it != RecyclerView.NO_POSITION }
        }

        private val onItemClickSubject = PublishSubject.create<Int>()

        /**
         * The options currently shown; click and bind positions index into this list, not into
         * options.
         */
        var filteredOptions: List<Signup.ApplicationFormComponentFieldOption> = options

        init {
            // After one click is accepted, further clicks within BUTTON_DEBOUNCE_DURATION_MS are
            // ignored, so rapid taps select only once.
            onItemClickSubject.onBackpressureBuffer()
                    .throttleFirst(Constants.BUTTON_DEBOUNCE_DURATION_MS, TimeUnit.MILLISECONDS)
                    .errorlessSubscribe { selectedOption = filteredOptions[it] }
        }

        val selectedOptionChanges: PublishSubject<Signup.ApplicationFormComponentFieldOption> = PublishSubject.create()

        override fun getItemCount() = filteredOptionsOrNoResult().size

        override fun getItemViewType(position: Int): Int {
            // A non-empty filtered list gives only option rows and the placeholder gives only the
            // no-results type, so the two types never mix in one list.
            return if (filteredOptionsOrNoResult() != NO_RESULT_LIST) {
                SELECT_FIELD_VIEW_TYPE
            } else {
                NO_RESULTS_VIEW_TYPE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFieldViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(
                            when (viewType) {
                                NO_RESULTS_VIEW_TYPE -> R.layout.select_field_no_results_item
                                else -> R.layout.select_field_item
                            },
                            parent, false
                    )

            val holder = SelectFieldViewHolder(view)

            // Only option rows report clicks; the no-results row gets no subscription.
            if (viewType == SELECT_FIELD_VIEW_TYPE) {
                holder.clicks.errorlessSubscribe {
                    onItemClickSubject.onNext(it)
                }
            }

            return holder
        }

        override fun onBindViewHolder(holder: SelectFieldViewHolder, position: Int) {
            when (holder.itemViewType) {
                SELECT_FIELD_VIEW_TYPE -> {
                    val option = filteredOptions[position]
                    holder.view.label.text = option.name
                    // The checkmark is visible only on the row whose option equals selectedOption.
                    holder.view.checkmark.visibility = when (option) {
                        selectedOption -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }

        var selectedOption: Signup.ApplicationFormComponentFieldOption? = null
            set(value) {
                // Both the previous and the new row are redrawn so the checkmark moves; their
                // indexes are looked up in filteredOptions, which is the list that row positions
                // refer to.
                val previous = field
                field = value
                previous?.also {
                    notifyItemChanged(filteredOptions.indexOf(it))
                }
                value?.also {
                    notifyItemChanged(filteredOptions.indexOf(it))
                }
                // Assigning null clears the checkmark without emitting, while any non-null value
                // emits even if it equals the previous one.
                field?.also { selectedOptionChanges.onNext(it) }
            }

        fun filter(searchString: String?) {
            val previousList = filteredOptionsOrNoResult()

            // Matching is a case-insensitive substring test on name. With options Car, Bike and
            // Scooter, the search c keeps Car and Scooter, and a null or empty search restores all
            // options.
            filteredOptions = if (!searchString.isNullOrEmpty()) {
                options.filter { it.name.contains(searchString, true) }
            } else {
                options
            }

            val newList = filteredOptionsOrNoResult()

            // Items are compared by equality and contents always count as the same, so only
            // inserts, removals and moves are dispatched. Going from some matches to none becomes
            // those rows removed and the placeholder row inserted.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = previousList.size
                override fun getNewListSize() = newList.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        previousList[oldItemPosition] == newList[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
            })
                    .dispatchUpdatesTo(this)
        }

        private fun filteredOptionsOrNoResult(): List<Any> {
            return when {
                filteredOptions.isNotEmpty() -> filteredOptions
                else -> NO_RESULT_LIST
            }
        }
    }

    /**
     * The selected option's key, or an empty string when nothing is selected.
     */
    override val value: String get() {
        return adapter.selectedOption?.key ?: ""
    }

    override val isValid: Boolean get() {
        return adapter.selectedOption != null
    }

    var selectedValue: String?
        get() = if (value.isNotBlank()) value else null
        set(value) {
            // Blank values read as null. The setter looks up the first option with that key in the
            // full options list, not the filtered one, and an unknown key or null clears the
            // selection.
            adapter.selectedOption = adapter.options.firstOrNull { it.key == value }
        }
}
