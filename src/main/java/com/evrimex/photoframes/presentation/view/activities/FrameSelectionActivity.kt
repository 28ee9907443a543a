package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.ListBaseBinding
import app.di.Injectable
import app.feature.usecase.LoggingSubscriber
import app.model.Frame
import app.model.Photo
import app.monetization.PhotoNavigator
import app.decor.GridSpacingDecoration
import app.ui.textadjust.BaseActivity
import app.ui.textadjust.ToggleStateConsumer
import app.dialog.FilterModels
import app.decor.FrameFiltersMaybeSource
import app.editor.viewmodel.FramesListConsumer
import app.editor.viewmodel.FramesViewModel
import com.evrimex.foodphotoframes.R
import io.reactivex.Maybe
import javax.inject.Inject

class FrameSelectionActivity : BaseActivity(), Injectable {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && data != null) {
            setResult(Activity.RESULT_OK, Intent().apply {
                // Any RESULT_OK result is forwarded as this screen's result; a missing frame,
                // position or rotation_center extra throws, while scale defaults to 1 and rotation
                // to 0.
                putExtra("frame", data.getParcelableExtra<Frame>("frame")!!)
                putExtra("position", data.getParcelableExtra<PointF>("position")!!)
                putExtra("scale", data.getFloatExtra("scale", 1f))
                putExtra("rotation", data.getFloatExtra("rotation", 0f))
                putExtra("rotation_center", data.getParcelableExtra<PointF>("rotation_center")!!)
            })
            // Closes only after a successful pick; a cancelled adjustment leaves the grid open for
            // another choice.
            finish()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigator: PhotoNavigator
    @Inject
    lateinit var frameFiltersDialog: FilterModels

    /**
     * Read on first access, in onCreate; throws if the launching intent carries no photo.
     */
    private val photo: Photo by lazy {
        intent.getParcelableExtra<Photo>("photo")!!
    }
    private val disposables = f.a.p.a()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory)
                .get(FramesViewModel::class.java)

        d.b.k.r.A1(this, viewModel.frameSelectEvent) {
            // Request code 3; the adjusted frame comes back through onActivityResult.
            startActivityForResult(Intent(this, FrameAdjustActivity::class.java).apply {
                putExtra("photo", it.first)
                putExtra("frame", it.second)
            }, 3)
        }
        d.b.k.r.z1(this, viewModel.filtersClickEvent) {
            // Seeds the filter dialog with the current toggles; an unset toggle counts as false.
            val initial = FilterModels.Selection(
                    viewModel.horizontal.value ?: false,
                    viewModel.vertical.value ?: false,
                    viewModel.square.value ?: false)
            val filters = Maybe.create(FrameFiltersMaybeSource(initial, this))
            // Held until onDestroy so a pending dialog result is dropped when the screen goes
            // away.
            disposables.c(filters.b(ToggleStateConsumer(viewModel)))
        }

        viewModel.photo.i(photo)
        viewModel.getFramesList.execute(Unit)
                .l(f.a.u.a.b_4)
                .j(LoggingSubscriber<List<Any>>(FramesListConsumer(viewModel)))

        (d.k.g_2.f(this, R.layout.activity_frame_selection) as ListBaseBinding).also {
            it.setLifecycleOwner(this)
            it.viewModel = viewModel
            it.items = FrameItemBinder<Any>(viewModel)
            // The same column count feeds the layout manager and the spacing decoration so gaps
            // line up with columns.
            val cols = resources.getInteger(R.integer.grid_columns)
            it.recyclerView.layoutManager = StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL)
            val spacing = resources.getDimensionPixelSize(R.dimen.margin)
            it.recyclerView.g(GridSpacingDecoration(cols, spacing, 1, true))
            it.recyclerView.adapter = FrameAdapter()
            v(it.toolbar)
            r()?.apply {
                m(true)
                n(false)
            }
            // Applies the bindings now instead of on the next frame, so the first layout already
            // has data.
            it.executePendingBindings()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_frame_selection, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.f()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.about -> {
            startActivity(Intent(this, FramesAboutActivity::class.java))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    class FrameAdapter : j.a.a.c<Any>() {
        override fun i(inflater: LayoutInflater, layoutId: Int, viewGroup: ViewGroup): ViewDataBinding {
            val binding = d.k.g_2.e<ViewDataBinding>(inflater, layoutId, viewGroup, false)
            // Header cells span the full width of the grid
            val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = layoutId == R.layout.list_cell_frame_header
            return binding
        }
    }

    class FrameItemBinder<T>(val viewModel: FramesViewModel) : j.a.a.f_2<Any> {
        override fun a(itemBinding: j.a.a.e_2<Any>, position: Int, item: Any?) {
            when (item) {
                is FramesViewModel.Placeholder -> itemBinding.apply {
                    // Headers and frames differ only in layout id, which FrameAdapter also checks
                    // to decide full span; other item types get no binding.
                    b = 3
                    c = R.layout.list_cell_frame_header
                    a(9, viewModel)
                }
                is Frame -> itemBinding.apply {
                    b = 3
                    c = R.layout.list_cell_frame
                    a(9, viewModel)
                }
            }
        }
    }
}
