/*
 * Stand-in for the chudong channel SDK's billing listener.
 */
package com.chudong.sdk.callback;

public interface ChudongPayCallbackListener {
    void payCancel();

    void payError(String e);

    void paySucced();
}
