package app.base.mvp;

import b.s.i0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel base class
 */
public class BaseViewModel extends i0 {
    /**
     * Never reassigned, so once d() disposes it, the same container stays disposed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    // Disposes all tracked subscriptions
    @Override
    public void d() {
        compositeDisposable.dispose();
    }

    public void addDisposable(Disposable disposable){
        compositeDisposable.b(disposable);
    }
}
