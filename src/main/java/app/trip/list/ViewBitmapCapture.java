package app.trip.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Renders the adapter item at $index into a bitmap and stores it in $bitmap.a, without the item
 * being attached to the list.
 */
public final class ViewBitmapCapture extends R1.g implements X1.p_2 {

    public final TripListAdapter owner;
    public final Y1.l_2 $bitmap;
    public final int $index;
    public final RecyclerView $recyclerView;
    public final Integer $type;

    public ViewBitmapCapture(TripListAdapter tripListAdapter, RecyclerView recyclerView,
                                                      Integer num, int i, Y1.l_2 objectRef, P1.d_2 continuation) {
        super(continuation);
        owner = tripListAdapter;
        $recyclerView = recyclerView;
        $type = num;
        $index = i;
        $bitmap = objectRef;
    }

    @Override
    public final P1.d_2 a(P1.d_2 continuation, Object obj) {
        return new ViewBitmapCapture(owner, $recyclerView, $type, $index, $bitmap, continuation);
    }

    @Override
    public final Object e(Object p1, Object p2) {
        return ((ViewBitmapCapture) a((P1.d_2) p2, p1)).f(L1.i_2.c);
    }

    // Binds the item offscreen, lays it out at the list's width and draws it into a bitmap.
    @Override
    public final Object f(Object obj) {
        D1.b_2.k0(obj);
        Integer num = $type;
        RecyclerView recyclerView = $recyclerView;
        // A non-null $type overrides the adapter's own view type for that position.
        TripListHolder viewHolder = owner.onCreateViewHolder(recyclerView, num != null ? num.intValue() : owner.getItemViewType($index));
        owner.onBindViewHolder(viewHolder, $index);
        View view = viewHolder.itemView;
        // Width is fixed exactly to the list's width, and height 0 with UNSPECIFIED lets the item
        // take its full content height.
        view.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Y1.f_2.d(view, "itemView");
        // Without the measure and layout above, the view has no size and this throws.
        if (!view.isLaidOut()) {
            throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
        }
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Shifts by the scroll offset so the visible content starts at the bitmap's origin.
        canvas.translate(-(float) view.getScrollX(), -(float) view.getScrollY());
        view.draw(canvas);
        $bitmap.a = createBitmap;
        return L1.i_2.c;
    }
}
