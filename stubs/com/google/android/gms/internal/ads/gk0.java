// Stand-in for the ads SDK's internal background executor, which no registry serves under this
// name: o0 runs a Runnable on a background thread and returns its future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class gk0 {
    public static final gk0 a = new gk0();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public s83 o0(Runnable runnable) {
        s83 future = new s83(runnable);
        executor.execute(future);
        return future;
    }
}
