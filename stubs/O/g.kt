// Shim: androidx.core.view.accessibility.AccessibilityNodeInfoCompat (minified O.g), the real class under its minified name.
package O

typealias g = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
