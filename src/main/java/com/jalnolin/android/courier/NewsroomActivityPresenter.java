/*
 * Presenter for the newsroom screen: onCreate sets up the view, then loads the on-duty message
 * from MarketDao.getMarketStatus. Each load shows a loading view. On the main scheduler it then
 * hides that view and shows one of three things: the message, an empty-state view, or a no-network
 * view on an HTTP error.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.model.MarketStatus;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;

import javax.inject.Inject;

import rx.Scheduler;

@ActivityScope
public class NewsroomActivityPresenter {

    private final NewsroomScreen mScreen;
    private final MarketDao mMarketDao;
    private final CourierTextUtil mCourierTextUtil;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final Scheduler mMainScheduler;

    @Inject
    public NewsroomActivityPresenter(NewsroomScreen screen, MarketDao marketDao,
                                     CourierTextUtil courierTextUtil, NetworkErrorHandler networkErrorHandler,
                                     @MainThreadScheduler Scheduler mainScheduler) {
        mScreen = screen;
        mMarketDao = marketDao;
        mCourierTextUtil = courierTextUtil;
        mNetworkErrorHandler = networkErrorHandler;
        mMainScheduler = mainScheduler;
    }

    public void onCreate() {
        mScreen.onCreateView();
        getOnDutyMessage();
    }

    /**
     * Each call starts an independent request that is neither stored nor cancelled here.
     */
    public void getOnDutyMessage() {
        mScreen.showLoadingView();
        mMarketDao.getMarketStatus()
                .observeOn(mMainScheduler)
                .subscribe((MarketStatus marketStatus) -> {
                            mScreen.hideLoadingView();
                            // The checks stop at the first missing link. A null onDutyMessage,
                            // null HTML, or HTML that CourierTextUtil reports as empty falls to
                            // the empty view instead of throwing.
                            if (marketStatus.onDutyMessage != null &&
                                    marketStatus.onDutyMessage.messageHtml != null &&
                                    !mCourierTextUtil.isEmpty(marketStatus.onDutyMessage.messageHtml)) {
                                mScreen.showDutyMessage(marketStatus.onDutyMessage.messageHtml);
                            } else {
                                mScreen.showNoDutyMessageView();
                            }
                        },
                        new OnNetworkError(mNetworkErrorHandler) {

                            @Override
                            public void onHttpException(Throwable exception) {
                                // Loading is hidden on both the success and error paths.
                                mScreen.hideLoadingView();
                                mScreen.showNoNetworkView();
                            }
                        });
    }
}
