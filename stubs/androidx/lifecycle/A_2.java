// Shim: androidx.lifecycle.LiveData (minified A_2), here a MutableLiveData; e(owner, observer) = observe.
package androidx.lifecycle;

public class A_2<T> extends MutableLiveData<T> {
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
