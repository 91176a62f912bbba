package com.jalnolin.android.courier.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnolin.android.courier.R
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

/**
 * Bottom sheet fragment for asking consent from user. Consent/term URL will be loaded
 * in a NestedScrollingWebView as part of the bottom sheet.
 *
 * Client should check if it is dismissed by [Action.BUTTON_NEGATIVE_CLICK], eg.:
 *
 * consentBottomSheetFragment.actionObservable
 *   .filter(action -> action == Action.BUTTON_NEGATIVE_CLICK)
 *     --> Do something
 *
 * For creating this fragment, please use factory method [ConsentBottomSheetFragment.newInstance].
 */
class ConsentBottomSheetFragment() : BottomSheetDialogFragment() {

  /**
   * Signals sent on actionObservable. CANCEL is used for back press or touch outside; the two
   * buttons send their own values.
   */
  enum class Action {
    BUTTON_NEGATIVE_CLICK,
    BUTTON_POSITIVE_CLICK,
    CANCEL
  }

  /**
   * A PublishSubject does not replay, so subscribers only see actions sent after they subscribe.
   */
  private val actionSubject = PublishSubject.create<Action>()

  /** Provide a signal for user action [Action] after this fragment is created.
   * User can cancel the bottom sheet, disagree the term and dismiss the page
   * (by hitting "Disagree" button) or agree (by hitting "Agree" button)
   */
  val actionObservable: Observable<Action> = actionSubject.onBackpressureBuffer()

  var nestedScrollingWebView: NestedScrollingWebView? = null

  /**
   * Each subscription starts a fresh load of KEY_URL. It emits one null and then completes once
   * the web view reports loaded. It errors if there is no web view.
   */
  val urlLoadedObservable: Observable<Void> =
      Observable.fromEmitter<Void>({ emitter ->
        nestedScrollingWebView?.let { webView ->
          val subscription = webView.getWebViewLoadedObservable()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({
                emitter.onNext(null)
                emitter.onCompleted()
              }, { t -> emitter.onError(t) })
          // Unsubscribing from this observable also drops the inner load-listener subscription.
          emitter.setCancellation { subscription.unsubscribe() }
          // The URL comes from the arguments set in newInstance. If the fragment was built another
          // way, this throws IllegalStateException.
          webView.loadUrl(checkNotNull(arguments) { "arguments must not be null" }.getString(KEY_URL))
        }
        // This only runs as an error path when the let above was skipped because the web view is
        // null.
        nestedScrollingWebView ?: emitter.onError(
            IllegalStateException("webview should be initialized before subcribing to urlLoadedObservable")
        )
      }, Emitter.BackpressureMode.LATEST)

  companion object {
    const val KEY_URL = "KEY_URL"

    /**
     * Factory method to create an instance.
     *
     * @param urlString url for consent or the term doc that should be shown in this bottom sheet.
     */
    fun newInstance(urlString: String, context: Context): ConsentBottomSheetFragment {
      return ConsentBottomSheetFragment().apply {
        arguments = bundleOf(
            KEY_URL to urlString
        )
        // The web view is held only in a field, not in arguments. A fragment recreated through the
        // no-arg constructor has none, which the show listener handles.
        nestedScrollingWebView = NestedScrollingWebView(context)
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): ConsentBottomSheetDialog {
    val dialog: ConsentBottomSheetDialog = ConsentBottomSheetDialog(requireContext(), R.style.ConsentBottomSheetDialog)
    dialog.setOnShowListener { di ->
      // Receive the dialog when shown
      val bottomSheetDialog = di as BottomSheetDialog
      val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      bottomSheet?.let {
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View>(it)
        // Opens the sheet fully expanded instead of at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      // Without a web view there is nothing to show, so the dialog closes as soon as it appears.
      if (nestedScrollingWebView == null) {
        this@ConsentBottomSheetFragment.dialog?.dismiss()
      }
    }
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // ABOVE only takes effect if the inflated root is a RelativeLayout containing
    // container_bottom_bar.
    nestedScrollingWebView?.layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      addRule(RelativeLayout.ABOVE, R.id.container_bottom_bar)
    }
    val view = inflater.inflate(R.layout.fragment_consent_bottom_sheet, container, false)
    nestedScrollingWebView?.let {
      (it.parent as? ViewGroup)?.removeView(it)
      (view as ViewGroup).addView(it)
    }
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<Button>(R.id.disagree).setOnClickListener {
      // The action is sent before dismiss(), and dismiss() does not trigger onCancel, so a button
      // press never also yields CANCEL.
      actionSubject.onNext(Action.BUTTON_NEGATIVE_CLICK)
      dismiss()
    }
    requireView().findViewById<Button>(R.id.agree).setOnClickListener {
      actionSubject.onNext(Action.BUTTON_POSITIVE_CLICK)
      dismiss()
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    actionSubject.onNext(Action.CANCEL)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


  /**
   * Makes the sheet container transparent so the layout's own background and shape show through.
   */
  class ConsentBottomSheetDialog(context: Context, themeId: Int) : BottomSheetDialog(context, themeId) {
    override fun setContentView(contentView: View) {
      super.setContentView(contentView)
      (findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.setBackgroundResource(R.color.transparent)
    }
  }
}
