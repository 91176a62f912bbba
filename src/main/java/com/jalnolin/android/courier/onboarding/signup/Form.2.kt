package com.jalnolin.android.courier.onboarding.signup
