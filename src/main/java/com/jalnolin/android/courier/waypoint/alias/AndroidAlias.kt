package com.jalnolin.android.courier.waypoint.alias
