/*
 * Severity levels Logger uses to filter messages and to pick the Log method.
 */
package com.quavoro.core.utility;

public enum LogLevel
{
	Info,
	Warning,
	Error,
}
