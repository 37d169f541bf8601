/*
 * Receives the outcome of a permission request: the request code, plus each permission and its
 * grant result, matched index by index.
 */
package com.quavoro.core.a;

public interface PermissionCallback
{
	void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
