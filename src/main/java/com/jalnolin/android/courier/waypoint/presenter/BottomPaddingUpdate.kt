/*
 * Carries an optional bottom padding and duration, with a HomeStatePresenter recorded as its
 * source.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.model.Padding

data class BottomPaddingUpdate(val padding: Padding?, val duration: Long?, val source: HomeStatePresenter)
