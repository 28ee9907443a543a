/*
 * Shared base for screens. It adds an unchecked generic findViewById and up navigation that reuses
 * the back handling.
 */
package app.ui.textadjust

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. The toolbar's up button goes back like the back button.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Typed like the platform call the screens were written against: a view that is missing still
     * comes back as null, and fails where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returning true reports the up navigation as handled.
        return true
    }
}
