/*
 * Lets one callback per binding serve several views. Each listener is built with its own source
 * id, and the binding switches on that id to tell the views apart.
 */
package app.ui.listener;

import android.view.View;

/**
 * The data binding click listener: hands each click to the binding with the id of its source.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
