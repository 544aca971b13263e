/*
 * Stand-in for the chudong channel SDK's application class (sign-in and billing services are not
 * rebuilt here).
 */
package com.chudong.sdk.a;

import android.app.Application;

public class ChuDongSDKApplication extends Application {
}
