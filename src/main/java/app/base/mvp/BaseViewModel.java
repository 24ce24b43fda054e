package app.base.mvp;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel base class
 */
public class BaseViewModel extends ViewModel {
    /**
     * Never reassigned, so once onCleared() disposes it, the same container stays disposed.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    // Disposes all tracked subscriptions
    @Override
    public void onCleared() {
        compositeDisposable.dispose();
    }

    public void addDisposable(Disposable disposable){
        compositeDisposable.add(disposable);
    }
}
