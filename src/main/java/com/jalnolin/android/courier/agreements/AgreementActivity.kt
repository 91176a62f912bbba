/*
 * Hosts the agreement flow: a checklist fragment first, then one agreement's detail fragment when
 * an item is picked, with a two-button bottom bar shared by both. The fragments drive the bar
 * through the AgreementScreen methods, which set the bar type, enable or disable buttons, show
 * loading and block back navigation. The right button's action and both labels depend on the
 * current BottomBarType. Agreements come from the account DAO's cache, so accountDao must be
 * assigned before onCreate runs.
 */
package com.jalnolin.android.courier.agreements

import android.os.Bundle

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PlaceHolderPresenter
import com.jalnolin.android.courier.PlaceHolderScreenWithBack
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.agreements.AgreementScreen.BottomBarType
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.model.agreements.Agreement
import com.jalnolin.android.courier.utils.AccountDao
import kotlinx.android.synthetic.main.activity_agreement.*

class AgreementActivity : BaseFleetActivity(), AgreementScreen, PlaceHolderScreenWithBack {


    override lateinit var presenter: PlaceHolderPresenter
        internal set
    internal lateinit var particle : PMCMParticle

    // When false, onBackPress still logs the tap but returns without navigating.
    private var backButtonEnabled = true
    private lateinit var agreements : List<Agreement>
    private var bottomBarType: BottomBarType = BottomBarType.AGREEMENT_CHECKLIST

    internal lateinit var accountDao: AccountDao

    fun onBackButtonClick() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)

        split_bar_button_left.setOnClickListener {
            onBackButtonClick()
        }

        split_bar_button_right.setOnClickListener {
            onBottomBarRightButtonClick()
        }

        // After the activity is recreated, the restored checklist fragment is found by its tag, so
        // this check stops a second copy from being added.
        if (supportFragmentManager.findFragmentByTag(AgreementChecklistFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, AgreementChecklistFragment.newInstance(), AgreementChecklistFragment.TAG)
                    .commit()
        }
        //if there are no cached agreements there is nothing to show here... so go back
        if(accountDao.cachedAgreements.isNullOrEmpty()){
            // finish() does not end onCreate, so the assignment below still runs; if the cache is
            // null, agreements stays unassigned.
            finish()
        }
        accountDao.cachedAgreements?.let { agreements = it }
    }

    // The back tap is logged only while the detail fragment is visible, and this happens before
    // the enabled check, so a blocked back press is still logged.
    override fun onBackPress() {
        val fragment = supportFragmentManager.findFragmentByTag(AgreementFragment.TAG)
        fragment?.let {
            if (it.isVisible) {
                (it as AgreementFragment).agreement?.title?.let {
                    particle.logAgreementBackButtonTapped(it)
                }
            }
        }

        if (!backButtonEnabled) {
            return //Don't call super.goBack
        }
        super.goBack()
    }

    override fun setBottomBarType(type: BottomBarType) {
        bottomBarType = type
        // Checklist mode shows continue/dismiss; detail mode shows agree/back.
        when (bottomBarType) {
            BottomBarType.AGREEMENT_CHECKLIST -> {
                split_bar_button_right.setText(R.string.continue_string)
                split_bar_button_left.setText(R.string.dismiss)
            }
            BottomBarType.AGREEMENT -> {
                split_bar_button_right.setText(R.string.agree)
                split_bar_button_left.setText(R.string.back)
            }
        }
    }

    override fun setBottomBarButtonsEnabled(leftEnabled: Boolean, rightEnabled: Boolean) {
        split_bar_button_left.isEnabled = leftEnabled
        split_bar_button_right.isEnabled = rightEnabled
    }

    // The index points into the cached list, and an index outside it throws. The back-stack entry
    // makes back return to the checklist.
    override fun onAgreementClick(index : Int) {
        logD("onAgreementClick: $index")
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AgreementFragment.newInstance(agreements[index]), AgreementFragment.TAG)
                .addToBackStack(null)
                .commit()
    }

    override fun showLoadingView(show: Boolean) {
        loading_view.show(show)
    }

    override fun setBackButtonEnabled(enable: Boolean) {
        backButtonEnabled = enable
    }

    fun onBottomBarRightButtonClick() {
        // In detail mode, the click goes to the detail fragment found by its tag, and nothing
        // happens if that fragment is absent. In checklist mode, it logs the tap and closes the
        // activity.
        if (bottomBarType == BottomBarType.AGREEMENT) {
            (supportFragmentManager.findFragmentByTag(AgreementFragment.TAG) as? AgreementFragment)?.onAgreeButtonClicked()
        } else if ( bottomBarType == BottomBarType.AGREEMENT_CHECKLIST) {
            particle.logAgreementContinueTapped()
            finish()
        }
    }
}
