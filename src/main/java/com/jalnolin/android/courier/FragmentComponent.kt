/*
 * Declares one inject overload per fragment type, so that such a fragment can be passed in to have
 * its members filled. A fragment type without an overload here cannot be injected through this
 * interface.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.agreements.AgreementChecklistFragment
import com.jalnolin.android.courier.agreements.AgreementFragment
import com.jalnolin.android.courier.incentives.IncentiveDetailsFragmentProgress
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraAccessFragment
import com.jalnolin.android.courier.selfie.SelfieCaptureCameraFragment
import com.jalnolin.android.courier.selfie.SelfieCaptureIntroFragment

interface FragmentComponent {
  fun inject(fragment: AgreementFragment)
  fun inject(fragment: AgreementChecklistFragment)
  fun inject(fragment: IncentiveDetailsFragmentProgress)
  fun inject(fragment: SelfieCaptureCameraAccessFragment)
  fun inject(fragment: SelfieCaptureCameraFragment)
  fun inject(fragment: SelfieCaptureIntroFragment)
}
