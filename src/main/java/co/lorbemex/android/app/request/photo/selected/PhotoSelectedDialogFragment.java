/*
 * Shows the photos picked for sending in a grid, with buttons to add more and to send or cancel,
 * and acts as the view for PhotoSelectedPresenter. The presenter, built in onCreate, owns the
 * photo list and decides the state. The adapter reads the count and items from it on every redraw,
 * and the presenter drives the buttons through methods such as setSubmitMode and
 * setAddMoreEnabled. presenter.start runs on each resume, after onCreateDialog has created the
 * buttons and grid it updates. A photo is removed through the presenter by its localId, and then
 * the grid is refreshed.
 */
package co.lorbemex.android.app.request.photo.selected;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.app.request.photo.source.PhotoSourceDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.imageloader.RealRequestBuilder;

public class PhotoSelectedDialogFragment extends BaseDialogFragment implements Contract.View {
    private GridView gridView;
    private PhotoAdapter photoAdapter;
    private FancyButton addMoreButton;
    private FancyButton sendButton;

    private Contract.Presenter presenter;

    @Keep
    public PhotoSelectedDialogFragment() {
    }

    public static PhotoSelectedDialogFragment newInstance() {
        return new PhotoSelectedDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateDialog, so the adapter and click listeners always have a
        // presenter to call.
        presenter = new PhotoSelectedPresenter(getContext(),
                LocalRepository.getInstance(getContext(),
                        InternalComponents.getSerializer()),
                this);
    }

    @Override
    @NonNull
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_selected_photo;
        DialogBuilder titledBuilder = builder.setTitleRes(R.string.ujet_photo_title);
        titledBuilder.gravity = Gravity.CENTER;
        titledBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialog = titledBuilder
                .setExitButtonVisible(false)
                .build();

        // The send button gets its text and click action only later, from setSubmitMode.
        sendButton = dialog.findViewById(R.id.send);
        styleButton(sendButton);

        addMoreButton = dialog.findViewById(R.id.add_more);
        styleButton(addMoreButton);
        addMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addMore();
            }
        });

        // Grid View
        gridView = dialog.findViewById(R.id.grid_view);
        // Needs gridView already found, because getView sizes each cell from its column width.
        photoAdapter = new PhotoAdapter(getActivity());
        gridView.setAdapter(photoAdapter);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the photo source dialog, so the presenter
        // can refresh the grid and the buttons.
        presenter.start();
    }

    @Override
    public final boolean updateTitle() {
        return isAdded();
    }

    @Override
    public final void dismissDialog() {
        // The dialog is not closed here: cancelling is handed to the presenter, and dismiss
        // happens only in closeDialog.
        presenter.cancel();
    }

    @Override
    public final void setSubmitMode(boolean submit) {
        // Swaps both look and action: primary style sends the photos, secondary style cancels, and
        // each call replaces the earlier click listener.
        if (submit) {
            styleButton(sendButton);
            sendButton.setText(getActivity().getString(R.string.ujet_common_send));
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.sendPhotos();
                }
            });
        } else {
            styleSecondaryButton(sendButton);
            sendButton.setText(getActivity().getString(R.string.ujet_common_cancel));
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.cancel();
                }
            });
        }
    }

    @Override
    public final void closeDialog() {
        dismiss();
    }

    @Override
    public final void setAddMoreEnabled(boolean enabled) {
        addMoreButton.setEnabled(enabled);
    }

    @Override
    public final void updateHeaderVisibility() {
        // Forces the grid to re-read the count and the items from the presenter.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showPhotoSourceDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        // Null when the fragment is not attached, in which case the source dialog is not shown.
        if (fragmentManager == null) {
            return;
        }

        PhotoSourceDialogFragment fragment = PhotoSourceDialogFragment.newInstance();
        fragment.show(fragmentManager, "PhotoSourceDialogFragment");
    }

    final class PhotoAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        PhotoAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private Attachment getPhoto(int i) {
            return presenter.getPhoto(i);
        }

        @Override
        public int getCount() {
            return presenter.getPhotoCount();
        }

        @Override
        public Object getItem(int position) {
            return getPhoto(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are photo localIds, the same values RemoveClickListener passes to removePhoto.
            return presenter.getPhoto(position).localId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // New cells are square, with the column width on each side, and keep their holder and
            // a single remove listener as the view tag; recycled cells reuse both.
            if (convertView == null) {
                RelativeLayout layout = (RelativeLayout) inflater.inflate(
                        R.layout.ujet_layout_photo_request, null);

                int width = gridView.getColumnWidth();
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                layout.setLayoutParams(params);
                holder = new ViewHolder();
                holder.imageView = layout.findViewById(R.id.imageView);
                holder.removeButton = layout.findViewById(R.id.removeButton);
                holder.removeListener = new RemoveClickListener(this);
                holder.removeButton.setOnClickListener(holder.removeListener);
                layout.setTag(holder);
                view = layout;
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            Attachment photo = getPhoto(position);
            // With no photo at this position, the cell is returned without a new thumbnail or
            // remove target.
            if (photo == null) {
                return view;
            }

            // The listener field named position holds the photo's localId, not its grid position,
            // so removePhoto receives that id.
            holder.removeListener.position = photo.localId;

            // Show small thumbnails in grid view
            RealRequestBuilder.create(context)
                    .url(photo.thumbnailFilename)
                    .skipDiskCache()
                    .into(holder.imageView);

            return view;
        }
    }

    final class ViewHolder {
        ImageView imageView;
        RemoveClickListener removeListener;
        ImageButton removeButton;
    }

    final class RemoveClickListener implements View.OnClickListener {
        private int position;
        private PhotoAdapter adapter;

        private RemoveClickListener(PhotoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // After the presenter drops the photo, the grid is refreshed so the count and cells
            // follow the updated list.
            presenter.removePhoto(position);
            adapter.notifyDataSetChanged();
        }
    }
}
