/*
 * An empty interface with no methods to implement.
 */
package com.syririx.network;

public interface NetWorkCallBack {
}
