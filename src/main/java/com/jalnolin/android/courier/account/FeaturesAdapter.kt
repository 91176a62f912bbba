/*
 * Shows a list of feature cards, each offering an enabled and a disabled choice, and reports the
 * user's choice through a callback. The adapter keeps its own list of features: updateFeatureCards
 * replaces the whole list, and updateFeatureCard swaps in one feature matched by key. Each holder
 * fills in the texts, remembers its current enabled state and repaints the two switch images when
 * that state changes. A click on the side that is not selected flips the local state first and
 * then notifies the callback.
 */
package com.jalnolin.android.courier.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.Feature
import com.jalnolin.android.courier.navigation.Navigator

/**
 * Displays feature cards
 */
class FeaturesAdapter(private val navigator: Navigator, private val featureCardCallback: FeatureCardViewHolder.FeatureCardCallback): RecyclerView.Adapter<FeaturesAdapter.FeatureCardViewHolder>() {
    /**
     * Owned by the adapter; the incoming list is copied in, so later changes to the caller's list
     * do not reach the adapter.
     */
    private val features: ArrayList<Feature> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feature_section, parent, false)
        return FeatureCardViewHolder(view, navigator)
    }

    override fun onBindViewHolder(holder: FeatureCardViewHolder, position: Int) {
        holder.bindFeature(features[position], featureCardCallback)
    }

    override fun getItemCount(): Int {
        return features.size
    }

    fun updateFeatureCards(featureCards: List<Feature>) {
        features.clear()
        features.addAll(featureCards)
        // The whole list may have changed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun updateFeatureCard(feature: Feature) {
        // Only the first feature with a matching key is replaced; a key that is not in the list is
        // logged and dropped, never inserted.
        val featureIndex = features.indexOfFirst { it.key == feature.key }
        if (featureIndex == -1) {
            logRemote("Could not find feature ${feature.key} in feature list")
            return
        }
        features[featureIndex] = feature
        notifyItemChanged(featureIndex)
    }
    /**
     * UI holder for [Feature]
     */
    class FeatureCardViewHolder(val view: View, val navigator: Navigator) : RecyclerView.ViewHolder(view) {
        /**
         * Null until the first bind. The setter ignores null and unchanged values, so images are
         * only reset on a real change.
         */
        var enabled: Boolean? = null
            set(enabled) {
                if (enabled == field || enabled == null) {
                    // Nothing to do here.
                    return
                }

                field = enabled
                updateSingleSelect(enabled)
            }

        fun bindFeature(feature: Feature, callback: FeatureCardCallback) {
            view.findViewById<TextView>(R.id.feature_title).text = feature.title
            view.findViewById<TextView>(R.id.feature_description).text = feature.description
            view.findViewById<TextView>(R.id.enabled_title).text = feature.toggleOnText
            view.findViewById<TextView>(R.id.disabled_title).text = feature.toggleOffText
            // Holders are recycled, so this compares against the state left by the previous
            // binding, which may belong to a different feature.
            enabled = feature.enabled

            view.findViewById<LinearLayout>(R.id.enabled).setOnClickListener({
                // Clicking the side that is already selected does nothing. While enabled is still
                // null, neither side reacts.
                if (enabled == false) {
                    enabled = true
                    // The feature passed here is the one from binding, so its own enabled field
                    // still holds the old value.
                    callback.featureEnabledStateChanged(feature, true)
                }
            })

            view.findViewById<LinearLayout>(R.id.disabled).setOnClickListener({
                if (enabled == true) {
                    enabled = false
                    callback.featureEnabledStateChanged(feature, false)
                }
            })
        }

        /**
         * The side that matches the state gets single_select_black and the other gets
         * single_select_white.
         */
        private fun updateSingleSelect(enabled: Boolean) {
            if (enabled) {
                view.findViewById<ImageView>(R.id.enabled_switch).setImageResource(R.drawable.single_select_black)
                view.findViewById<ImageView>(R.id.disabled_switch).setImageResource(R.drawable.single_select_white)
            }
            else {
                view.findViewById<ImageView>(R.id.enabled_switch).setImageResource(R.drawable.single_select_white)
                view.findViewById<ImageView>(R.id.disabled_switch).setImageResource(R.drawable.single_select_black)
            }
        }

        //Callback for notifying of feature card state changes
        interface FeatureCardCallback {
            fun featureEnabledStateChanged(feature: Feature, enabled: Boolean)
        }
    }
}
