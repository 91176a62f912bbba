package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.utils.UserSubjectUtil

import rx.functions.Func1

/**
 * Used on logout; maps the login event to Void.
 */
private val WAYPOINT_DAO_LOGOUT_MAPPER = object : Func1<UserSubjectUtil.LoginEvent, Void?> {
    // Ignores the login event and always returns null as a Void placeholder.
    override fun call(loginEvent: UserSubjectUtil.LoginEvent?): Void? {
        return null
    }
}
