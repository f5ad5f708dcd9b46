/*
 * Holds one process-wide CompositeDisposable that callers add subscriptions to, then clear or
 * dispose together. Null arguments to add and remove are ignored.
 */
package com.dalveren.bke.biz.base.mvvm.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void add(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public static void clear() {
        compositeDisposable.clear();
    }

    /**
     * After dispose the shared composite stays disposed, and any Disposable added later is
     * disposed at once rather than kept. Use clear to cancel the current subscriptions and keep
     * accepting new ones.
     */
    public static void dispose() {
        compositeDisposable.dispose();
    }

    public static boolean isDisposed() {
        return compositeDisposable.isDisposed();
    }

    public static void remove(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.remove(disposable);
        }
    }
}
