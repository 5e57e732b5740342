// Shim: RecyclerView.AdapterDataObservable (minified field Adapter.a): c = notifyItemRangeChanged, e = notifyItemRangeRemoved.
package r0;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterObservable {
    public final RecyclerView.Adapter<?> adapter;

    public AdapterObservable(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void c(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public void e(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
