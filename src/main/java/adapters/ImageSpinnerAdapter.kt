/*
 * Binds spinner rows by inflating one of two layouts, one for the closed spinner and one for the
 * drop-down, and filling its image view from the image array at the row's position. Both getView
 * and getDropDownView go through one helper, so they differ only in the layout inflated.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.meltalio.freewallpaperforandroid.R

/**
 * Spinner adapter that shows each entry's image in the layout's ImageView imgSpinner; the optional
 * texts become the images' content descriptions.
 */
class ImageSpinnerAdapter(
    context: Context,
    private val itemLayout: Int,
    private val dropdownLayout: Int,
    private val images: Array<Int>,
    private val texts: Array<String>?
) : ArrayAdapter<Int>(context, itemLayout, images) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindImage(itemLayout, position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindImage(dropdownLayout, position, convertView, parent)

    private fun bindImage(layout: Int, position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is filled again instead of inflating a new one; attachToRoot is
        // false because the parent adds the view itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val image = view.findViewById<ImageView>(R.id.imgSpinner)
        image.setImageResource(images[position])
        // When texts is null or shorter than images, getOrNull gives null; for example, position 3
        // with two texts clears the description.
        image.contentDescription = texts?.getOrNull(position)
        return view
    }
}
