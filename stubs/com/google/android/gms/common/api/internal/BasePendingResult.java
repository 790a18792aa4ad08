// Stand-in for Play services' BasePendingResult: the result of a Play services call, set once and awaited.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

import unnamed.ApiClient;
import unnamed.ApiResult;

public abstract class BasePendingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile ApiResult result;

    protected BasePendingResult(ApiClient client) {
    }

    /** The result to give when the call fails with the given status. */
    protected abstract ApiResult createFailedResult(Status status);

    /** Sets the result and wakes the waiters. */
    public final void setResult(ApiResult result) {
        this.result = result;
        done.countDown();
    }

    public final ApiResult await() throws InterruptedException {
        done.await();
        return result;
    }
}
