/*
 * Adapts a Callable into an AsyncCallable: each call submits the stored Callable to the stored
 * ListeningExecutorService and returns that submit's ListenableFuture without waiting on it.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

final class O00oOooo implements AsyncCallable {
    final Callable O00000Oo;
    final ListeningExecutorService O000000o;

    O00oOooo(ListeningExecutorService service, Callable callable) {
        this.O000000o = service;
        this.O00000Oo = callable;
    }

    @Override
    public ListenableFuture call() throws Exception {
        return this.O000000o.submit(this.O00000Oo);
    }
}
