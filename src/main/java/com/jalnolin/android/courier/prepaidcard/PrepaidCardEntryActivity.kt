/*
 * Drives the prepaid card activation screen: a ViewAnimator holds an intro page (child 0) and an
 * entry form (child 1) for the card's last four digits and its identifier. Button clicks and the
 * keyboard Go action are checked against both TextFields and then forwarded to the presenter,
 * which calls back into the show/hide methods here. An education overlay slides up from below and
 * has two pages that can be swiped between. setupEducationOverlay must run before
 * showEducationOverlay, and the fields isEducationOverlayDisplayed,
 * isShowingCardNumberEducationPage and the page animator are shared by the overlay, back handling
 * and the fling detector.
 */
package com.jalnolin.android.courier.prepaidcard

import android.animation.ValueAnimator
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics.SubmitSource
import com.jalnolin.android.courier.onboarding.signup.showPreviousWithAnimation
import com.jalnolin.android.courier.prepaidcard.view.RedactableTextView
import com.jalnolin.android.courier.prepaidcard.view.SecretizableTextView
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.view.TextField

import kotlin.math.roundToLong

/**
 * Acts as the presenter's screen and as the editor action listener for both text fields; presenter
 * is lateinit and read inside onCreate, so it must be assigned before onCreate runs.
 */
@ActivityScope
class PrepaidCardEntryActivity : ActivationBlockerActivity(),
    PrepaidCardEntryScreen, TextView.OnEditorActionListener {

    /**
     * True from showEducationOverlay until hideEducationOverlay; onBackPress checks it first so
     * back closes the overlay before anything else.
     */
    private var isEducationOverlayDisplayed: Boolean = false
    /**
     * Null until setupEducationOverlay first runs, so the equality check in
     * changeEducationOverlayPage never matches before then.
     */
    private var isShowingCardNumberEducationPage: Boolean? = null
    /**
     * Kept so a later page change or hideEducationOverlay can cancel it, and so a new page change
     * can resume from its last animated value.
     */
    private var educationOverlayPageTransitionAnimation: ValueAnimator? = null
    /**
     * The text field that had focus when the overlay opened, given focus again once the overlay
     * has slid out.
     */
    private var lastFocus: View? = null
    override lateinit var presenter: PrepaidCardEntryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_card_entry)

        findViewById<ImageView>(R.id.info_button).setOnClickListener {
            presenter.onInfoClick()
        }

        findViewById<Button>(R.id.activate_button).setOnClickListener {
            presenter.onActivateClick()
        }

        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageProgressButton>(R.id.submit_button).setOnClickListener {
            onSubmitClick(SubmitSource.BUTTON)
        }

        // Set up last four digits view
        findViewById<TextField>(R.id.card_last_four_textfield).run {
            // Minimum and maximum are both set to the same presenter value, so the field is
            // bounded to exactly that many characters.
            presenter.cardLastFourFilters.forEach {
                addFilter(it)
            }
            minTextLength = presenter.cardLastFourLength
            maxTextLength = presenter.cardLastFourLength

            emptyErrorStringResId = R.string.prepaid_card_entry_form_card_last_four_empty_error
            invalidErrorStringResId = R.string.prepaid_card_entry_form_card_last_four_missing_digits_error

            // Routing both fields' editor actions here sends the keyboard Go key through the same
            // validation as the submit button.
            setOnEditorActionListener(this@PrepaidCardEntryActivity)

            infoButtonAction = {
                onCardLastFourInfoButtonClick()
            }
        }

        // Set up card identifier view
        findViewById<TextField>(R.id.card_identifier_textfield).run {
            presenter.cardIdentifierFilters.forEach {
                addFilter(it)
            }

            // Unlike the last-four field, no length bounds or invalid-length message are set, only
            // the empty-field message.
            emptyErrorStringResId = R.string.prepaid_card_entry_form_card_identifier_empty_error

            setOnEditorActionListener(this@PrepaidCardEntryActivity)

            infoButtonAction = {
                onCardIdentifierInfoButtonClick()
            }
        }

        // initially hide the top scroll indicator
        findViewById<View>(R.id.top_scroll_indicator).alpha = 0f

        // Set up a scroll listener for showing/hiding the top scroll indicator.
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            // The ScrollView is looked up again on every scroll callback rather than captured.
            override fun onScrollChanged() {
                val scrollView = findViewById<ScrollView>(R.id.scroll_view)
                when {
                    // A positive scrollY means some content is scrolled out above; the running
                    // fade-out is cancelled first, otherwise it would keep lowering alpha after it
                    // is set to 1.
                    scrollView.scrollY > 0 -> {
                        // show the top scroll indicator if there is content at the top
                        findViewById<View>(R.id.top_scroll_indicator).apply {
                            // first, stop any current animations
                            animate().cancel()

                            // now apply the alpha
                            alpha = 1f
                        }
                    }
                    else -> {
                        // Back at the top the indicator fades out with the default
                        // ViewPropertyAnimator duration.
                        findViewById<View>(R.id.top_scroll_indicator).animate().alpha(0f)
                    }
                }
            }
        })

        // The incoming hint uses the same 800 ms as the page transition, so the new text arrives
        // in step with the cursor sweep.
        with(findViewById<TextSwitcher>(R.id.hint_text_switcher)) {
            inAnimation.apply {
                duration = EDUCATION_OVERLAY_PAGE_TRANSITION_ANIMATION_DURATION_MS
                interpolator = FastOutLinearInInterpolator()
            }
        }

        with(findViewById<TextSwitcher>(R.id.hint_text_switcher)) {
            outAnimation.apply {
                // The outgoing hint leaves in 400 ms, half the incoming duration, so the old text
                // is gone midway through a page change.
                duration = 400
                interpolator = FastOutLinearInInterpolator()
            }
        }

        findViewById<TextView>(R.id.card_education_done_button).setOnClickListener {
            hideEducationOverlay()
        }

        // Horizontal flings on the overlay switch its page; a fling to the right shows the card
        // number page, a fling to the left shows the identifier page.
        val gestureDetector = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Both events are needed to measure the horizontal distance; if either is null the
                // fling is ignored.
                if (e2 != null && e1 != null) {
                    val deltaX = e2.x - e1.x
                    val absDeltaX = Math.abs(deltaX)
                    val absVelocityX = Math.abs(velocityX)

                    // Both thresholds are 100. Example: a finger moving from x=300 to x=150 at
                    // −900 px/s gives deltaX −150, and 150 > 100 and 900 > 100, so
                    // changeEducationOverlayPage(false) runs.
                    if (absDeltaX > SWIPE_DISTANCE_THRESHOLD
                        && absVelocityX > SWIPE_VELOCITY_THRESHOLD
                    ) {
                        changeEducationOverlayPage(deltaX > 0)
                        return true
                    }
                }

                return false
            }

            // Claiming ACTION_DOWN makes the touch listener return true for it, so the rest of the
            // gesture, including the fling, reaches the detector.
            override fun onDown(e: MotionEvent?) = true
        })

        // Returns whatever the detector returns, so only touches the detector handles are
        // consumed.
        findViewById<ConstraintLayout>(R.id.card_education_view).setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }


        // once laid out, move the education overlay below its own bottom edge so it starts hidden
        findViewById<ConstraintLayout>(R.id.card_education_view).run {
            // Before the first layout bottom is 0, so the listener waits for a positive value,
            // removes itself to run once, then shifts the overlay down by its own bottom
            // coordinate; hideEducationOverlay slides it back to that same offset.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (bottom > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        translationY = findViewById<ConstraintLayout>(R.id.card_education_view).bottom.toFloat()
                    }
                }
            })
        }
    }

    /**
     * Read live from the field on each access, with no trimming or caching.
     */
    override val cardLastFour: String
        get() {
            return findViewById<TextField>(R.id.card_last_four_textfield).text
        }

    override val cardIdentifier: String
        get() {
            return findViewById<TextField>(R.id.card_identifier_textfield).text
        }

    override fun onResume() {
        super.onResume()
        // Logs a view event for whichever page is visible each time the activity resumes; any
        // other child index logs nothing.
        when (findViewById<ViewAnimator>(R.id.view_animator).displayedChild) {
            INTRO_VIEW_INDEX -> particule.logPrepaidCardsOnboardingViewed(presenter.navigationOrigin)
            // The origin string is picked from isBlocking: blocking means onboarding, otherwise
            // account settings.
            ENTRY_FORM_VIEW_INDEX -> particule.logPrepaidCardsActivatePrepaidCardViewed(
                presenter.cardStatus,
                if (isBlocking()) NAVIGATION_ORIGIN_ONBOARDING else NAVIGATION_ORIGIN_ACCOUNT_SETTINGS
            )
        }
    }

    override fun isBlocking(): Boolean {
        return presenter.displayAsBlocker
    }

    override fun onInfoHelpCenterClick() {
        presenter.onInfoHelpCenterClick()
    }

    override fun onInfoSignOutClick() {
        presenter.onInfoSignOutClick()
    }

    override fun onInfoCancelClick() {
        presenter.onInfoCancelClick()
    }

    override fun onSignOutClick() {
        presenter.onSignOutClick()
    }

    override fun showIntro() {
        // Returning early when already on the intro avoids a duplicate view log and keyboard hide.
        if (findViewById<ViewAnimator>(R.id.view_animator).displayedChild == INTRO_VIEW_INDEX) {
            return
        }

        particule.logPrepaidCardsOnboardingViewed(presenter.navigationOrigin)

        hideSoftKeyboard()

        // Steps back one child at a time with animation until the intro is shown; from the form
        // this is a single step.
        while (findViewById<ViewAnimator>(R.id.view_animator).displayedChild > INTRO_VIEW_INDEX) {
            findViewById<ViewAnimator>(R.id.view_animator).showPreviousWithAnimation()
        }
    }

    override fun showEntryForm() {
        // Guard against re-logging and re-clearing the fields when the form is already shown.
        if (findViewById<ViewAnimator>(R.id.view_animator).displayedChild == ENTRY_FORM_VIEW_INDEX) {
            return
        }

        particule.logPrepaidCardsActivatePrepaidCardViewed(
            presenter.cardStatus,
            if (isBlocking()) NAVIGATION_ORIGIN_ONBOARDING else NAVIGATION_ORIGIN_ACCOUNT_SETTINGS
        )

        // Both fields are cleared so every visit to the form starts empty.
        findViewById<TextField>(R.id.card_last_four_textfield).text = ""
        findViewById<TextField>(R.id.card_identifier_textfield).text = ""

        // Advances by one child, from the intro to the form, then focuses the last-four field.
        findViewById<ViewAnimator>(R.id.view_animator).showNext()
        findViewById<TextField>(R.id.card_last_four_textfield).requestFocus()
    }

    override fun showLoadingView() {
        // The submit button's own progress indicator serves as the loading state.
        findViewById<ImageProgressButton>(R.id.submit_button).showProgressIndicator = true
    }

    override fun hideLoadingView() {
        findViewById<ImageProgressButton>(R.id.submit_button).showProgressIndicator = false
    }

    override fun showCardActivationSuccessToast() {
        // safeMakeText can return null, in which case nothing is shown.
        ToastUtil.safeMakeText(
            context,
            R.string.prepaid_card_entry_form_activation_success,
            Toast.LENGTH_SHORT
        )?.show()
    }

    override fun showCardActivationFailureDialog() {
        // Both dialog buttons only forward to the presenter; what happens next is decided there.
        materialAlertDialog
            .setBodyText(getString(R.string.prepaid_card_entry_form_activation_failure))
            .setButton1(
                getString(R.string.prepaid_card_entry_form_activation_failure_okay_button))
            {
                presenter.onCardActivationFailureOkayClick()
            }
            .setButton2(
                getString(R.string.prepaid_card_entry_form_activation_failure_help_button))
            {
                presenter.onCardActivationFailureHelpClick()
            }
            .show()
    }

    override fun showCardActivationFailureCardIdentifierFieldError(error: String?) {
        // A null error from the service falls back to the default identifier error string.
        findViewById<TextField>(R.id.card_identifier_textfield).error =
            error ?: getString(
                R.string.prepaid_card_entry_form_card_identifier_default_service_error
            )
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            // Only the Go action is consumed; every other action returns false so the system
            // handles it.
            EditorInfo.IME_ACTION_GO -> {
                onSubmitClick(SignUpAnalytics.SubmitSource.KEYBOARD)
                true
            }
            else -> false
        }
    }

    override fun isDisplayingRootView(): Boolean {
        return true
    }

    /**
     * Priority order: close an open overlay, else in blocking mode return to the intro, else
     * normal back navigation. In blocking mode on the intro page, showIntro returns at once, so
     * back has no visible effect there.
     */
    override fun onBackPress() {
        when {
            isEducationOverlayDisplayed -> hideEducationOverlay()
            isBlocking() -> showIntro()
            else -> super.goBack()
        }
    }

    /**
     * The overlay is set to the right page without animation before it slides in, so it never
     * appears on the wrong page.
     */
    private fun onCardLastFourInfoButtonClick() {
        particule.logPrepaidCardsHelpIconTappedLastFour()
        setupEducationOverlay(true)
        showEducationOverlay()
    }

    private fun onCardIdentifierInfoButtonClick() {
        particule.logPrepaidCardsHelpIconTappedCardIdentifier()
        setupEducationOverlay(false)
        showEducationOverlay()
    }

    private fun onSubmitClick(source: SubmitSource) {
        // Submission is forwarded only when both fields report valid; otherwise nothing reaches
        // the presenter.
        val lastFourDigitsValid = findViewById<TextField>(R.id.card_last_four_textfield).isValid
        val cardIdentifierValid = findViewById<TextField>(R.id.card_identifier_textfield).isValid

        if (lastFourDigitsValid && cardIdentifierValid) {
            presenter.onSubmitClick(source)
        }
    }

    /**
     * Education Overlay
     */

    private fun showEducationOverlay() {
        // Only the two form fields are remembered; focus on any other view is not restored.
        lastFocus = when  {
            findViewById<TextField>(R.id.card_last_four_textfield).hasFocus() -> findViewById<TextField>(R.id.card_last_four_textfield)
            findViewById<TextField>(R.id.card_identifier_textfield).hasFocus() -> findViewById<TextField>(R.id.card_identifier_textfield)
            else -> null
        }
        // The keyboard is hidden and focus cleared so no field stays focused behind the overlay.
        hideSoftKeyboard()
        lastFocus?.clearFocus()

        // Slides the overlay up to its laid-out position from the offset set after layout.
        findViewById<ConstraintLayout>(R.id.card_education_view).animate().translationY(0f)
        isEducationOverlayDisplayed = true
    }

    private fun hideEducationOverlay() {
        // The flag drops at once, before the slide finishes, so another back press during the
        // slide-out takes the normal back path.
        isEducationOverlayDisplayed = false

        // Stops a page sweep so its update listener stops toggling the card views after the
        // overlay is dismissed.
        educationOverlayPageTransitionAnimation?.cancel()

        findViewById<ConstraintLayout>(R.id.card_education_view).animate()
            .translationY(findViewById<ConstraintLayout>(R.id.card_education_view).bottom.toFloat())
            .withEndAction {
                // Focus returns only after the slide-out ends; with no remembered field nothing is
                // focused.
                lastFocus?.requestFocus()
            }
    }

    /**
     * Puts the overlay straight onto a page with no animation, matching the end state a page sweep
     * would reach.
     */
    private fun setupEducationOverlay(showCardNumberPage: Boolean) {
        isShowingCardNumberEducationPage = showCardNumberPage

        // On the card number page, the number groups are revealed (secretize false) and the
        // identifier parts redacted; on the identifier page it is the reverse, matching what a
        // finished sweep leaves.
        val shouldRedact = !showCardNumberPage

        val hintStringResId = when {
            showCardNumberPage -> R.string.prepaid_card_entry_form_education_overlay_last_four_hint
            else -> R.string.prepaid_card_entry_form_education_overlay_identifier_hint
        }

        val activeIndicator = when {
            showCardNumberPage -> findViewById<View>(R.id.card_number_page_indicator)
            else -> findViewById<View>(R.id.card_identifier_page_indicator)
        }

        val inactiveIndicator = when {
            showCardNumberPage -> findViewById<View>(R.id.card_identifier_page_indicator)
            else -> findViewById<View>(R.id.card_number_page_indicator)
        }

        // reset secretize state of textViews
        findViewById<SecretizableTextView>(R.id.card_number_first_four).secretizeWithoutAnimation(shouldRedact)
        findViewById<SecretizableTextView>(R.id.card_number_second_four).secretizeWithoutAnimation(shouldRedact)
        findViewById<SecretizableTextView>(R.id.card_number_third_four).secretizeWithoutAnimation(shouldRedact)
        findViewById<SecretizableTextView>(R.id.card_number_last_four).secretizeWithoutAnimation(shouldRedact)
        findViewById<RedactableTextView>(R.id.card_identifier_prefix).redactWithoutAnimation(!shouldRedact)
        findViewById<RedactableTextView>(R.id.card_identifier).redactWithoutAnimation(!shouldRedact)
        findViewById<RedactableTextView>(R.id.card_identifier_company).redactWithoutAnimation(!shouldRedact)

        // setCurrentText swaps the hint without running the switcher's in/out animations.
        findViewById<TextSwitcher>(R.id.hint_text_switcher).setCurrentText(getString(hintStringResId))

        (activeIndicator.background as? TransitionDrawable)?.startTransition(0)
        (inactiveIndicator.background as? TransitionDrawable)?.resetTransition()
    }

    private fun changeEducationOverlayPage(showCardNumberPage: Boolean) {
        // A swipe toward the page already shown does nothing.
        if (isShowingCardNumberEducationPage == showCardNumberPage) {
            return
        }
        isShowingCardNumberEducationPage = showCardNumberPage

        val hintStringId = when {
            showCardNumberPage -> R.string.prepaid_card_entry_form_education_overlay_last_four_hint
            else -> R.string.prepaid_card_entry_form_education_overlay_identifier_hint
        }

        val activeIndicator = when {
            showCardNumberPage -> findViewById<View>(R.id.card_number_page_indicator)
            else -> findViewById<View>(R.id.card_identifier_page_indicator)
        }

        val inactiveIndicator = when {
            showCardNumberPage -> findViewById<View>(R.id.card_identifier_page_indicator)
            else -> findViewById<View>(R.id.card_number_page_indicator)
        }

        // The sweep runs across the card number row, from the left edge of the first group to the
        // right edge of the last.
        val animationStartPostion = findViewById<SecretizableTextView>(R.id.card_number_first_four).left
        val animationEndPostion = findViewById<SecretizableTextView>(R.id.card_number_last_four).right

        // Cancelling leaves animatedValue at the cursor's current position, which is read next so
        // a reversed swipe mid-sweep continues from there instead of jumping to an end.
        educationOverlayPageTransitionAnimation?.cancel()

        // continue from where a cancelled animation stopped, if any
        val startValue = educationOverlayPageTransitionAnimation?.animatedValue as? Int

        // The card number page sweeps right to left (end to start); the identifier page sweeps
        // left to right.
        educationOverlayPageTransitionAnimation = if (showCardNumberPage) {
            IntValuesVisibleValueAnimator.ofInt(startValue ?: animationEndPostion, animationStartPostion)
        } else {
            IntValuesVisibleValueAnimator.ofInt(startValue ?: animationStartPostion, animationEndPostion)
        }

        // Spreads 800 ms over the full span; example: a span of 800 px gives 1 ms per pixel, so a
        // 200 px wide view gets a 200 ms effect. Duration stays 800 ms even when resuming partway.
        val msPerPixel = EDUCATION_OVERLAY_PAGE_TRANSITION_ANIMATION_DURATION_MS.toFloat() / (animationEndPostion - animationStartPostion)

        setTextViewAnimationDurations(msPerPixel)

        educationOverlayPageTransitionAnimation?.apply {
            // Runs on every frame, testing each of the seven views against the current cursor
            // position.
            addUpdateListener {
                val animator = it as IntValuesVisibleValueAnimator
                val animationCursor = animator.animatedValue as Int
                // Direction comes from the order of the values given to the animator: a first
                // value above the last means the cursor is moving left.
                val movingLeft = animator.getIntValues().first() > animator.getIntValues().last()

                updateSecretizableTextView(
                    findViewById<SecretizableTextView>(R.id.card_number_first_four),
                    animationCursor,
                    movingLeft
                )

                updateSecretizableTextView(
                    findViewById<SecretizableTextView>(R.id.card_number_second_four),
                    animationCursor,
                    movingLeft
                )

                updateSecretizableTextView(
                    findViewById<SecretizableTextView>(R.id.card_number_third_four),
                    animationCursor,
                    movingLeft
                )

                updateSecretizableTextView(
                    findViewById<SecretizableTextView>(R.id.card_number_last_four),
                    animationCursor,
                    movingLeft
                )
                updateRedactableTextView(
                    findViewById<RedactableTextView>(R.id.card_identifier_prefix),
                    animationCursor,
                    movingLeft
                )
                updateRedactableTextView(
                    findViewById<RedactableTextView>(R.id.card_identifier),
                    animationCursor,
                    movingLeft
                )
                updateRedactableTextView(
                    findViewById<RedactableTextView>(R.id.card_identifier_company),
                    animationCursor,
                    movingLeft
                )
            }
            // Duration is fixed here regardless of where a resumed sweep starts.
            duration = EDUCATION_OVERLAY_PAGE_TRANSITION_ANIMATION_DURATION_MS
            start()
        }

        // setText, unlike setCurrentText, plays the switcher's in and out animations.
        findViewById<TextSwitcher>(R.id.hint_text_switcher).setText(getString(hintStringId))

        (activeIndicator.background as? TransitionDrawable)?.startTransition(EDUCATION_OVERLAY_PAGE_TRANSITION_ANIMATION_DURATION_MS.toInt())
        (inactiveIndicator.background as? TransitionDrawable)?.reverseTransition(EDUCATION_OVERLAY_PAGE_TRANSITION_ANIMATION_DURATION_MS.toInt())
    }

    /**
     * Education Overlay end
     */

    private fun setTextViewAnimationDurations(msPerPixel: Float) {
        // Each view's effect lasts its width times msPerPixel, so it takes about as long as the
        // cursor needs to cross that view.
        findViewById<SecretizableTextView>(R.id.card_number_first_four).secretizeAnimationDuration =
            (findViewById<SecretizableTextView>(R.id.card_number_first_four).width * msPerPixel).roundToLong()
        findViewById<SecretizableTextView>(R.id.card_number_second_four).secretizeAnimationDuration =
            (findViewById<SecretizableTextView>(R.id.card_number_second_four).width * msPerPixel).roundToLong()
        findViewById<SecretizableTextView>(R.id.card_number_third_four).secretizeAnimationDuration =
            (findViewById<SecretizableTextView>(R.id.card_number_third_four).width * msPerPixel).roundToLong()
        findViewById<SecretizableTextView>(R.id.card_number_last_four).secretizeAnimationDuration =
            (findViewById<SecretizableTextView>(R.id.card_number_last_four).width * msPerPixel).roundToLong()
        findViewById<RedactableTextView>(R.id.card_identifier_prefix).redactAnimationDuration =
            (findViewById<RedactableTextView>(R.id.card_identifier_prefix).width * msPerPixel).roundToLong()
        findViewById<RedactableTextView>(R.id.card_identifier).redactAnimationDuration =
            (findViewById<RedactableTextView>(R.id.card_identifier).width * msPerPixel).roundToLong()
        findViewById<RedactableTextView>(R.id.card_identifier_company).redactAnimationDuration =
            (findViewById<RedactableTextView>(R.id.card_identifier_company).width * msPerPixel).roundToLong()
    }

    /**
     * Moving left, a group is revealed once the cursor passes left of its right edge; moving
     * right, it is hidden once the cursor passes its left edge. Example: left=100, right=300,
     * moving right, cursor 101 sets secretize true. The comparisons are strict, so nothing changes
     * with the cursor exactly on an edge.
     */
    private fun updateSecretizableTextView(
        textView: SecretizableTextView,
        animationCursor: Int,
        movingLeft: Boolean
    ) {
        if (movingLeft && animationCursor < textView.right) {
            textView.secretize = false
        } else if (!movingLeft && textView.left < animationCursor) {
            textView.secretize = true
        }
    }

    /**
     * Redaction runs opposite to the card number: moving left hides the identifier parts and
     * moving right reveals them. The comparisons include the edge pixel itself.
     */
    private fun updateRedactableTextView(
        textView: RedactableTextView,
        animationCursor: Int,
        movingLeft: Boolean
    ) {
        if (movingLeft && animationCursor <= textView.right) {
            textView.redact = true
        } else if (!movingLeft && textView.left <= animationCursor) {
            textView.redact = false
        }
    }

    /**
     * A ValueAnimator that keeps the int array passed to setIntValues so the update listener can
     * read the sweep's start and end values.
     */
    private class IntValuesVisibleValueAnimator : ValueAnimator() {

        private var internalIntValues = IntArray(0)

        override fun setIntValues(vararg v: Int) {
            super.setIntValues(*v)

            // Stores the vararg array itself; getIntValues returns that same array.
            internalIntValues = v
        }

        fun getIntValues(): IntArray {
            return internalIntValues
        }

        companion object {

            /**
             * Same as ValueAnimator.ofInt but returns this subclass, so the update listener can
             * cast to it.
             */
            fun ofInt(vararg v: Int): IntValuesVisibleValueAnimator {
                return IntValuesVisibleValueAnimator().apply {
                    setIntValues(*v)
                }
            }
        }
    }

    companion object {
        /**
         * Origin strings passed to the entry form view log, picked by isBlocking.
         */
        private const val NAVIGATION_ORIGIN_ONBOARDING = "onboarding"
        private const val NAVIGATION_ORIGIN_ACCOUNT_SETTINGS = "account settings"
        /**
         * Compared in onFling against the horizontal distance in pixels and the horizontal
         * velocity in pixels per second.
         */
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
        /**
         * Shared by the page sweep, the hint fade-in and the indicator transitions so they run
         * together.
         */
        private const val EDUCATION_OVERLAY_PAGE_TRANSITION_ANIMATION_DURATION_MS = 800L
        /**
         * Child positions inside view_animator; showIntro, showEntryForm and onResume rely on the
         * intro being first and the form second.
         */
        const val INTRO_VIEW_INDEX = 0
        const val ENTRY_FORM_VIEW_INDEX = 1
    }
}
