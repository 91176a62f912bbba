package com.jalnolin.android.courier.persistence
