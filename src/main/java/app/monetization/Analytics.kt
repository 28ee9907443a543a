/*
 * Activates the AppMetrica SDK with the API key from resources when constructed and turns on
 * automatic activity tracking. It then forwards named events, with or without one parameter, to
 * the SDK.
 */
package app.monetization

import android.app.Application
import com.evrimex.foodphotoframes.R
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Collections

/**
 * Easy Analytics calls.
 */
class Analytics(application: Application) {

    init {
// Creating the library configuration.
        val config = YandexMetricaConfig.newConfigBuilder(
                application.getString(R.string.appmetrika_api_key)).build()
// Initializing the AppMetrica SDK.
        YandexMetrica.activate(application, config)
// Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(application)
    }

    fun trackEvent(name: String) {
        YandexMetrica.reportEvent(name)
    }

    fun trackEventWithParam(name: String, paramName: String, paramValue: Any) {
        // The single parameter is sent as a one-entry map keyed by paramName.
        YandexMetrica.reportEvent(name, Collections.singletonMap(paramName, paramValue))
    }
}
