// Part of the in-memory Firestore replacement: a task that completes at once and calls each listener as
// it is added.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /**
     * Calls the listener at once on the caller's thread; Play services posts it to the main
     * thread.
     */
    public Task<TResult> b(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> f(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> d(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public boolean q() {
        return exception == null;
    }

    /**
     * Gives null on failure; Play services throws instead.
     */
    public TResult m() {
        return result;
    }

    public Exception l() {
        return exception;
    }

    public interface OnCompleteListener<TResult> {

        void onComplete(Task<TResult> task);
    }

    public interface OnSuccessListener<TResult> {

        void onSuccess(TResult result);
    }

    public interface OnFailureListener {

        void onFailure(Exception exception);
    }
}
