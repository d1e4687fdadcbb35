/*
 * Callbacks for the stages of a submitted action: start, finish, error and cancel.
 */
package com.pelnemex.beecut.listener;

public interface ActionCallback {
    void onSubmitStart();

    void onFinish();

    void onError();

    void onCancel();
}
