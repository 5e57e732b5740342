// Shim: androidx.lifecycle.Lifecycle.State (minified m_2), same constants in the same order.
package androidx.lifecycle;

public enum m_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
