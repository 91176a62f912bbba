/*
 * Builds a checklist view from the agreements cached in AccountDao, using the screen, DAO and
 * analytics fields filled by injection in onAttach. onCreateView inflates one row per agreement,
 * wires each row's click to report its position to the screen, and logs how many rows were shown.
 * onResume then restores the checklist bottom bar. The injection in onAttach must run before
 * onCreateView, which reads accountDao and particle.
 */
package com.jalnolin.android.courier.agreements

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.FragmentModule
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.utils.AccountDao

import javax.inject.Inject

/**
 * Lists the cached agreements; tapping one opens it in AgreementFragment through the screen.
 */
class AgreementChecklistFragment : Fragment() {

    companion object {
        internal val TAG = AgreementChecklistFragment::class.java.simpleName

        fun newInstance(): AgreementChecklistFragment = AgreementChecklistFragment()
    }

    @Inject internal lateinit var screen: AgreementScreen
    @Inject internal lateinit var accountDao: AccountDao
    @Inject internal lateinit var particle: PMCMParticle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseFleetActivity).component
                .plus(FragmentModule(this))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_agreement_checklist, container, false)
        // A null cache becomes an empty list, so no rows are added and the viewed event logs a
        // count of 0.
        val agreements = accountDao.cachedAgreements.orEmpty()
        val list = view.findViewById<LinearLayout>(R.id.agreement_list)
        agreements.forEachIndexed { index, agreement ->
            val item = inflater.inflate(R.layout.agreement_checklist_item, list, false)
            item.findViewById<TextView>(R.id.agreement_title).text = agreement.title
            item.findViewById<TextView>(R.id.agreement_short_text).text = agreement.shortText
            item.findViewById<View>(R.id.agreement_accepted_checkmark).visibility =
                    if (agreement.isAccepted) View.VISIBLE else View.GONE
            // The index is the row's position in the cached list; for example, tapping the third
            // row calls onAgreementClick(2).
            item.setOnClickListener { screen.onAgreementClick(index) }
            list.addView(item)
        }
        particle.logAgreementChecklistViewViewed(agreements.size)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Back from an agreement returns here, so the checklist's buttons are put back.
        screen.setBottomBarType(AgreementScreen.BottomBarType.AGREEMENT_CHECKLIST)
    }
}
