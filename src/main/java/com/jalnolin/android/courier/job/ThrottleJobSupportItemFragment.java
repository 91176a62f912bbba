/*
 * Shows a full-screen list of job support items, lets the user pick one, and reports the picked
 * position to a listener when the bottom button is pressed. The caller sets the title, items and
 * listener through the screen setters before the dialog is shown, because onCreateDialog reads
 * them from mViewHolder once. Selection state also lives in mViewHolder: the picked position plus
 * the holder of the checked row, so that row can be unchecked when another is picked. The adapter
 * keeps that holder reference in step as rows are recycled. Both the close view and the bottom
 * button dismiss the dialog.
 */
package com.jalnolin.android.courier.job;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.components.TextFieldAdapter;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;
import com.jalnolin.android.courier.view.TextField;

import java.util.List;

public class ThrottleJobSupportItemFragment extends AppCompatDialogFragment implements ThrottlingJobSupportItemScreen {

    public static final String TAG = ThrottleJobSupportItemFragment.class.getSimpleName();

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.listview)
    ListView mListView;

    @Bind(R.id.bottom_button)
    Button mBottomButton;

    /**
     * Holds both the values set before the dialog exists and the current selection.
     */
    private ViewHolder mViewHolder = new ViewHolder();

    private SubmitClickListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View content = inflater.inflate(R.layout.fragment_throttling_job_support_item, null);
        ButterKnife.bind(this, content);
        mTitle.setText(mViewHolder.title);
        MyAdapter adapter = new MyAdapter(getActivity(), mViewHolder.items);
        mListView.setAdapter(adapter);

        // The dialog is built by hand with a light, title-less full-screen theme, and the inflated
        // layout becomes its whole content.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(content);
        return dialog;
    }

    @OnClick(R.id.close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.bottom_button)
    void onBottomButtonClick() {
        // The listener is optional and the dialog closes either way; if no row was ever clicked
        // the position passed on is -1.
        if (mListener != null) mListener.onSubmitClick(mViewHolder.selectedItemPosition);
        dismiss();
    }

    @OnItemClick(R.id.listview)
    void onOptionClicked(View view, int position) {
        // Clicking the row that is already selected changes nothing.
        if (position != mViewHolder.selectedItemPosition) {
            mViewHolder.selectedItemPosition = position;

            // The previous holder may already be null if its row was recycled for another
            // position, in which case no row is unchecked.
            if (mViewHolder.selectedItem != null) mViewHolder.selectedItem.textField.setChecked(false);
            // The row's tag is expected to be the TextFieldAdapter.Holder for that row.
            mViewHolder.selectedItem = (TextFieldAdapter.Holder) view.getTag();
            mViewHolder.selectedItem.textField.setChecked(true);

            mListView.invalidate();
            mBottomButton.setEnabled(true);

            // The bottom button shows the picked item's title and falls back to the
            // throttling_bottom_button_text string when the title is empty.
            JobSupportItem item = mViewHolder.items.get(position);
            String buttonText = item.getTitle();
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = getString(R.string.throttling_bottom_button_text);
            }
            mBottomButton.setText(buttonText);
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        mViewHolder.title = title;
    }

    @Override
    public void setDefaultButtonText(@Nullable String defaultButtonText) {
        mViewHolder.defaultSelectedButtonText = defaultButtonText;
    }

    @Override
    public void setJobSupportItems(@NonNull List<JobSupportItem> items) {
        mViewHolder.items = items;
    }

    @Override
    public void setOnSubmitClickListener(@Nullable SubmitClickListener listener) {
        mListener = listener;
    }

    public interface SubmitClickListener {
        void onSubmitClick(int selectedItemPosition);
    }

    private class MyAdapter extends TextFieldAdapter<JobSupportItem> {

        MyAdapter(Context context, List<JobSupportItem> items) {
            super(context, items);
        }

        @Override
        protected void updateView(int position, JobSupportItem item, @NonNull Holder holder) {
            TextField textField = holder.textField;
            // Rows show the item's button text, while the bottom button shows the item's title
            // after a pick.
            textField.setTitle(mViewHolder.items.get(position).getButtonText());
            // For example, with position 2 selected, a holder rebound to position 5 is unchecked
            // and dropped as selectedItem if it held that role, and the holder bound to position 2
            // becomes selectedItem again.
            boolean selected = position == mViewHolder.selectedItemPosition;
            textField.setChecked(selected);
            if (selected) mViewHolder.selectedItem = holder;
            else if (mViewHolder.selectedItem == holder) mViewHolder.selectedItem = null;
        }
    }

    private class ViewHolder {
        /**
         * -1 means nothing is selected and never equals a real position, so the first click always
         * counts as a new pick.
         */
        int selectedItemPosition = -1;
        String title;
        String defaultSelectedButtonText;
        List<JobSupportItem> items;
        TextFieldAdapter.Holder selectedItem;
    }
}
