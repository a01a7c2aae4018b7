/*
 * Feeds a RecyclerView from a fixed list of mixed items. Wallpaper rows load their image through
 * Glide, ad rows ask one shared AppConfig to fetch a native ad into the holder, and every other
 * item becomes a tile with a fixed icon and label. getItemViewType picks one of three view types
 * by the item's class, and onCreateViewHolder inflates the matching layout and attaches one click
 * listener per holder. onBindViewHolder then casts the item to what the holder expects. The
 * favorite toggle on a wallpaper row changes the item in place and writes it to the database on a
 * new thread.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.AppConfig
import app.main.NativeAdViewHolder
import com.bumptech.glide.Glide
import com.meltalio.freewallpaperforandroid.R
import com.meltalio.wallpaperapps.data.Wallpaper
import com.meltalio.wallpaperapps.data.WallpaperLinks
import com.meltalio.wallpaperapps.data.WallpapersDB

/**
 * The main list: wallpaper rows, native ad rows and the tiles (first app bonus, second app, own
 * image). A click on any row goes to [ItemClickListener.onItemClick] with its position.
 */
class WallpaperAdapter(
    private val activity: AppCompatActivity,
    private val items: List<WallpaperListItem>,
    private val thumbWidth: Int,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Anything the list can show. */
    interface WallpaperListItem

    /**
     * These marker classes carry no data; only their class decides how a row is drawn.
     */
    class AdListItem : WallpaperListItem

    class BonusListItem : WallpaperListItem

    class SecondAppListItem : WallpaperListItem

    class RateListItem : WallpaperListItem

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    // One AppConfig for all ad rows, so they share its loader.
    private val nativeAdConfig = AppConfig(activity.getString(R.string.native_ad_id))

    /**
     * Throws IndexOutOfBoundsException for a position outside items.
     */
    fun getItem(position: Int): WallpaperListItem = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Anything that is not a Wallpaper or an AdListItem, including the bonus, second app and rate
     * items, shares TYPE_TILE; TileViewHolder.bind tells them apart.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Wallpaper -> TYPE_WALLPAPER
        is AdListItem -> TYPE_AD
        else -> TYPE_TILE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            TYPE_WALLPAPER ->
                WallpaperViewHolder(inflater.inflate(R.layout.item_wallpaper, parent, false))
            TYPE_AD -> NativeAdViewHolder(inflater.inflate(R.layout.item_native_ad, parent, false))
            else -> TileViewHolder(inflater.inflate(R.layout.item_tile, parent, false))
        }
        // The position is read at click time rather than captured at creation, because a holder is
        // rebound to other positions. NO_POSITION, given while the holder has no position, is
        // ignored.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType having mapped this position to TYPE_WALLPAPER. Ad
        // rows ignore their item and ask the shared config for an ad each time they are bound.
        when (holder) {
            is WallpaperViewHolder -> holder.bind(items[position] as Wallpaper)
            is NativeAdViewHolder -> nativeAdConfig.fetchAd(activity, holder)
            is TileViewHolder -> holder.bind(items[position])
        }
    }

    private inner class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgWallpaper: ImageView = itemView.findViewById(R.id.imgWallpaper)
        private val imgPremium: ImageView = itemView.findViewById(R.id.imgPremium)
        private val imgFavorite: ImageView = itemView.findViewById(R.id.imgFavorite)

        init {
            // The flag is flipped on the list's own Wallpaper object and redrawn before the
            // database write, so the icon changes without waiting for the write.
            imgFavorite.setOnClickListener {
                // NO_POSITION is -1, so getOrNull gives null and the click is dropped; a
                // non-Wallpaper item is dropped as well.
                val wallpaper = items.getOrNull(adapterPosition) as? Wallpaper
                    ?: return@setOnClickListener
                wallpaper.isFavorite = !wallpaper.isFavorite
                showFavorite(wallpaper)
                // The database update makes the observed lists refresh.
                val context = activity.applicationContext
                // The DAO update blocks, so it runs on a new thread. That thread captures only the
                // application context, not the activity.
                Thread {
                    WallpapersDB.getDatabase(context)?.getWallpaperDao()?.update(wallpaper)
                }.start()
            }
        }

        fun bind(wallpaper: Wallpaper) {
            // The thumbnail is requested at thumbWidth by a 16:9 height and center-cropped to fill
            // it; for example, 360 wide gives 360 * 16 / 9 = 640 tall, with integer division.
            Glide.with(activity)
                .load(WallpaperLinks.getLink(wallpaper, activity))
                .override(thumbWidth, thumbWidth * 16 / 9)
                .centerCrop()
                .into(imgWallpaper)
            // GONE also frees the badge's space in the layout.
            imgPremium.visibility = if (wallpaper.isPremium) View.VISIBLE else View.GONE
            showFavorite(wallpaper)
        }

        private fun showFavorite(wallpaper: Wallpaper) {
            // A non-favorite keeps the icon visible at 30% opacity, so it can still be tapped.
            imgFavorite.alpha = if (wallpaper.isFavorite) 1f else 0.3f
        }
    }

    private class TileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgTile: ImageView = itemView.findViewById(R.id.imgTile)
        private val txtTile: TextView = itemView.findViewById(R.id.txtTile)

        fun bind(item: WallpaperListItem) {
            when (item) {
                is BonusListItem -> show(R.drawable.ic_dialog_header_first_app, R.string.tile_first_app)
                is SecondAppListItem ->
                    show(R.drawable.ic_dialog_header_second_app, R.string.tile_second_app)
                is RateListItem -> show(R.drawable.ic_photo_library_24px, R.string.tile_own_image)
            }
        }

        private fun show(image: Int, text: Int) {
            imgTile.setImageResource(image)
            txtTile.setText(text)
        }
    }

    companion object {
        /**
         * These view-type ids are only compared with each other inside this adapter.
         */
        private const val TYPE_WALLPAPER = 0
        private const val TYPE_AD = 1
        private const val TYPE_TILE = 2
    }
}
