package app.ads

/**
 * Told when an app open ad load has ended, whether it succeeded or failed.
 */
interface AdLoadCallback {
    /**
     * It carries no result, so the same step follows success and failure.
     */
    fun onAdLoadFinished()
}
