/*
 * Runs as fragment lifecycle callbacks and injects each created fragment that is marked
 * Injectable. The search for an injector holder walks up the parent fragments, then tries the
 * hosting activity and finally its application. If none of them has an injector, an
 * IllegalArgumentException naming the fragment class is thrown.
 */
package app.di

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

class FragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f is Injectable) {
            Preconditions.checkNotNull(f, "fragment")

            // The lookup starts at the parent, not at the fragment itself
            var candidate: Fragment? = f.parentFragment

            var target: Any? = null
            while (candidate != null) {
                if (candidate is HasAndroidInjector) {
                    target = candidate
                    break
                } else candidate = candidate.parentFragment
            }

            // The activity is asserted non-null, so the application is only reached through an
            // attached activity.
            target = target ?: run {
                val activity = f.activity

                if (activity is HasAndroidInjector) activity
                else
                    activity!!.application.let {
                        if (it is HasAndroidInjector) it
                        else
                            throw IllegalArgumentException(String.format("No injector was found for %s", f.javaClass.canonicalName))
                    }
            }

            if (Log.isLoggable("dagger.android.support", Log.DEBUG))
                String.format("An injector for %s was found in %s", f.javaClass.canonicalName, target.javaClass.canonicalName)

            // checkNotNull throws, naming the holder's class, if the holder's androidInjector()
            // returns null; otherwise the fragment is injected.
            Preconditions.checkNotNull((target as HasAndroidInjector).androidInjector(), "%s.androidInjector() returned null", target.javaClass)
                .inject(f)
        }
    }
}
