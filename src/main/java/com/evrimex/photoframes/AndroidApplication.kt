/*
 * Application entry point that installs a global RxJava error handler and then starts dependency
 * injection. Android components obtain their injector through the Dagger dispatching injector held
 * here. The handler unwraps errors that RxJava could not deliver and re-raises runtime ones
 * through the thread's uncaught-exception handler.
 */
package com.evrimex.photoframes

import com.photoapp.core.di.AppInjector
import androidx.multidex.MultiDexApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

class AndroidApplication : MultiDexApplication(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * The field is lateinit, so it must be injected before anything asks for an injector, or this
     * access throws UninitializedPropertyAccessException.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()

        RxJavaPlugins.setErrorHandler(UncaughtErrorConsumer)

        AppInjector.init(this)
    }

    /**
     * Unwraps undeliverable errors and hands runtime exceptions to the
     * current thread's uncaught exception handler.
     */
    object UncaughtErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // An UndeliverableException carries the real error as its cause; that cause may be
            // null, and null then fails the RuntimeException check below.
            val throwable = when (error) {
                is UndeliverableException -> error.cause
                else -> error
            }

            // Only runtime exceptions are re-raised; checked exceptions and a null cause are
            // dropped without any report.
            if (throwable is RuntimeException) {
                with(Thread.currentThread()) {
                    // If the thread has no handler, the safe call makes the error vanish silently.
                    uncaughtExceptionHandler?.uncaughtException(this, throwable)
                }
            }
        }
    }
}
