/*
 * Rx filter predicate that passes only LOGOUT login events, so the steps after it run only when
 * the user logs out.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.utils.UserSubjectUtil

import rx.functions.Func1

internal object LogoutEventMatcher : Func1<UserSubjectUtil.LoginEvent, Boolean> {
    override fun call(loginEvent: UserSubjectUtil.LoginEvent): Boolean {
        return loginEvent == UserSubjectUtil.LoginEvent.LOGOUT
    }
}
