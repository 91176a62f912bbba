/*
 * Answers the "newsroom" link pattern by handing NewsroomActivity to the inherited
 * simpleActivityStart helper; nothing from the link string is read.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.NewsroomActivity
import com.jalnolin.android.courier.deeplink.DeepLinkHandler

class NewsroomDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(newsroom)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, NewsroomActivity::class.java)
    }
}
