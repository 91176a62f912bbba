/*
 * Full-screen image viewer: onCreate builds a SimpleDraweeView in code, makes it the whole content
 * view and loads the URL given in the intent extra.
 */
package com.jalnolin.android.courier.job.shopping

import android.os.Bundle
import com.facebook.drawee.view.SimpleDraweeView
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PlaceHolderPresenter

/**
 * Shows one image full screen: the URL comes in the "image_activity_url" extra.
 */
class ImageActivity : BaseFleetActivity() {

    override lateinit var presenter: PlaceHolderPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing once super.onCreate returns, no view is built or
        // loaded.
        if (isFinishing) {
            return
        }
        val imageView = SimpleDraweeView(this)
        setContentView(imageView)
        imageView.setImageURI(intent.getStringExtra("image_activity_url"))
    }
}
