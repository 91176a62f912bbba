package com.jalnolin.android.courier.view

/**
 * Button that can show a progress indicator.
 */
interface ProgressButton {
    /**
     * True if the button's loader must be showing, false
     * otherwise.
     */
    var showProgressIndicator: Boolean
}
