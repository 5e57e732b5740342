// Shim: an interface R8 merged into MultiDelegate with no member the code calls (minified c1.a_2); a marker.
package c1;

public interface a_2 {
}
