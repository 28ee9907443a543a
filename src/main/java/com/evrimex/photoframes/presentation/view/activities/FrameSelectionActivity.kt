/*
 * Shows a staggered grid of frames for the photo passed in the launching intent, lets the user
 * open one in FrameAdjustActivity, and hands the adjusted placement back to this activity's own
 * caller. onCreate connects the view model's events: a frame selection starts the adjust screen
 * for a result, and a filters event opens a dialog whose choice goes to ToggleStateConsumer. It
 * also starts loading the frame list on the io scheduler. The binding uses FrameItemBinder to pick
 * each cell's layout and FrameAdapter to stretch header cells across all columns. onActivityResult
 * forwards the adjust screen's extras and finishes.
 */
package com.evrimex.photoframes.presentation.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.ActivityFrameSelectionBinding
import app.di.Injectable
import app.feature.usecase.LoggingSubscriber
import app.model.Frame
import app.model.Photo
import app.monetization.PhotoNavigator
import app.decor.GridSpacingDecoration
import app.ui.textadjust.BaseActivity
import app.ui.textadjust.ToggleStateConsumer
import app.util.Helpers.observeAction
import app.util.Helpers.observeValue
import app.dialog.FilterModels
import app.dialog.FiltersDialogEmitter
import app.editor.viewmodel.FramesListConsumer
import app.editor.viewmodel.FramesViewModel
import com.evrimex.foodphotoframes.R
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class FrameSelectionActivity : BaseActivity(), Injectable {

    /**
     * Builds a fresh result from the adjust screen's extras and closes this screen. Any request
     * code is accepted, and a cancelled or data-less result leaves the grid open. A missing frame,
     * position or rotation_center extra throws through !!, while a missing scale becomes 1 and a
     * missing rotation becomes 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && data != null) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("frame", data.getParcelableExtra<Frame>("frame")!!)
                putExtra("position", data.getParcelableExtra<PointF>("position")!!)
                putExtra("scale", data.getFloatExtra("scale", 1f))
                putExtra("rotation", data.getFloatExtra("rotation", 0f))
                putExtra("rotation_center", data.getParcelableExtra<PointF>("rotation_center")!!)
            })
            finish()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigator: PhotoNavigator
    @Inject
    lateinit var filterModels: FilterModels

    /**
     * Read lazily on first use in onCreate; throws if the launching intent has no "photo" extra.
     */
    private val photo: Photo by lazy {
        intent.getParcelableExtra<Photo>("photo")!!
    }
    /**
     * Collects the filter dialog subscriptions so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory)
                .get(FramesViewModel::class.java)

        // Each event carries a photo and frame pair; the adjusted result returns through
        // onActivityResult.
        observeValue(this, viewModel.frameSelectEvent) {
            startActivityForResult(Intent(this, FrameAdjustActivity::class.java).apply {
                putExtra("photo", it.first)
                putExtra("frame", it.second)
            }, 3)
        }
        observeAction(this, viewModel.filtersEvent) {
            // Seeds the dialog with the current orientation toggles, treating unset values as
            // false.
            val initial = FilterModels.FilterResult(
                    viewModel.horizontal.value ?: false,
                    viewModel.vertical.value ?: false,
                    viewModel.square.value ?: false)
            val filters = Maybe.create(FiltersDialogEmitter<FilterModels.FilterResult>(initial, this))
            disposables.add(filters.subscribe(ToggleStateConsumer(viewModel)))
        }

        // The photo is stored in the view model before the frame list load starts and before the
        // layout is bound to the view model.
        viewModel.photo.value = photo
        // Runs the load on the io scheduler and passes the list through LoggingSubscriber to
        // FramesListConsumer, which receives the view model.
        viewModel.getFramesList.invoke(Unit)
                .subscribeOn(Schedulers.io())
                .subscribe(LoggingSubscriber<List<Frame>>(FramesListConsumer(viewModel)))

        (DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_frame_selection) as ActivityFrameSelectionBinding).also {
            it.setLifecycleOwner(this)
            it.viewModel = viewModel
            it.items = FrameItemBinder<Any>(viewModel)
            // One column count feeds both the layout manager and the spacing decoration, so the
            // gaps match the lanes; for example, 2 gives two vertical lanes.
            val cols = resources.getInteger(R.integer.grid_columns)
            it.recyclerView.layoutManager = StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL)
            val spacing = resources.getDimensionPixelSize(R.dimen.margin)
            it.recyclerView.addItemDecoration(GridSpacingDecoration(cols, spacing, 1, true))
            // FrameAdapter casts each cell's layout params to the staggered grid type, so it
            // relies on the layout manager set just above.
            it.recyclerView.adapter = FrameAdapter()
            setSupportActionBar(it.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
            // Applies the bound values now instead of waiting for the next frame.
            it.executePendingBindings()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_frame_selection, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.about -> {
            startActivity(Intent(this, FramesAboutActivity::class.java))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    class FrameAdapter : BindingRecyclerViewAdapter<Any>() {
        /**
         * Inflating with the parent but without attaching lets the RecyclerView supply the layout
         * params that are cast below.
         */
        override fun onCreateBinding(inflater: LayoutInflater, layoutId: Int, viewGroup: ViewGroup): ViewDataBinding {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, viewGroup, false)
            // Header cells span the full width of the grid
            val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = layoutId == R.layout.list_cell_frame_header
            return binding
        }
    }

    /**
     * Gives Placeholder items the full-width header layout and Frame items the regular cell, and
     * binds the view model as an extra to both. Items of any other type get no layout set here.
     */
    internal class FrameItemBinder<T>(val viewModel: FramesViewModel) : OnItemBind<Any> {
        override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: Any?) {
            when (item) {
                is FramesViewModel.Placeholder -> itemBinding.apply {
                    variableId(3)
                    layoutRes(R.layout.list_cell_frame_header)
                    bindExtra(9, viewModel)
                }
                is Frame -> itemBinding.apply {
                    variableId(3)
                    layoutRes(R.layout.list_cell_frame)
                    bindExtra(9, viewModel)
                }
            }
        }
    }
}
