// Shim: androidx.core.view.WindowInsetsCompat (minified N.z0_2), the real class under its minified name.
package N

typealias z0_2 = androidx.core.view.WindowInsetsCompat
