// Shim: com.google.android.play.core.review.ReviewInfo.
package I1;

public abstract class a_2 {
}
