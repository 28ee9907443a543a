// Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library). Not the real library:
// a plain indeterminate ProgressBar; its callers (the toolbar bindings) only inflate it and set its visibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
  public AVLoadingIndicatorView(Context context) {
    super(context);
  }

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
