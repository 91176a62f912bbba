package com.jalnolin.android.courier.model
