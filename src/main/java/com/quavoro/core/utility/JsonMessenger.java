/*
 * Serializes objects to JSON with one lazily created Gson instance and delivers them to
 * ResultCallbacks on the thread of a stored Handler. setMainThreadHandler must be called first.
 * Until then, or once that handler's thread has died, results are dropped without notice.
 * Serialization runs inside the posted Runnable, so it happens on the handler's thread at delivery
 * time, not when sendResult is called.
 */
package com.quavoro.core.utility;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.quavoro.core.a.ResultCallback;

public class JsonMessenger
{
	@SuppressWarnings({"WeakerAccess","RedundantSuppression"})
	public static Activity currentActivity;
	
	private static Handler mainThreadHandler;
	
	private static Gson gson;
	
	public static void setMainThreadHandler(Handler handler)
	{
		mainThreadHandler = handler;
	}
	
	private static void postToMainThread(Runnable r)
	{
		if(mainThreadHandler == null || r == null){
			return;
		}
		
		try {
			Thread mainThread = mainThreadHandler.getLooper().getThread();
			// Results meant for a thread that has ended are dropped here rather than posted.
			if(mainThread.isAlive()) {
				mainThreadHandler.post(r);
			}
		}
		catch (Exception ex){
			Logger.error("Can't post on a unityMainThreadHandler");
		}		
	}	
	
	public static void sendResult(final ResultCallback callback, final Object obj)
	{
		sendResultWithFlag(callback, obj, false);
	}	
	
	public static void sendResultWithFlag(final ResultCallback callback, final Object obj, final boolean isError)
	{
		
		postToMainThread(new Runnable() {
            @Override
            public void run() {
				callback.onResult(getGson().toJson(obj), isError);
            }
        });
	}
	
    public static <T> T fromJson2(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static String toJson2(Object obj) {
        return getGson().toJson(obj);
    }		
	
	private static Gson getGson()
	{
		if(gson == null){
			gson  = new Gson();
		}
		
		return gson;
	}
		
}
