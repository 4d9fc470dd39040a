/*
 * Base for the view models: each one holds a request helper, a single LiveData that every answer
 * is posted to, and the disposables of its requests, which are cleared with the view model.
 * Loading is shown on the dialog of the screen that BaseActivity.current points at.
 */
package com.tp.common.base;

import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.base.appfragment.thirdcode.http.retrofit.HttpRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Posts each request's result to liveObservableData; requests still running are cancelled with the screen. */
public class BaseViewModel extends ViewModel {
    /**
     * Every request of a view model posts here, so observers tell the answers apart by their type.
     */
    public final MutableLiveData<Object> liveObservableData = new MutableLiveData<>();
    public final HttpRequest request = new HttpRequest();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog loading;

    public MutableLiveData<Object> getLiveObservableData() {
        return liveObservableData;
    }

    public HttpRequest getRequest() {
        return request;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Shows the loading dialog on the screen in front, until closeLoading. */
    protected void showLoading() {
        BaseActivity activity = BaseActivity.current.get();
        if (activity != null) {
            // The dialog is kept, so closeLoading closes this one even after another screen has
            // come to the front.
            loading = activity.loadingDialog;
            loading.show();
        }
    }

    protected void closeLoading() {
        // When no screen was in front at showLoading, there is nothing to close.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    protected void onCleared() {
        // Clearing disposes the requests still running, so their callbacks no longer post.
        disposables.clear();
    }
}
