/*
 * Displays the about screen by inflating its data-bound layout, tying the binding to this
 * activity's lifecycle and making the toolbar the action bar with the up arrow shown. The bindings
 * are applied right away.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityFramesAboutBinding
import app.ui.textadjust.BaseActivity
import com.evrimex.foodphotoframes.R

class FramesAboutActivity : BaseActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        (DataBindingUtil.setContentView<ActivityFramesAboutBinding>(this, R.layout.activity_frames_about) as ActivityFramesAboutBinding).also {
            it.setLifecycleOwner(this)
            setSupportActionBar(it.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
            it.executePendingBindings()
        }
    }
}
