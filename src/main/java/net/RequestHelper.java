/*
 * Subscribes the request on RxJava's io scheduler and delivers its events on the Android main
 * thread. A DESTROY on the lifecycle subject ends the chain. Each result goes to the callback's
 * onSuccess with an empty tag, completion goes to onFinish and a failure goes to onError.
 */
package net;

import app.net.LifecycleEvent;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Runs a request off the main thread and hands its outcome to a callback on the main thread,
 * until the activity is destroyed.
 */
public class RequestHelper {

    public static <T> void request(Observable<T> observable, PublishSubject<LifecycleEvent> lifecycle, final HttpCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(lifecycle.filter(new Func1<LifecycleEvent, Boolean>() {
                    @Override
                    public Boolean call(LifecycleEvent event) {
                        return event == LifecycleEvent.DESTROY;
                    }
                }))
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T result) {
                        callback.onSuccess("", result);
                    }

                    @Override
                    public void onCompleted() {
                        // By default onFinish calls onComplete, which calls onStart.
                        callback.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }
}
