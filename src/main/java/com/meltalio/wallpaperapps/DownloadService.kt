/*
 * Downloads a batch of wallpapers one at a time through the system DownloadManager, copies each
 * finished file into app-private storage and writes the updated record through the wallpaper DAO.
 * onStartCommand fills mQueue, processNextInQueue takes the head and startDownload enqueues it and
 * records its download id on currentWallpaper. The receiver matches each completion broadcast
 * against that id, then saves and moves on, or drops the wallpaper and moves on. Progress goes
 * through updateStatus into companion state and one listener, and the service stops itself once
 * the queue is empty.
 */
package com.meltalio.wallpaperapps

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import app.main.PlayerState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltalio.wallpaperapps.data.WallpapersDB
import com.meltalio.wallpaperapps.data.Wallpaper
import com.meltalio.wallpaperapps.data.WallpaperDao
import java.io.File
import java.io.FileOutputStream

class DownloadService : Service() {
    private var repository: WallpaperDao? = null
    private lateinit var mDownloadManager: DownloadManager
    /**
     * The wallpaper whose download is in flight; null means idle, which onStartCommand checks
     * before starting the queue.
     */
    private var currentWallpaper: Wallpaper? = null
    /**
     * fileName and fileExtension belong to currentWallpaper only; the receiver reuses them to name
     * the private copy the same as the public download.
     */
    private var fileName : String = ""
    private var fileExtension : String = ""
    private val downloadReceiver = DownloadReceiver()
    private val mQueue = ArrayList<Wallpaper>()


    interface StatusListener {
        // Status is nullable because registerStatusListener replays the stored status, which is
        // null before any update.
        fun onStatusChanged(status: PlayerState?)
    }

    private inner class DownloadReceiver : BroadcastReceiver() {
        /**
         * Runs on the worker thread started in onReceive, so the listener's SUCCESS call also
         * arrives on that thread; the next download is posted back to the main looper.
         */
        private fun onWallpaperSaved(wallpaper: Wallpaper) {
            repository?.update(wallpaper)
            Log.d("DownloadService", "Ringtone was updated - status & location")

            // SUCCESS is reported only after the last queued wallpaper is saved; otherwise the
            // next download's LOADING follows.
            if (mQueue.isEmpty()) {
                updateStatus(PlayerState.SUCCESS)
                Log.d("DownloadService", "Notifying observer: ringtone was updated - status & location")
                stopSelf()
            } else {
                Handler(Looper.getMainLooper()).post {
                    processNextInQueue()
                }
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or extra gives -1, which fails the check below.
            val downloadID = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: -1
            Log.d("DownloadService", "onReceive: $downloadID")

            // Completions whose id differs from the current wallpaper's are ignored, so they never
            // advance the queue.
            if (downloadID > -1 && currentWallpaper != null && downloadID == currentWallpaper?.downloadId) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadID)
                val cursor = mDownloadManager.query(query)
                if (cursor != null && cursor.moveToFirst()) {
                    Log.d("DownloadService", "Found this download in queue")
                    val status =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // The cursor is closed right after reading the status; the else branch closes
                    // an empty cursor.
                    cursor.close()
                    when (status) {
                        DownloadManager.STATUS_PENDING,
                        DownloadManager.STATUS_PAUSED,
                        DownloadManager.STATUS_RUNNING -> {

                            // Still in progress: report LOADING and wait for a later broadcast.
                            Log.d("DownloadService", "Status - $status (in progress)")
                            updateStatus(PlayerState.LOADING)
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            Log.d("DownloadService", "Status - successful")
                            val uri = mDownloadManager.getUriForDownloadedFile(
                                currentWallpaper?.downloadId ?: -1
                            )

                            // For name "sunset" and extension "png" this is filesDir/sunset.png;
                            // an existing file of that name is overwritten.
                            val destinationFile = File(filesDir, "$fileName.$fileExtension")

                            // Copy the file from the Download Manager's cache into the app's primary location
                            contentResolver.openInputStream(uri).use { inputStream ->
                                FileOutputStream(destinationFile).use { outputStream ->
                                    inputStream?.copyTo(outputStream)
                                }
                            }

                            // Remove the entry from Download's MediaStore
                            var deleted = -1
                            try {
                                // Removes the public Downloads copy; a failure is logged and sent
                                // to Crashlytics but the wallpaper is still saved, pointing at the
                                // private copy.
                                deleted = contentResolver.delete(uri, null, null)
                                Log.d("DownloadService", "onReceive: No Of deleted rows in table = $deleted")
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                Log.e("DownloadService", "deleteFileAndMediaTableRecord: Can not delete!!!")
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }

                            currentWallpaper?.let { wallpaper ->
                                wallpaper.location = Uri.fromFile(destinationFile).toString()
                                wallpaper.isDownloaded = true
                                wallpaper.isDownloading = false
                                Thread { onWallpaperSaved(wallpaper) }.start()
                                Log.d("DownloadService", "Started thread: ringtone was updated - status & location")
                            } ?: updateStatus(PlayerState.ERROR)
                        }

                        DownloadManager.STATUS_FAILED -> {
                            Log.d("DownloadService", "Status - failed")
                            updateStatus(PlayerState.ERROR)
                            // The failed wallpaper is dropped and the queue goes on, or the
                            // service stops when it is empty.
                            currentWallpaper = null
                            processNextInQueue()
                        }

                        else -> {}
                    }
                } else cursor?.close()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        TODO("Not implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // The receiver is registered for the service's whole life and unregistered in onDestroy.
        mDownloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        repository = WallpapersDB.getDatabase(this)?.getWallpaperDao()
        registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
        currentWallpaper = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing "wallpapers" extra queues nothing.
        val wallpapers = intent?.getParcelableArrayListExtra<Wallpaper>("wallpapers")
        if (wallpapers != null) {
            // A new batch replaces whatever was still queued; the in-flight download keeps
            // running and the batch starts once it is saved.
            mQueue.clear()
            mQueue.addAll(wallpapers)
            if (currentWallpaper == null) processNextInQueue()
        }
        return START_STICKY
    }

    private fun processNextInQueue() {
        if (mQueue.isNotEmpty()) {
            // Taking index 0 keeps the queue first-in, first-out.
            val nextWallpaper = mQueue[0]
            mQueue.remove(nextWallpaper)
            startDownload(nextWallpaper)
        } else {
            stopSelf()
        }
    }

    private fun startDownload(wallpaper: Wallpaper) {
        Log.d("DownloadService", "Downloading wallpaper ${wallpaper.name}...")
        updateStatus(PlayerState.LOADING)

        // A wallpaper with an empty url is reported as an error and skipped.
        if (wallpaper.url != "") {
            try {
                val uri = Uri.parse(wallpaper.url)
                uri?.let {
                    currentWallpaper = wallpaper
                    fileName = currentWallpaper?.name ?: ""
                    // The extension is the text after the last dot, so ".../b.jpg" gives "jpg"; a
                    // url with no dot yields the whole url, since lastIndexOf returns -1.
                    fileExtension = currentWallpaper?.url?.let { url ->
                        url.substring(url.lastIndexOf(".") + 1)
                    } ?: "jpg"
                    val request = DownloadManager.Request(uri)
                        .apply {
                            allowScanningByMediaScanner()
                            setVisibleInDownloadsUi(true)
                            setTitle(currentWallpaper?.name)
                            // The public file uses the same name.ext as the private copy made on
                            // completion.
                            setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "/$fileName.$fileExtension"
                            )
                        }
                    Log.d("DownloadService", "Request was sent")
                    // The id is set before the DAO write starts, so the stored record carries the
                    // id the receiver matches against.
                    currentWallpaper?.downloadId = mDownloadManager.enqueue(request)
                    Thread { notifyRepositoryUpdated(wallpaper) }.start()
                    Log.d("DownloadService", "Started thread: wallpaper was updated with download id")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // An error here drops this wallpaper; the rest of the queue goes on.
                updateStatus(PlayerState.ERROR)
                currentWallpaper = null
                processNextInQueue()
            }
        } else {
            updateStatus(PlayerState.ERROR)
            currentWallpaper = null
            processNextInQueue()
        }
    }

    fun updateStatus(status: PlayerState) {
        // Kept in the companion so a listener registering later gets the last status at once.
        DownloadService.status = status
        statusListener?.onStatusChanged(status)
    }

    private fun notifyRepositoryUpdated(wallpaper: Wallpaper) {
        repository?.update(wallpaper)
        Log.d("DownloadService", "Ringtone was updated with download id")
    }

    companion object {
        private var status: PlayerState? = null
        private var statusListener: StatusListener? = null

        /**
         * Only one listener is held; registering replaces the previous one and null clears it.
         */
        fun registerStatusListener(listener: StatusListener?) {
            statusListener = listener
            statusListener?.onStatusChanged(status)
        }
    }
}
