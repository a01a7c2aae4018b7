package app.main

/**
 * State of the wallpaper downloads that DownloadService reports to its listener.
 */
enum class PlayerState {
    /**
     * Adding a constant forces a new branch in every when over this enum that is used as an
     * expression.
     */
    LOADING,
    SUCCESS,
    ERROR
}
