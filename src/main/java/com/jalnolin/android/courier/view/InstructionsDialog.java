/*
 * Shows a full-screen, non-cancelable dialog with an event's title and alert message and, for
 * drop-off waypoints, the instruction of the first undeliverable completion option. show builds a
 * fresh Dialog each time, first dismissing any one still showing, then looks up its views and
 * fills them in updateUi; the bottom button and dismiss close it. On dismiss, the dialog's
 * listener resets the builder fields and fires the caller's dismiss listener once before clearing
 * it. The static showInstructionsDialog helper wires an optional Action0 as that listener and
 * shows the dialog.
 */
package com.jalnolin.android.courier.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.retrofit.PostmateAlert;
import com.jalnolin.android.courier.waypoint.ext.WaypointExtKt;

import java.util.List;

import messages.fleet.Fleet;
import messages.fleet.support.Support;

import rx.functions.Action0;

public class InstructionsDialog implements PostmateAlert {

  private final Event mEvent;
  private final Fleet.Waypoint firstWaypoint;
  private DialogInterface.OnDismissListener mDismissListener;

  private TextView mTitle;
  private TextView mMessage;
  private ImageView mOperator;
  private TextView mInstructions;
  private boolean mCancelable = true;
  private String mTitleText;
  private String mInstructionsText;
  private int mOperatorIconId;
  private Dialog mCurrentDialog;
  private Context mContext;

  public InstructionsDialog(Context context, Fleet.Waypoint firstWaypoint, final Event event) {
    mContext = context;
    this.firstWaypoint = firstWaypoint;
    mEvent = event;
  }

  public static void showInstructionsDialog(Activity activity, Fleet.Waypoint waypoint, final Event event, Action0 onDismiss) {

    final InstructionsDialog dialog = new InstructionsDialog(activity, waypoint, event);
    // The Action0 may be null; the wrapper checks it each time the dialog is dismissed.
    dialog.setOnDismissListener( dialog1 -> {

      if (onDismiss!= null) {
        onDismiss.call();
      }
    });

    dialog.show(activity);
  }

  public InstructionsDialog setCancelable(boolean cancelable) {
    mCancelable = cancelable;
    return this;
  }


  public InstructionsDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
    mDismissListener = listener;
    return this;
  }

  /**
   * @param text set title text
   */
  public InstructionsDialog setTitle(String text) {
    mTitleText = text;
    return this;
  }

  /**
   * Set the drawable to populate the operator image view.
   * @param operatorIconId resource ID of drawable
   * @return the instance for chaining
   */
  public InstructionsDialog setOperatorIconId(int operatorIconId) {
    mOperatorIconId = operatorIconId;
    return this;
  }

  public InstructionsDialog setInstructions(String text) {
    mInstructionsText = text;
    return this;
  }
  /**
   * This is the point of which to start the dialog
   * by calling {@link PostmateAlert#show(Activity)}
   *
   * @param activity activity to attach dialog.
   */
  @Override
  public void show(final Activity activity) {

    // If an existing dialog is active, we don't want to
    // stack them on top of each other. Dismiss the current one before
    // loading the new one
    if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
      mCurrentDialog.dismiss();
    }
    mCurrentDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
    mCurrentDialog.setContentView(R.layout.activity_instructions);
    // Back presses cannot cancel this dialog, so it closes only through the bottom button or
    // dismiss().
    mCurrentDialog.setCancelable(false);

    // Runs for every close path. Because mDismissListener is cleared afterward, a listener set
    // before a show fires at most once, and a later show needs it set again.
    mCurrentDialog.setOnDismissListener(dialog -> {
      mInstructionsText = null;
      mTitle = null;
      mOperatorIconId = R.drawable.ic_operator_good__passive__112_96_dark;
      mCancelable = true;

      if (mDismissListener != null) {
        mDismissListener.onDismiss(dialog);
      }
      mDismissListener = null;
    });

    mCurrentDialog.show();
    // The view fields are reassigned from the new dialog on each show, so updateUi always writes
    // into the layout of the current dialog.
    mTitle = mCurrentDialog.findViewById(R.id.title);
    mMessage = mCurrentDialog.findViewById(R.id.message);
    mInstructions = mCurrentDialog.findViewById(R.id.instructions);
    mOperator = mCurrentDialog.findViewById(R.id.operator);
    Button bottomButton = mCurrentDialog.findViewById(R.id.bottom_button);
    bottomButton.setOnClickListener(v -> onBottomButtonClick());

    updateUi();
  }

  private void updateUi() {
    // With a null event these defaults stay: the image view gets -1 as its resource and the three
    // text views are given null.
    int operatorImageId = -1;
    String title = null;
    String message = null;
    String instructions = null;
    if (mEvent != null) {
      title = mEvent.getTitle();

      instructions = getInstructions();
     message = mEvent.getAlert();
      // A non-empty alert picks the cancel icon; an empty or null alert picks the passive
      // bad-operator icon.
      operatorImageId = !TextUtils.isEmpty(message) ? R.drawable.ic_terminal_cancel__64 : R.drawable.ic_operator_bad__passive__112_96_dark;
    }

    mOperator.setImageResource(operatorImageId);
    mTitle.setText(title);
    mMessage.setText(message);
    mInstructions.setText(instructions);
  }


  /**
   * Check if a dialog is currently shown
   *
   * @return true if dialog is shown
   */
  public boolean isShowing() {
    // False before the first show and after a dismissal.
    return mCurrentDialog != null && mCurrentDialog.isShowing();
  }

  /**
   * Dismiss the current dialog if it is active.
   */
  public void dismiss() {
    if (mCurrentDialog != null) {
      mCurrentDialog.dismiss();
    }
  }

  void onBottomButtonClick() {
    dismiss();
  }

  private String getInstructions() {
    // Any kind other than DROPOFF yields no instructions. firstWaypoint must be non-null whenever
    // an event is set, because updateUi calls this method only in that case.
    if (firstWaypoint.getKind() != Fleet.Waypoint.Kind.DROPOFF) {
      return null;
    }
    List<Support.CompletionOption> undeliverableCompletionOptions = WaypointExtKt.getUndeliverableCompletionOptions(firstWaypoint);
    String instructions = null;
    // Only the first undeliverable option's instruction is used: with two options the first one's
    // text is returned, and an empty list leaves the result null.
    if (!undeliverableCompletionOptions.isEmpty()) {
      Support.CompletionOption undeliverableCompletionOption = undeliverableCompletionOptions.get(0);
      instructions = undeliverableCompletionOption.getInstruction();
    }
    return instructions;
  }
}
