/*
 * Forwards a view's long press to a binding's callback, together with the source id fixed at
 * construction.
 */
package app.ui.listener;

import android.view.View;

/**
 * The data binding long click listener: hands each long click to the binding's onClick with the id
 * of its source, and consumes it.
 */
public final class LongClickListener implements View.OnLongClickListener {
    final LongClickCallback mListener;
    final int mSourceId;

    public LongClickListener(LongClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
        // Returning true marks the press as handled, so the platform does not also deliver a click
        // for it.
        return true;
    }

    public interface LongClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
