/*
 * Receives a JSON payload together with a flag telling whether it reports an error.
 */
package com.quavoro.core.a;

public interface ResultCallback
{
	void onResult(String payload, boolean isError);
}
