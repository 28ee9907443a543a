package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertController

import app.ui.binding.TextOptionsBaseBinding

import com.evrimex.foodphotoframes.R

class FiltersDialogEmitter<T>(val options: FilterModels.FilterResult, val context: Context) :
    f.a.i_2<FilterModels.FilterResult> {
    class FilterClickListener(
        private val index: Int,
        private val toggles: FilterModels.FilterToggles
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Index 0 is none, 1 horizontal, 2 vertical and 3 square. Any other value throws.
            when (index) {
                0 ->
                    toggles.apply {
                        // Clearing all four first leaves exactly one set, so the choices exclude
                        // each other.
                        reset()
                        noneSelected.h(true)
                    }
                1 ->
                    toggles.apply {
                        reset()
                        horizontal.h(true)
                    }
                2 ->
                    toggles.apply {
                        reset()
                        vertical.h(true)
                    }
                3 ->
                    toggles.apply {
                        reset()
                        square.h(true)
                    }
                else ->
                    throw NullPointerException()
            }
        }
    }

    class DismissListener(
        private val emitter: f.a.g_2<FilterModels.FilterResult>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            emitter.a()
        }
    }

    class ConfirmClickListener(
        private val emitter: f.a.g_2<FilterModels.FilterResult>,
        private val toggles: FilterModels.FilterToggles,
        private val dialog: d.b.k.g_2
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // noneSelected is not carried over. That choice comes out as all three flags false.
            emitter.d(
                FilterModels.FilterResult(
                    horizontal = toggles.horizontal.b,
                    vertical = toggles.vertical.b,
                    square = toggles.square.b
                )
            )

            dialog.dismiss()
        }
    }

    override fun a(emitter: f.a.g_2<FilterModels.FilterResult>) {
        val toggles = FilterModels.FilterToggles()
        toggles.apply {
            // noneSelected starts set only when all three options are false.
            noneSelected
                .h(!options.horizontal && !options.vertical && !options.square)
            horizontal
                .h(options.horizontal)
            vertical
                .h(options.vertical)
            square
                .h(options.square)
        }

        val binding: TextOptionsBaseBinding =
            d.k.g_2.e(
                LayoutInflater.from(context),
                R.layout.dialog_frame_filters,
                null,
                false
            )

        binding.setToggles(toggles)
        binding.j()

        val builder = d.b.k.g_2.a(context)
        // the binding root becomes the dialog's custom view
        val params: AlertController.b_2 = builder.a
        params.o = binding.f_3
        params.n = 0
        params.p = false
        builder.a.j = DismissListener(emitter)

        // Window sizing is applied after show(), because the dialog sets its own window layout
        // when shown.
        val dialog = builder.a().apply {
            show()
        }

        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The background is transparent so that only the inflated layout is drawn, at full
            // width along the bottom of the screen.
            setBackgroundDrawableResource(android.R.color.transparent)
            setAttributes(attributes.apply { gravity = Gravity.BOTTOM })
        }

        // fifthText maps to index 2 and fourthText to index 3, and firstText confirms the choice.
        binding.apply {
            secondText.setOnClickListener(
                FilterClickListener(0, toggles)
            )

            thirdText.setOnClickListener(
                FilterClickListener(1, toggles)
            )

            fifthText.setOnClickListener(
                FilterClickListener(2, toggles)
            )

            fourthText.setOnClickListener(
                FilterClickListener(3, toggles)
            )

            firstText.setOnClickListener(
                ConfirmClickListener(
                    emitter,
                    toggles,
                    dialog
                )
            )
        }
    }
}
