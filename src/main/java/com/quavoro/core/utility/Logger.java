/*
 * Writes messages to Android's Log under one tag, gated per level by static flags that all start
 * enabled. Because useWtf also starts true, write sends every level through Log.wtf. The per-level
 * switch is reached only if that flag is cleared.
 */
package com.quavoro.core.utility;

import android.util.Log;

public class Logger
{
	private static boolean infoEnabled = true;
	private static boolean warningEnabled = true;
	private static boolean errorEnabled = true;
	private static boolean useWtf = true;

	private static String logTag = "AndroidNative";

	public static void info(String message)
	{
		Logger.log(message, LogLevel.Info);
	}

	public static void error(String message)
	{
		Logger.log(message, LogLevel.Error);
	}

	private static void log(String message, LogLevel level)
	{
		boolean needToLog = true;

		if (level == LogLevel.Info) {
			if (!infoEnabled) {
				needToLog = false;
			}
		}


		if (level == LogLevel.Warning) {
			if (!warningEnabled) {
				needToLog = false;
			}
		}

		if (level == LogLevel.Error) {
			if (!errorEnabled) {
				needToLog = false;
			}
		}


		if (needToLog) {

			// A message longer than 1000 characters, e.g. one of 1001, gets a separate notice
			// written first, followed by the full message.
			if (message.length() > 1000) {
				Logger.write("Communication log to big to print it, we need to do something about it", level);
				Logger.write(message, level);
			}
			else {
				Logger.write(message, level);
			}
		}
	}


	private static void write(String message, LogLevel level)
	{
		if (useWtf) {
			Log.wtf(logTag, message);
			return;
		}

		switch (level)
		{
			case Info:
				Log.d(logTag, message);
				break;
			case Warning:
				Log.w(logTag, message);
				break;
			case Error:
				Log.e(logTag, message);
				break;

		}
	}

}
