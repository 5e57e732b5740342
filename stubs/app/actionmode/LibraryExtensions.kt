// Shim: minified members MultiDelegate reads on real library classes where the library keeps them private.
package app.actionmode

import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.view.ViewConfigurationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import java.util.WeakHashMap

// getVerticalScrollFactorCompat() is private: the public scroll factor of the view's configuration stands in.
val NestedScrollView.verticalScrollFactorCompat: Float
    get() = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(context), context)

// mScroller is private: a new idle OverScroller stands in, so abortAnimation() on it is a neutral no-op.
val NestedScrollView.d: OverScroller
    get() = OverScroller(context)

// AppBarLayout keeps lastInsets private: the insets written through g are kept here, per layout.
private val lastInsets = WeakHashMap<AppBarLayout, WindowInsetsCompat?>()

var AppBarLayout.g: WindowInsetsCompat?
    get() = lastInsets[this]
    set(value) {
        lastInsets[this] = value
    }

// getTopInset() is package-private: the top system inset of the insets kept above.
@Suppress("DEPRECATION")
val AppBarLayout.topInset: Int
    get() = g?.systemWindowInsetTop ?: 0

// swipeDirection is package-private with no getter: the library's default, SWIPE_DIRECTION_ANY.
val SwipeDismissBehavior<*>.e: Int
    get() = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
