/*
 * Connects to the billing service when constructed. Once setup succeeds, it queries existing
 * in-app purchases and the details of the "remove_ads" product. Purchases from that query and
 * those delivered later through a() both go to handlePurchases, which publishes on
 * removeAdsPurchased whether "remove_ads" is owned. Setup is reported to a BillingSetupListener
 * either at once, when the client's state rules out connecting, or through the connection that
 * client.c builds from it. SkuDetailsListener stores the matching product in removeAdsSku, which
 * skuDetails exposes as null until then.
 */
package app.monetization

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import b.c.a.a.b_2
import b.c.a.a.f_2
import b.c.a.a.j_2
import b.c.a.a.k_2
import b.c.a.a.m_2
import b.c.a.a.n
import b.c.a.a.o
import b.c.a.a.p
import b.c.a.a.q
import b.c.a.b.a
import app.util.logd
import app.util.tag
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Coordinate billing to receive purchases.
 */
class BillingManager(context: Context) : p {
    /**
     * Set only by SkuDetailsListener. Reading it before that throws, so callers should read
     * skuDetails instead.
     */
    lateinit var removeAdsSku: q
    val skuDetails: q?
        get() = if (::removeAdsSku.isInitialized) removeAdsSku else null
    /**
     * Holds no value until the first purchase list is handled; after that, new subscribers get the
     * latest value at once.
     */
    val removeAdsPurchased = BehaviorSubject.create<Boolean>()
    var billingClient: b_2

    init {
        val client = f_2(context, 0, 0, true, this)
        billingClient = client

        val setupListener: k_2 = BillingSetupListener()
        // Connect to the billing service
        if (client.c()) {
            // Per the log text, a true c() means the connection is already valid, so setup is
            // reported at once with n.j and no bind is attempted.
            a.g("BillingClient", "Service connection is valid. No need to re-initialize.")
            setupListener.b(n.j)
        } else {
            val clientState = client.a_5
            // States 1 and 3 each return early with their own result, matching the connecting and
            // closed log texts; any other state goes on to bind.
            if (clientState == 1) {
                a.h("BillingClient", "Client is already in the process of connecting to billing service.")
                setupListener.b(n.c)
            } else if (clientState == 3) {
                a.h("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.")
                setupListener.b(n.k)
            } else {
                run connect@{
                    // The client is marked as connecting before the bind, so a second attempt in
                    // this window takes the state-1 branch. The state is reset to 0 below if
                    // binding fails.
                    client.a_5 = 1
                    val broadcastManager = client.d
                    val receiver = broadcastManager.b_4
                    val appContext = broadcastManager.a_5
                    val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                    // The receiver's flag keeps the purchases-updated receiver from being
                    // registered twice.
                    if (!receiver.b_4) {
                        appContext.registerReceiver(receiver, filter)
                        receiver.b_4 = true
                    }
                    a.g("BillingClient", "Starting in-app billing setup.")
                    client.i = client.c(setupListener, null)
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    intent.setPackage("com.android.vending")
                    // Only the first resolved service is tried, and only if it belongs to
                    // com.android.vending and has a class name. A null or empty list, missing
                    // service info or another package all fall through to the unavailable branch.
                    val services = client.e.packageManager.queryIntentServices(intent, 0)
                    if (services != null && !services.isEmpty()) {
                        val serviceInfo = services[0].serviceInfo
                        if (serviceInfo != null) {
                            val packageName = serviceInfo.packageName
                            val name = serviceInfo.name
                            if ("com.android.vending" == packageName && name != null) {
                                val componentName = ComponentName(packageName, name)
                                val bindIntent = Intent(intent)
                                bindIntent.component = componentName
                                bindIntent.putExtra("playBillingLibraryVersion", client.b_4)
                                if (client.e.bindService(bindIntent, client.i, Context.BIND_AUTO_CREATE)) {
                                    a.g("BillingClient", "Service was bonded successfully.")
                                    // A successful bind leaves the state at 1 and reports nothing
                                    // here.
                                    return@connect
                                }
                            }
                        }
                    }
                    client.a_5 = 0
                    a.g("BillingClient", "Billing service unavailable on device.")
                    setupListener.b(n.b_4)
                }
            }
        }
    }

    override fun a(billingResult: m_2, purchases: MutableList<o>?) {
        handlePurchases(purchases)
    }

    /**
     * Example: a remove_ads purchase with purchaseState 1 emits true, and one with state 4 emits
     * false. A missing purchaseState defaults to 1 and so counts as owned. Only the first
     * remove_ads entry is looked at, and a null list or one without it emits false.
     */
    fun handlePurchases(purchases: List<o>?) {
        logd("Purchases $purchases")
        (purchases
                ?.firstOrNull { "remove_ads" == it.c.optString("productId") }
                ?.let { it.c.optInt("purchaseState", 1) != 4 }
                ?: false)
                .let {
                    removeAdsPurchased.onNext(it)
                }
    }

    inner class BillingSetupListener() : k_2 {
        override fun a() {
            logd("onBillingServiceDisconnected")
        }

        override fun b(billingResult: m_2?) {
            // A null result or a nonzero code stops here, so neither purchases nor SKU details are
            // queried.
            if (billingResult == null || billingResult.a != 0) {
                Log.e(tag, "onBillingSetupFinished with error: ${billingResult?.a}")
                return
            }

            logd("onBillingSetupFinished")
            // Check for purchases
            val client = billingClient as f_2
            val purchases: o.a = if (!client.c()) {
                o.a(n.k, null)
            } else if (TextUtils.isEmpty("inapp")) {
                a.h("BillingClient", "Please provide a valid SKU type.")
                o.a(n.e, null)
            } else {
                // Blocks this callback for up to 5000 ms. A timeout or cancellation becomes n.l,
                // and any other exception becomes n.g, so every outcome reaches the same code
                // check below.
                val future = client.b(j_2(client, "inapp"), 5000L, null)
                try {
                    future.get(5000L, TimeUnit.MILLISECONDS) as o.a
                } catch (e: TimeoutException) {
                    o.a(n.l, null)
                } catch (e: CancellationException) {
                    o.a(n.l, null)
                } catch (e: Exception) {
                    o.a(n.g, null)
                }
            }

            // An error returns before the SKU query, so removeAdsSku stays unset and
            // removeAdsPurchased emits nothing.
            if (purchases.b.a != 0) {
                Log.e(tag, "Error querying for purchases:" + purchases)
                return
            }

            handlePurchases(purchases.a)

            val skuList = listOf("remove_ads")
            val params = ArrayList(skuList)
            val skuDetailsListener = SkuDetailsListener()
            val skuClient = billingClient as f_2
            if (!skuClient.c()) {
                skuDetailsListener.a(n.k, null)
            } else if (TextUtils.isEmpty("inapp")) {
                a.h("BillingClient", "Please fix the input params. SKU type can't be empty.")
                skuDetailsListener.a(n.e, null)
            } else if (skuClient.b(b.c.a.a.d_2(skuClient, "inapp", params, skuDetailsListener), 30000L,
                            b.c.a.a.e_2(skuClient, skuDetailsListener)) == null) {
                // When client.b returns null, the listener is called directly: with n.g if the
                // state is neither 0 nor 3, otherwise with n.k.
                val clientState = skuClient.a_5
                skuDetailsListener.a(if (clientState != 0 && clientState != 3) n.g else n.k, null)
            }
        }

        inner class SkuDetailsListener() : b.c.a.a.r {
            override fun a(res: m_2, skuDetailsList: MutableList<q>?) {
                // Results are ignored unless code a is 0 and the list is non-null. If several
                // entries are "remove_ads", the last one is kept.
                if (res.a == 0 && skuDetailsList != null) {
                    for (skuDetails in skuDetailsList) {
                        val sku = skuDetails.b_4.optString("productId")
                        val price = skuDetails.b_4.optString("price")
                        this@BillingSetupListener.logd("SKU: $sku price $price")

                        if ("remove_ads" == sku) {
                            removeAdsSku = skuDetails
                        }
                    }
                }
            }
        }
    }
}
