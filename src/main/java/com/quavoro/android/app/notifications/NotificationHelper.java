/*
 * Posts notifications through the system NotificationManager and reports notification events back
 * through two static ResultCallbacks. setCallbacks must run before sendSuccess or sendError has
 * any effect; until then, or after nulls are passed in, both methods do nothing. Each report is
 * the NotificationInfo serialized to JSON and delivered on the main-thread handler by
 * JsonMessenger.
 */
package com.quavoro.android.app.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.quavoro.core.a.ResultCallback;
import com.quavoro.core.utility.JsonMessenger;
import com.quavoro.core.utility.Logger;

@SuppressWarnings("UnusedDeclaration")
public class NotificationHelper
{
	
	private static ResultCallback successCallback;
	private static ResultCallback errorCallback;
	
	public static void setCallbacks(ResultCallback success, ResultCallback error)
	{
		successCallback = success;
		errorCallback = error;
	}
	
	/**
	 * Posting again with the same notificationId replaces the notification already shown under that id.
	 */
	public static void showNotification(int notificationId, Notification notification, Context context)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
		else {
			Logger.error("The NotificationManager is null");
		}
	}	
		
	public static void sendSuccess(NotificationInfo notificationInfo)
	{
		if(successCallback != null){
			JsonMessenger.sendResult(successCallback, notificationInfo);
		}
	}
	
	/**
	 * Goes through sendResult just like sendSuccess, so the isError flag is false here too; an
	 * error is told apart only by which callback receives it.
	 */
	public static void sendError(NotificationInfo notificationInfo){
		if(errorCallback != null){
			JsonMessenger.sendResult(errorCallback, notificationInfo);
		}
	}
	
	
}
