/*
 * Sets up dependency injection for the application at startup. It creates the AppComponent, builds
 * a Dagger dispatching injector that maps each listed activity class to its injector factory
 * provider, and stores it on the application, where AndroidInjection looks it up. A lifecycle
 * callback then injects each Injectable activity as it is created. For every FragmentActivity it
 * also registers a FragmentInjector that handles that activity's fragments. init must run before
 * the first activity is created, or that activity gets neither.
 */
package com.photoapp.core.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.di.AppComponent
import app.di.FragmentInjector
import app.di.Injectable
import app.di.InjectionHolder
import com.evrimex.photoframes.AndroidApplication
import com.evrimex.photoframes.presentation.view.activities.EffectAdjustActivity
import com.evrimex.photoframes.presentation.view.activities.FrameAdjustActivity
import com.evrimex.photoframes.presentation.view.activities.FrameSelectionActivity
import com.evrimex.photoframes.presentation.view.activities.MainActivity
import com.evrimex.photoframes.presentation.view.activities.PhotoGalleryActivity
import com.evrimex.photoframes.presentation.view.activities.PhotoPreviewActivity
import com.evrimex.photoframes.presentation.view.activities.TextAdjustActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * Builds the AppComponent, injects the application's dispatching injector, and injects every
 * Injectable activity (and, through FragmentInjector, every Injectable fragment) as it is created.
 */
object AppInjector {
    fun init(app: AndroidApplication) {
        val component = AppComponent(InjectionHolder(), app, null)
        // The providers are only loosely typed, so the map is cast to the type the dispatcher
        // takes; the cast is not checked at run time.
        @Suppress("UNCHECKED_CAST")
        val injectorFactories = mapOf<Class<*>, Provider<*>>(
            EffectAdjustActivity::class.java to component.effectAdjustInjectorFactoryProvider,
            FrameAdjustActivity::class.java to component.frameAdjustInjectorFactoryProvider,
            FrameSelectionActivity::class.java to component.frameSelectionInjectorFactoryProvider,
            MainActivity::class.java to component.mainInjectorFactoryProvider,
            PhotoGalleryActivity::class.java to component.photoGalleryInjectorFactoryProvider,
            PhotoPreviewActivity::class.java to component.photoPreviewInjectorFactoryProvider,
            TextAdjustActivity::class.java to component.textAdjustInjectorFactoryProvider
        ) as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>
        // Only class-keyed factories are given and the string-keyed map is empty, so an Injectable
        // activity must have its class listed above to be injected.
        app.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Called from the activity's own onCreate, so injected fields are set once its
                // super.onCreate returns.
                if (activity is Injectable) AndroidInjection.inject(activity)
                if (activity is FragmentActivity)
                    // The true flag makes the callbacks cover nested child fragments too; each
                    // activity gets its own FragmentInjector.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjector(), true)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
