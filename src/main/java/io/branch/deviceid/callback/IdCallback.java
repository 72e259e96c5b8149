/*
 * Receives the result of an asynchronous ID lookup: either a value or an error message.
 */
package io.branch.deviceid.callback;

public interface IdCallback {
    void onSuccess(String message);

    void onError(String message);
}
