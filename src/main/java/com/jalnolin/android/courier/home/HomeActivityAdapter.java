/*
 * Renders the home cards with all data coming from the presenter. The presenter supplies the item
 * count and each position's CardType, and that type's view-type int picks one of three layouts and
 * holder classes. Holders are added as presenter card listeners when attached to the window and
 * removed when detached. Happening-now and current-job holders also get their own attach and
 * recycle calls. The insert, remove and update methods only notify RecyclerView, so the
 * presenter's data must already show the change.
 */
package com.jalnolin.android.courier.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.R;

import javax.inject.Inject;

@ActivityScope
public class HomeActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The same presenter is given to every news-room holder and is the source of the count, the
     * types and the feed data.
     */
    private final HomeActivityPresenter mHomePresenter;

    @Inject
    public HomeActivityAdapter(HomeActivityPresenter homeActivityPresenter) {
        mHomePresenter = homeActivityPresenter;
    }

    public void updateView() { notifyDataSetChanged(); }

    public void insertView(int position) {
        // getItemCount must already include the new card at this position, or RecyclerView's
        // bookkeeping falls out of step.
        notifyItemInserted(position);
    }

    public void removeView(int position) {
        notifyItemRemoved(position);
    }

    @Override public int getItemViewType(int position) {
        // For example, if the presenter reports NEWSROOM at position 0, NEWSROOM's view-type int
        // is returned here and later handed to onCreateViewHolder.
        return mHomePresenter.getCardType(position).getViewtype();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Each branch compares against one CardType's view-type int. A value matching none of them
        // leaves vh null, and null is returned.
        RecyclerView.ViewHolder vh = null;
        if (viewType == CardType.NEWSROOM.getViewtype()) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.news_room_card_view, viewGroup, false);
            vh = new NewsRoomViewHolder(view, mHomePresenter);
        } else if (viewType == CardType.HAPPENINGNOW.getViewtype()) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.happening_now_card_view, viewGroup, false);
            vh = new HappeningNowViewHolder(view);
        } else if (viewType == CardType.CURRENTJOB.getViewtype()) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.current_jobs_card_view, viewGroup, false);
            vh = new CurrentJobsViewHolder(view);
        }
        return vh;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's view-type int is mapped back to its CardType so it can be cast to the
        // matching holder class.
        switch (CardType.valueOf(viewHolder.getItemViewType())) {
            case NEWSROOM:
                NewsRoomViewHolder newsRoomViewHolder = (NewsRoomViewHolder) viewHolder;
                // Only the news-room card receives data and its position; the other two bind with
                // no arguments.
                newsRoomViewHolder.bindViewHolder(mHomePresenter.getFeedUpdatedEvent(), position);
                break;
            case HAPPENINGNOW:
                HappeningNowViewHolder happeningNowViewHolder = (HappeningNowViewHolder) viewHolder;
                happeningNowViewHolder.bindViewHolder();
                break;
            case CURRENTJOB:
                CurrentJobsViewHolder currentJobsViewHolder = (CurrentJobsViewHolder) viewHolder;
                currentJobsViewHolder.bindViewHolder();
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // super runs first here, and unregistering in onViewDetachedFromWindow runs before super,
        // so the listener set only holds holders while they are attached.
        switch (CardType.valueOf(viewHolder.getItemViewType())) {
            case NEWSROOM:
                NewsRoomViewHolder newsRoomViewHolder = (NewsRoomViewHolder) viewHolder;
                mHomePresenter.addCardListener(newsRoomViewHolder);
                break;
            case HAPPENINGNOW:
                HappeningNowViewHolder happeningNowViewHolder = (HappeningNowViewHolder) viewHolder;
                mHomePresenter.addCardListener(happeningNowViewHolder);
                happeningNowViewHolder.onViewAttached();
                break;
            case CURRENTJOB:
                CurrentJobsViewHolder currentJobsViewHolder = (CurrentJobsViewHolder) viewHolder;
                // A current-job holder is told it is attached before it is registered, while a
                // happening-now holder is registered first.
                currentJobsViewHolder.onViewAttached();
                mHomePresenter.addCardListener(currentJobsViewHolder);
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        switch (CardType.valueOf(viewHolder.getItemViewType())) {
            case NEWSROOM:
                NewsRoomViewHolder newsRoomViewHolder = (NewsRoomViewHolder) viewHolder;
                mHomePresenter.removeCardListener(newsRoomViewHolder);
                break;
            case HAPPENINGNOW:
                HappeningNowViewHolder happeningNowViewHolder = (HappeningNowViewHolder) viewHolder;
                mHomePresenter.removeCardListener(happeningNowViewHolder);
                happeningNowViewHolder.onViewDetached();
                break;
            case CURRENTJOB:
                CurrentJobsViewHolder currentJobsViewHolder = (CurrentJobsViewHolder) viewHolder;
                mHomePresenter.removeCardListener(currentJobsViewHolder);
                break;
        }
        // Called after the holder is removed from the presenter's listeners, mirroring attach,
        // where super runs before registration.
        super.onViewDetachedFromWindow(viewHolder);
    }

    @Override public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // News-room holders have no recycle hook; only the other two types are told before the
        // base class runs.
        switch (CardType.valueOf(viewHolder.getItemViewType())) {
            case HAPPENINGNOW:
                HappeningNowViewHolder happeningNowViewHolder = (HappeningNowViewHolder) viewHolder;
                happeningNowViewHolder.onViewRecycled();
                break;
            case CURRENTJOB:
                CurrentJobsViewHolder currentJobsViewHolder = (CurrentJobsViewHolder) viewHolder;
                currentJobsViewHolder.onViewRecycled();
                break;
        }
        super.onViewRecycled(viewHolder);
    }

    @Override
    public int getItemCount() {
        // Read straight from the presenter so it stays consistent with the per-position type
        // lookups in getItemViewType.
        return mHomePresenter.getItemCount();
    }

}
