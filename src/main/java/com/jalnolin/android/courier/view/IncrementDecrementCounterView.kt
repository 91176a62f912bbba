/*
 * Counter widget whose plus and minus buttons step a value by one, from 0 up to the smaller of a
 * settable max and 99, and publish each new value. Every change, whether from a button or a
 * caller, goes through setCounterValue. That method updates the text and emits on a
 * BehaviorSubject, so a new subscriber first receives the latest value.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.jalnolin.android.courier.R
import rx.Observable
import rx.subjects.BehaviorSubject

class IncrementDecrementCounterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var counterValue: Int = 0
    /**
     * Created without an initial value, so nothing is emitted until setCounterValue is first
     * called.
     */
    private var counterUpdatePublishSubject = BehaviorSubject.create<Int>()
    /**
     * Under backpressure, values a subscriber cannot take yet are dropped rather than buffered.
     */
    val counterUpdateObservable: Observable<Int> = counterUpdatePublishSubject.onBackpressureDrop()
    private var counterMax: Int = MAX_COUNTER_VALUE

    /**
     * Takes the value as given; only the button handlers check bounds.
     */
    fun setCounterValue(value: Int) {
        counterValue = value
        (findViewById(R.id.counter_textview) as TextView).text = value.toString();
        counterUpdatePublishSubject.onNext(value)
    }

    fun setCounterMax(value: Int) {
        // An out-of-range value is ignored and the previous max stays.
        if (value < 0 || value > MAX_COUNTER_VALUE) {
            return
        }
        counterMax = value
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.increment_decrement_counter_view, this, true)

        (findViewById(R.id.plus_button) as ImageButton).setOnClickListener {
            incrementCounter()
        }

        (findViewById(R.id.minus_button) as ImageButton).setOnClickListener {
            decrementCounter()
        }
    }

    private fun incrementCounter() {
        // With max 5 and value 5, a plus click does nothing and emits nothing.
        if (counterValue >= Math.min(counterMax, MAX_COUNTER_VALUE)) {
            return
        }
        setCounterValue(counterValue + 1)
    }

    private fun decrementCounter() {
        // Minus on 0 returns early, so no value is emitted.
        if (counterValue == MIN_COUNTER_VALUE) {
            return
        }
        setCounterValue(counterValue - 1)
    }

    companion object {

        const val MAX_COUNTER_VALUE = 99

        const val MIN_COUNTER_VALUE = 0
    }
}
