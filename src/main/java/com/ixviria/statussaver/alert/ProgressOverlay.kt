package com.ixviria.statussaver.alert

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixviria.statussaver.R

/**
 * Shows a progress image on top of the activity's root view.
 * */
class ProgressOverlay(private val context: Activity) {

    private val rootView = context.window.decorView.rootView as ViewGroup
    /**
     * Only show() assigns this, so calling hide() before the first show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressView: View


    fun show() {
        // Add progress as last child of the root view
        progressView = LayoutInflater.from(context).inflate(R.layout.layout_my_progress_world, rootView, false)
        val gif = progressView.findViewById<ImageView>(R.id.progressIv)
        Glide.with(context)
                .load(R.drawable.progress_image)
                .into(gif)

        rootView.addView(progressView)
    }

    fun hide() {
        // Remove it from view
        rootView.removeView(progressView)
    }
}
