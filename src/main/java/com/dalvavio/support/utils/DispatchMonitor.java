/*
 * Times each looper message dispatch from the start and end lines that message logging prints to
 * this Printer; the two status flags are static, so all instances share them.
 */
package com.dalvavio.support.utils;

import android.util.Printer;

public class DispatchMonitor implements Printer {
	private static final int DEFAULT_SLOW_THRESHOLD = 3000;
	public static boolean dispatching = false;
	public static boolean finished = false;
	public long dispatchStartMillis = -1;
	public long dispatchEndMillis = -1;
	public int slowThresholdMillis = DEFAULT_SLOW_THRESHOLD;
	public long lastDispatchMillis = -1;

	private final String DISPATCH_PREFIX = ">>>>> Dispatching to";
	private final String FINISHED_PREFIX = "<<<<< Finished to";

	public DispatchMonitor(){

	}

	@Override
	public void println(String x) {
		if (x.startsWith(DISPATCH_PREFIX)){
			dispatching = true;
			finished = false;
			dispatchStartMillis = System.currentTimeMillis();
		}else if (x.startsWith(FINISHED_PREFIX)){
			dispatching = false;
			finished = true;
			dispatchEndMillis = System.currentTimeMillis();

			// A finish line with no start line before it leaves the start at -1, so the result is
			// the end time plus one.
			long duration = dispatchEndMillis - dispatchStartMillis;
			if (duration > slowThresholdMillis){
				// slow dispatch: no action is taken
				return;
			}
		}
	}


}
