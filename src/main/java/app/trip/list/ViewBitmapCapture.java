/*
 * Turns one adapter item into a Bitmap outside any list slot: it creates and binds a fresh holder
 * through the adapter, measures and lays out the item view by hand, then draws it onto a canvas
 * backed by a new bitmap. The result goes back through bitmapRef, while the return value is always
 * Unit.
 */
package app.trip.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Renders the adapter item at index into a bitmap and stores it in bitmapRef.element, without the item
 * being attached to the list.
 */
public final class ViewBitmapCapture extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TripListAdapter owner;
    public final Ref.ObjectRef bitmapRef;
    /**
     * Adapter position bound into the holder; it also picks the view type when type is null.
     */
    public final int index;
    public final RecyclerView recyclerView;
    public final Integer type;

    public ViewBitmapCapture(TripListAdapter owner, RecyclerView recyclerView,
                                                      Integer type, int index, Ref.ObjectRef bitmapRef, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.type = type;
        this.index = index;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewBitmapCapture(owner, recyclerView, type, index, bitmapRef, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ViewBitmapCapture) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Binds the item offscreen, lays it out at the list's width and draws it into a bitmap.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Integer num = type;
        RecyclerView recyclerView = this.recyclerView;
        // A non-null type overrides the adapter's own view type for that position.
        TripListHolder viewHolder = owner.onCreateViewHolder(recyclerView, num != null ? num.intValue() : owner.getItemViewType(index));
        owner.onBindViewHolder(viewHolder, index);
        View view = viewHolder.itemView;
        // Width is forced to the list's width and height is left unspecified, so the item takes
        // its natural height; a list of width 0 gives a 0-wide view, which Bitmap.createBitmap
        // rejects.
        view.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        if (!view.isLaidOut()) {
            throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
        }
        // ARGB_8888 uses 4 bytes per pixel: a 1080 by 200 item takes 864,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Translating by the negative scroll offsets draws the scrolled content at the bitmap's
        // origin.
        canvas.translate(-(float) view.getScrollX(), -(float) view.getScrollY());
        view.draw(canvas);
        bitmapRef.element = bitmap;
        return Unit.INSTANCE;
    }
}
