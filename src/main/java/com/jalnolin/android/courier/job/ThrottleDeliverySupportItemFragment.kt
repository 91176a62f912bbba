/*
 * Shows a full-screen dialog with a title, a single-choice list of ThrottleItem rows and a bottom
 * button, then reports the chosen row's position. The screen setters only store values in the
 * private ViewHolder, and onViewCreated reads those values once, so they must be called before the
 * view is created. Picking a row checks it, unchecks the previous row, enables the button and sets
 * the button text to that row's bottomButtonText. Pressing the button passes the selected position
 * to the submit listener and dismisses the dialog.
 */
package com.jalnolin.android.courier.job

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.CheckableTextViewAdapter
import com.jalnolin.android.courier.components.CheckableTextViewAdapter.Holder

class ThrottleDeliverySupportItemFragment : AppCompatDialogFragment(), ThrottlingDeliverySupportItemScreen {

  data class ThrottleItem(val itemText: String, val bottomButtonText: String)
  /**
   * Set through setOnSubmitClickListener; because it is lateinit, a button press before it is set
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var listener: (Int) -> Unit

  companion object {
    val TAG: String = ThrottleDeliverySupportItemFragment::class.java.simpleName
  }

  /**
   * Holds the configuration and the current selection; despite its name, the only view it keeps is
   * the checked row's Holder.
   */
  private val holder = ViewHolder()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
      Dialog(requireContext(), android.R.style.Theme_Light_NoTitleBar)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      inflater.inflate(R.layout.fragment_throttling_deivery_support_item, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<TextView>(R.id.title).text = holder.title
    view.findViewById<Button>(R.id.bottom_button).text = holder.disabledBottomButtonText
    val adapter = CtvAdapter(view.context, holder.items)
    view.findViewById<ListView>(R.id.listview).adapter = adapter
    view.findViewById<ImageButton>(R.id.close).setOnClickListener { dismiss() }
    view.findViewById<Button>(R.id.bottom_button).setOnClickListener {
      // Receives selectedItemPosition, which stays -1 until a row has been tapped.
      listener(holder.selectedItemPosition)
      dismiss()
    }
    view.findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, itemView, position, id ->
      if (position == holder.selectedItemPosition) {
        return@setOnItemClickListener
      }
      holder.selectedItemPosition = position
      // Unchecks the previously chosen row so at most one row appears checked; on the first pick
      // this is null and nothing happens.
      holder.selectedItem?.checkableTextView?.isChecked = false
      holder.selectedItem = (itemView.tag as Holder).also {
        it.checkableTextView.isChecked = true
      }
      view.findViewById<ListView>(R.id.listview).invalidate()
      view.findViewById<Button>(R.id.bottom_button).isEnabled = true
      view.findViewById<Button>(R.id.bottom_button).text = holder.items[position].bottomButtonText
    }
  }

  override fun setTitle(title: String) {
    this@ThrottleDeliverySupportItemFragment.holder.title = title
  }

  override fun setDisabledBottomButtonText(text: String) {
    this@ThrottleDeliverySupportItemFragment.holder.disabledBottomButtonText = text
  }

  override fun setDeliverySupportItems(items: List<ThrottleItem>) {
    this@ThrottleDeliverySupportItemFragment.holder.items = items
  }

  override fun setOnSubmitClickListener(listener: (position: Int) -> Unit) {
    this@ThrottleDeliverySupportItemFragment.listener = listener
  }

  private inner class CtvAdapter(context: Context, items: List<ThrottleItem>)
    : CheckableTextViewAdapter<ThrottleItem>(context, items) {
    override fun updateView(position: Int, item: ThrottleItem, holder: Holder) {
      // Inside updateView, holder is the row's Holder parameter, so the fragment's ViewHolder has
      // to be reached with a qualified this; the text comes from its items at position.
      holder.checkableTextView.findViewById<TextView>(R.id.title).text =
          this@ThrottleDeliverySupportItemFragment.holder.items[position].itemText
    }
  }

  private inner class ViewHolder {
    var title: String = ""
    var disabledBottomButtonText: String = ""
    var items: List<ThrottleItem> = listOf()
    var selectedItemPosition = -1
    var selectedItem: Holder? = null
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }
}
