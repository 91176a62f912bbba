/*
 * Lists the deliveries and earnings tours. A tap on either row is passed to the presenter, and the
 * close button acts like back. The presenter calls showVirtualTourCheckmarks to set which rows
 * show a checkmark.
 */
package com.jalnolin.android.courier.virtualtour

import android.os.Bundle
import android.view.View
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import kotlinx.android.synthetic.main.activity_virtual_tour_list.*

@ActivityScope
class VirtualTourListActivity : BaseFleetActivity(), VirtualTourListScreen {

    override lateinit var presenter: VirtualTourListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_tour_list)

        close_button.setOnClickListener {
            onBackPressed()
        }

        virtual_tour_list_deliveries.setOnClickListener {
            presenter.onVirtualTourDeliveriesClick()
        }

        virtual_tour_list_earnings.setOnClickListener {
            presenter.onVirtualTourEarningsClick()
        }
    }

    override fun showVirtualTourCheckmarks(showDeliveriesCheckmark: Boolean, showEarningsCheckmark: Boolean) {
        virtual_tour_list_deliveries_checkmark.visibility = if (showDeliveriesCheckmark) View.VISIBLE else View.GONE

        // The deliveries checkmark is shown or hidden on every call. The earnings row only ever
        // gains the checkmark image, so passing false leaves whatever disclosure image it already
        // had.
        if (showEarningsCheckmark) {
            virtual_tour_list_earnings.setDisclosureImage(R.drawable.ic_controls_checkmark_selected)
        }
    }
}
