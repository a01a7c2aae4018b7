package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meltalio.wallpaperapps.data.Wallpaper
import com.meltalio.wallpaperapps.data.WallpaperDao
import com.meltalio.wallpaperapps.data.WallpapersDB

class WallpaperViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * If dao is null, both lists stay empty and the writes do nothing.
     */
    private val dao: WallpaperDao? = WallpapersDB.getDatabase(application)?.getWallpaperDao()

    /** The rows of the main list: built-in wallpapers and every downloaded one. */
    val allWallpapers: LiveData<List<Wallpaper>> =
        dao?.getAllWallpapers() ?: MutableLiveData(emptyList())

    val favoriteWallpapers: LiveData<List<Wallpaper>> =
        dao?.getFavoriteWallpapers() ?: MutableLiveData(emptyList())

    /**
     * Example: three locked premium wallpapers of type 1, pack 2 downloaded and pack 3 not, give 3
     * + 1 = 4.
     */
    private val premiumCount = MutableLiveData(PREMIUM_STATE_UNKNOWN)

    /**
     * How many things a reward can still unlock: locked premium wallpapers of type 1 plus the packs
     * 2 and 3 not downloaded yet. It is [PREMIUM_STATE_UNKNOWN] (not 0, so an ad is preloaded)
     * until the first list has been read.
     */
    val premiumState: LiveData<Int> = premiumCount

    // allWallpapers is observed for the view model's whole life, so premiumState and
    // getPurchaseState stay current whichever list the screen shows.
    private val allWallpapersObserver = Observer<List<Wallpaper>> { list ->
        premiumCount.value = list.count { it.type == 1 && it.isPremium } +
            PACK_TYPES.count { getPurchaseState(it) == 0 }
    }

    init {
        // observeForever has no lifecycle: it must run on the main thread and must be removed in
        // onCleared.
        allWallpapers.observeForever(allWallpapersObserver)
    }

    override fun onCleared() {
        allWallpapers.removeObserver(allWallpapersObserver)
        super.onCleared()
    }

    /**
     * For the packs 2 and 3: 0 while no row of the pack is downloaded (still locked), 1 after.
     * Null for any other type.
     */
    fun getPurchaseState(type: Int): Int? {
        if (type !in PACK_TYPES) return null
        // Before the first list arrives, every pack counts as locked.
        val list = allWallpapers.value ?: return 0
        // One downloaded row is enough to count the whole pack as unlocked.
        return if (list.any { it.type == type && it.isDownloaded }) 1 else 0
    }

    /** Unlocks every premium wallpaper of type 1 (the reward of type 1), off the main thread. */
    fun resetWallpapersLocalCopy() {
        val dao = dao ?: return
        // Each row is updated separately, so the observed lists can refresh after each write.
        Thread {
            for (wallpaper in dao.getWallpapers(1)) {
                if (wallpaper.isPremium) {
                    wallpaper.isPremium = false
                    dao.update(wallpaper)
                }
            }
        }.start()
    }

    companion object {
        /**
         * -1 cannot be a count, so it keeps "not read yet" apart from 0.
         */
        const val PREMIUM_STATE_UNKNOWN = -1
        private val PACK_TYPES = listOf(2, 3)
    }
}
