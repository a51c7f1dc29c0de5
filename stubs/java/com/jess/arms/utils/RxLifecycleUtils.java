/* Stand-in for the MVPArms framework (com.jess.arms), which no registry serves here: only the members this app calls. */
package com.jess.arms.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.CompletableSubject;

public final class RxLifecycleUtils {
    /**
     * Ends the stream when the view (a lifecycle owner) is destroyed.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return upstream -> {
            if (!(view instanceof LifecycleOwner)) {
                return upstream;
            }
            CompletableSubject destroyed = CompletableSubject.create();
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            LifecycleEventObserver observer = (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed.onComplete();
                }
            };
            return upstream.takeUntil(destroyed.toObservable())
                    .doOnSubscribe(d -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.addObserver(observer)))
                    .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        };
    }
}
