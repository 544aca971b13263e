/*
 * Stand-in for QuickSDK's SwitchAccountNotifier.
 */
package com.quicksdk.notifier;

/**
 * Has the same three methods as a login notifier, so it can stand where one is expected.
 */
public interface SwitchAccountNotifier extends LoginNotifier {
}
