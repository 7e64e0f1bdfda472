/*
 * Feeds a RecyclerView with rows built from a list of files, each with a thumbnail, a play badge
 * for videos, and download and share actions. updateList replaces the whole list and redraws it,
 * and the view holders read the file back through getList by adapter position at tap time.
 * Download and share show the shared interstitial ad when one is loaded and otherwise act at once.
 * The ad's close listener repeats the action and requests the next ad. Tapping a video thumbnail
 * opens the video screen with a shared-element transition.
 */
package com.ixviria.statussaver.home_world

import android.app.ActivityOptions
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.ixviria.statussaver.InterstitialLoad
import com.ixviria.statussaver.R
import com.ixviria.statussaver.alert.MediaUtils
import com.ixviria.statussaver.video_world.VideoActivity_world
import org.apache.commons.io.FileUtils
import java.io.File
import java.util.ArrayList

/**
 * The context is cast to Activity for sharing and for the transition, so it must be one.
 */
class StatusAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var files = ArrayList<File>()

    private fun clear() {
        files.clear()
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        val statusHolder = holder as StatusViewHolder
        val file: File = files[i]
        statusHolder.bind(file)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_status_item_world, parent, false)
        return StatusViewHolder(view, context)
    }

    fun updateList(result: ArrayList<File>) {
        this.clear()
        this.files.addAll(result)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it bypass notifyDataSetChanged.
     */
    fun getList(): ArrayList<File> {
        return files
    }

    fun setOnClickDownloadListener(onClickDownloadListener: MenuItemListener) {
    }

    inner class StatusViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.findViewById<AppCompatTextView>(R.id.downloadTv).setOnClickListener(this)
            itemView.findViewById<AppCompatTextView>(R.id.shareTv).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.thumbnailIv).setOnClickListener(this)
        }

        /**
         * Runs on every bind, so recycled rows fade in again too, going from transparent to opaque
         * over 200 ms.
         */
        private fun animateView(view: View) {
            val animation1 = AlphaAnimation(0.0f, 1.0f)
            animation1.duration = 200
            view.startAnimation(animation1)
        }

        fun bind(file: File) {
            animateView(itemView)
            val path = file.path
            val requestCreator =
                if (MediaUtils.isVideo(context, path)) {
                    itemView.findViewById<AppCompatImageView>(R.id.playIv).visibility = View.VISIBLE
                    // thumbnail(0.1f) shows a tenth-size version while the full frame loads.
                    Glide.with(context).load(Uri.fromFile(File(file.path))).thumbnail(0.1f)
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.playIv).visibility = View.GONE
                    Glide.with(context).load(file)
                }

            requestCreator
                .into(itemView.findViewById<ImageView>(R.id.thumbnailIv))

            // Files already in the saved folder need no download button
            if (file.absolutePath.contains("/statusSaver")) {
                // Any path containing the folder name matches, for example
                // /storage/emulated/0/statusSaver/a.jpg.
                itemView.findViewById<AppCompatTextView>(R.id.downloadTv).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.downloadTv).visibility = View.VISIBLE
            }
        }

        override fun onClick(view: View?) {
            // adapterPosition is NO_POSITION (-1) while a row is being removed or until a refreshed
            // list is laid out; such a tap does nothing.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The file is looked up at tap time, so a replaced list gives the row's current file.
            val file = getList().get(adapterPosition)
            if (view!!.id == R.id.downloadTv) {

                // The copy, scan and toast run either in the else branch or in onAdClosed()
                // below; keep both paths identical.
                if (InterstitialLoad.interstitialAd.isLoaded()) {
                    InterstitialLoad.interstitialAd.show();
                } else {
                    // The copy keeps the source name, so a status "abc.jpg" lands at <external
                    // storage>/statusSaver/abc.jpg. bind later recognises that path and hides the
                    // download button.
                    val destPath = File(Environment.getExternalStorageDirectory().toString() + "/statusSaver/" + file.name)
                    FileUtils.copyFile(file, destPath)
                    MediaUtils.scanFile(context, destPath)
                    Toast.makeText(
                        context,
                        context.getString(R.string.status_saved_to_gallery),
                        Toast.LENGTH_SHORT).show()
                }
                // The listener is installed on every download tap, whichever branch ran. It
                // replaces the listener from any earlier tap on the shared ad object, so the copy
                // done when the ad closes uses the file from the latest tap.
                InterstitialLoad.interstitialAd.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        val destPath = File(Environment.getExternalStorageDirectory().toString() + "/statusSaver/" + file.name)
                        FileUtils.copyFile(file, destPath)
                        MediaUtils.scanFile(context, destPath)

                        Toast.makeText(
                            context,
                            context.getString(R.string.status_saved_to_gallery),
                            Toast.LENGTH_SHORT).show()
                        // Requests a fresh ad so that a later tap can show one.
                        InterstitialLoad.loadAd()
                    }
                })
            }

            if (view.id == R.id.shareTv) {
                if (InterstitialLoad.interstitialAd.isLoaded()) {
                    InterstitialLoad.interstitialAd.show();
                } else {
                    MediaUtils.shareImage(context, file)
                }
                // Same pattern as download: the close listener shares the file from the latest
                // tap.
                InterstitialLoad.interstitialAd.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        MediaUtils.shareImage(context, file)
                        InterstitialLoad.loadAd()
                    }
                })

            }

            if (view.id == R.id.thumbnailIv) {
                // Tapping an image thumbnail opens nothing.
                if (MediaUtils.isVideo(context, file.path)) {
                    val intent = Intent(context, VideoActivity_world::class.java)
                    intent.putExtra("path", file.absolutePath)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The thumbnail is paired with the transition name "video" so it animates
                        // into the new screen.
                        val options = ActivityOptions
                            .makeSceneTransitionAnimation(context as Activity, itemView.findViewById<ImageView>(R.id.thumbnailIv), "video")
                        context.startActivity(intent, options.toBundle())
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
