// Stand-in for the ads SDK's internal future type, which no registry serves under this name: the
// future of a Runnable that gk0.a.o0 runs, done once it has run.
package com.google.android.gms.internal.ads;

import java.util.concurrent.FutureTask;

public class s83 extends FutureTask<Void> {
    s83(Runnable runnable) {
        super(runnable, null);
    }
}
