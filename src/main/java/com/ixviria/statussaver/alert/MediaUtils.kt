/*
 * Groups media helpers in a companion object: type checks that sort a path into image or video, a
 * media-scanner trigger for newly written files, and a share launcher for a file. isImage and
 * isVideo both go through getMimeType and compare only the prefix of the type it returns. scanFile
 * and shareImage work on a File directly.
 */
package com.ixviria.statussaver.alert

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File

class MediaUtils {
    companion object MediaFileHelper {
        fun scanFile(context: Context, f: File) {
            // From KitKat on, only the given file is scanned. Older versions get a mounted
            // broadcast for the whole external storage root instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(f)
                scanFileIntent.data = contentUri
                context.sendBroadcast(scanFileIntent)
            } else {
                val scanFileIntent = Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory()))
                context.sendBroadcast(scanFileIntent)
            }
        }

        fun isImage(context: Context, path: String): Boolean {
            val type = getMimeType(context, path)
            // A null type, as from an unknown extension, counts as not an image.
            return type != null && type.startsWith("image")
        }

        fun isVideo(context: Context, path: String): Boolean {
            val type = getMimeType(context, path)
            return type != null && type.startsWith("video")
        }

        private fun getMimeType(context: Context, path: String): String? {
            var mimeType: String?
            val uri = Uri.parse(path)
            // Content URIs are typed by their provider. Anything else, including plain file paths,
            // is typed from its extension: ".../clip.MP4" gives "MP4", which is lowercased to
            // "mp4" and mapped to "video/mp4".
            mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                context.contentResolver.getType(uri)
            } else {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase())
            }
            return mimeType
        }

        fun shareImage(context: Context, f: File){
            val share = Intent(Intent.ACTION_SEND)
            val img_path = f
            // A missing file is skipped silently, and no share sheet appears.
            if (img_path.exists()) {
                val mImageUri = FileProvider.getUriForFile(context,
                    "com.ixviria.statussaver.provider", img_path)

                // The context must be an Activity, or this cast throws.
                val intent = ShareCompat.IntentBuilder.from(context as Activity)
                    .setStream(mImageUri)
                    .setType("image/*")
                    .intent
                intent.data = mImageUri

                intent.putExtra(Intent.EXTRA_STREAM, mImageUri)
                intent.type = "image/jpeg"
                // Lets the receiving app read the provider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                context.startActivity(intent)
            }
        }
    }
}
