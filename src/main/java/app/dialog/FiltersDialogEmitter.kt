/*
 * Shows a bottom-anchored dialog where the user picks one frame orientation filter, and delivers
 * the choice through a Maybe. subscribe seeds a FilterToggles from the given FilterResult, binds
 * it to the inflated layout and attaches listeners. FilterClickListener keeps exactly one flag
 * set, ConfirmClickListener emits a new FilterResult and closes the dialog, and DismissListener
 * completes the Maybe when the dialog closes. The toggles object is the state shared by the views
 * and the listeners.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import app.ui.binding.DialogFrameFiltersBinding

import com.evrimex.foodphotoframes.R

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class FiltersDialogEmitter<T>(val options: FilterModels.FilterResult, val context: Context) :
    MaybeOnSubscribe<FilterModels.FilterResult> {
    /**
     * Makes the toggles act as a single choice: index 0 selects the none flag, 1 horizontal, 2
     * vertical and 3 square, each after reset() clears the others; any other index throws.
     */
    class FilterClickListener(
        private val index: Int,
        private val toggles: FilterModels.FilterToggles
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 ->
                    toggles.apply {
                        reset()
                        noneSelected.set(true)
                    }
                1 ->
                    toggles.apply {
                        reset()
                        horizontal.set(true)
                    }
                2 ->
                    toggles.apply {
                        reset()
                        vertical.set(true)
                    }
                3 ->
                    toggles.apply {
                        reset()
                        square.set(true)
                    }
                else ->
                    throw NullPointerException()
            }
        }
    }

    /**
     * Runs on every close, including the one after confirming; onComplete after onSuccess has no
     * effect, so the Maybe ends empty only when the user closes the dialog without confirming.
     */
    class DismissListener(
        private val emitter: MaybeEmitter<FilterModels.FilterResult>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            emitter.onComplete()
        }
    }

    class ConfirmClickListener(
        private val emitter: MaybeEmitter<FilterModels.FilterResult>,
        private val toggles: FilterModels.FilterToggles,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        /**
         * Only the three orientation flags are copied, so choosing index 0 produces a result with
         * all three false.
         */
        override fun onClick(view: View?) {
            emitter.onSuccess(
                FilterModels.FilterResult(
                    horizontal = toggles.horizontal.get(),
                    vertical = toggles.vertical.get(),
                    square = toggles.square.get()
                )
            )

            dialog.dismiss()
        }
    }

    override fun subscribe(emitter: MaybeEmitter<FilterModels.FilterResult>) {
        val toggles = FilterModels.FilterToggles()
        // noneSelected starts true only when all three options are false; for example, (false,
        // false, false) opens with the all choice selected.
        toggles.apply {
            noneSelected
                .set(!options.horizontal && !options.vertical && !options.square)
            horizontal
                .set(options.horizontal)
            vertical
                .set(options.vertical)
            square
                .set(options.square)
        }

        val binding: DialogFrameFiltersBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_frame_filters,
                null,
                false
            )

        // executePendingBindings pushes the toggles' initial state into the views right away
        // instead of on the next frame.
        binding.setToggles(toggles)
        binding.executePendingBindings()

        val builder = AlertDialog.Builder(context)
        // the binding root becomes the dialog's custom view
        builder.setView(binding.root)
        builder.setOnDismissListener(DismissListener(emitter))

        // The dialog is shown first, and its window is then stretched to full width, given a
        // transparent background and placed at the bottom of the screen.
        val dialog = builder.create().apply {
            show()
        }

        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            setAttributes(attributes.apply { gravity = Gravity.BOTTOM })
        }

        // verticalText maps to index 2 and squareText to index 3, and applyText confirms the choice.
        binding.apply {
            allText.setOnClickListener(
                FilterClickListener(0, toggles)
            )

            horizontalText.setOnClickListener(
                FilterClickListener(1, toggles)
            )

            verticalText.setOnClickListener(
                FilterClickListener(2, toggles)
            )

            squareText.setOnClickListener(
                FilterClickListener(3, toggles)
            )

            // ConfirmClickListener needs the created dialog so that it can close it after
            // emitting, which is why the listeners are attached after create().
            applyText.setOnClickListener(
                ConfirmClickListener(
                    emitter,
                    toggles,
                    dialog
                )
            )
        }
    }
}
