/*
 * Loads one interstitial ad as soon as the object is built and loads a fresh one each time a shown
 * ad is closed, reusing one stored request. The class is its own ad listener, so only onAdClosed
 * changes anything; the other callbacks just log. It also exposes the banner ad unit id read from
 * resources.
 */
package app.monetization

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.evrimex.foodphotoframes.R
import app.util.logd

/**
 * Preloads interstitial ads and provides the banner ad unit id.
 */
class AdManager(context: Context) : AdListener() {
    val interstitialAd: InterstitialAd = InterstitialAd(context)
    val bannerAdUnitId: String = context.getString(R.string.admob_banner_adunit_id)
    val adRequest: AdRequest

    init {
        logd("preload")
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_adunit_id))
        interstitialAd.setAdListener(this)
        val adRequestBuilder = AdRequest.Builder()

        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

        // Test devices are the fixed id above plus every entry of this resource array; an empty
        // array leaves only the fixed id.
        context.resources.getStringArray(R.array.admob_test_devices).forEach { device ->
            adRequestBuilder.addTestDevice(device)
        }

        // The request is built once and kept, so onAdClosed can reload without rebuilding it.
        adRequest = adRequestBuilder.build()
        interstitialAd.loadAd(adRequest)
    }

    override fun onAdClosed() {
        logd("Admob onAdClosed")
        interstitialAd.loadAd(adRequest)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        logd("Admob onAdFailedToLoad")
    }

    override fun onAdLeftApplication() {
        logd("Admob onAdLeftApplication")
    }

    override fun onAdLoaded() {
        logd("Admob onAdLoaded")
    }

    override fun onAdOpened() {
        logd("Admob onAdOpened")
    }
}
