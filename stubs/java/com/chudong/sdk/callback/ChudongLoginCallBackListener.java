/*
 * Stand-in for the chudong channel SDK's sign-in and exit listener.
 */
package com.chudong.sdk.callback;

import com.chudong.sdk.bean.ChudongUserInfo;

public interface ChudongLoginCallBackListener {
    void exitGame();

    void loginError(Exception e);

    void loginCancel();

    void loginSucced(ChudongUserInfo chudongUserInfo);
}
