/*
 * User-scoped holder that exposes the injected Branch controller as a one-element
 * DeepLinkController array.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.deeplink.BranchDeepLinkController
import com.jalnolin.android.courier.deeplink.DeepLinkController

@UserScope
class SubDeepLinkControllerArrayFactory(branchDeepLinkController: BranchDeepLinkController) {
    internal val subControllers: Array<DeepLinkController> = arrayOf(branchDeepLinkController)
}
