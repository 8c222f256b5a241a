/*
 * Static logging entry points at five levels, each with a message-only overload and a
 * tag-plus-message overload, so call sites such as NullFieldFiller can keep logging calls without
 * output.
 */
package com.dalvavio.support.utils;

// Logging is disabled: every method is a no-op.
public class Logger {

	/**
	 * Resolves to "Logger", the simple class name.
	 */
	public static final String TAG = Logger.class.getSimpleName();

	public static final void verbose(final String string) {
	}

	public static final void verbose(final String tag, final String string) {
	}

	public static final void debug(final String string) {
	}

	public static final void debug(final String tag, final String string) {
	}

	public static final void info(final String string) {
	}

	public static final void info(final String tag, final String string) {
	}

	public static final void warn(final String string) {
	}

	public static final void warn(final String tag, final String string) {
	}

	public static final void error(final String string) {
	}

	public static final void error(final String tag, final String string) {
	}

}
