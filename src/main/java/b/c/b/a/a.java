package b.c.b.a;

import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The app's button icon binding adapter: shows the drawable above the button's label.
 */
public final class a {
    private a() {}

    public static void k(TextView btn, int drawableRes, TextView sameBtn) {
        btn.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(btn.getContext(), drawableRes), null, null);
    }
}
