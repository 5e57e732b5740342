// Shim: kotlin.jvm.internal.markers.KMappedMarker (minified Z1.a_2).
package Z1;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface a_2 extends KMappedMarker {
}
