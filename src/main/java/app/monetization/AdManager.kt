package app.monetization

import android.content.Context
import b.f.b.c.a.l_2
import com.evrimex.foodphotoframes.R
import app.util.logd

/**
 * Preloads interstitial ads and provides the banner ad unit id.
 */
class AdManager(context: Context) : b.f.b.c.a.c() {
    val interstitialAd: l_2 = l_2(context)
    val bannerAdUnitId: String = context.getString(R.string.admob_banner_adunit_id)
    val adRequest: b.f.b.c.a.e_2

    init {
        logd("preload")
        interstitialAd.c(context.getString(R.string.admob_interstitial_adunit_id))
        interstitialAd.b(this)
        val adRequestBuilder = b.f.b.c.a.e_2.a()

        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB")

        // Device ids from admob_test_devices are added on top of the hard-coded one. An empty
        // array adds none.
        context.resources.getStringArray(R.array.admob_test_devices).forEach { device ->
            adRequestBuilder.a(device)
        }

        adRequest = b.f.b.c.a.e_2(adRequestBuilder, null)
        // The first load starts at construction, so an interstitial can be ready before it is
        // shown.
        interstitialAd.a(adRequest)
    }

    override fun a() {
        logd("Admob onAdClosed")
        // Each close queues the next load, reusing the adRequest built once in init.
        interstitialAd.a(adRequest)
    }

    override fun c(errorCode: Int) {
        logd("Admob onAdFailedToLoad")
    }

    override fun g() {
        logd("Admob onAdLeftApplication")
    }

    override fun h() {
        logd("Admob onAdLoaded")
    }

    override fun i() {
        logd("Admob onAdOpened")
    }
}
