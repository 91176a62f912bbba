package com.jalnolin.android.courier.sms
