/*
 * Callback that receives an HTTPHelper result once its request task finishes.
 */
package com.soldelio.utils;

public interface PostConnectTask {
	void onPostConnect(HTTPHelper.HttpResult result);
}
