package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.meltalio.freewallpaperforandroid.R

/*
 * The views of activity_main by id, as the old Gradle-only synthetic views gave them to
 * MainActivity. Each read is a findViewById.
 */

/**
 * Nullable: it is read with a safe call, also when an ad callback arrives before setContentView.
 */
val Activity.loadingLayout: LinearLayout?
    get() = findViewById(R.id.loadingLayout)

/**
 * Each read calls findViewById again. These non-null getters throw when the id is missing, for
 * example before setContentView.
 */
val Activity.imgMenu: ImageView
    get() = findViewById(R.id.imgMenu)

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)

val Activity.adPlaceholder: FrameLayout
    get() = findViewById(R.id.adPlaceholder)

val Activity.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)
