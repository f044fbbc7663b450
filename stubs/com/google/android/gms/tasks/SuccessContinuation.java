// Stand-in for com.google.android.gms.tasks.SuccessContinuation (play-services-tasks is not served on Maven
// Central).
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
