/*
 * Holds the style choice for a notification: styleType picks big picture (1), big text (2) or
 * neither, and the other fields feed the chosen style.
 */
package com.quavoro.android.app.notifications;

public class NotificationStyleData
{
	//NULL, BIG_PICTURE, BIG_TEXT
	@SuppressWarnings("WeakerAccess")
	public int styleType;
	@SuppressWarnings("WeakerAccess")
	public String bigPicturePath;
	@SuppressWarnings("WeakerAccess")
	public String bigLargeIconPath;
	@SuppressWarnings("WeakerAccess")
	public String bigText;
}
