/*
 * Supplies the settings a BlockCanary monitor reads: a 1000 ms block threshold that is also the
 * stack dump interval, a fixed log path, the app version name as qualifier and a notification for
 * each block. Traces under org.chromium are white-listed. The remaining hooks do no work, and
 * upload always throws.
 */
package com.dalvavio.support.app;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BlockCanaryConfig extends BlockCanaryContext {
	@Override
    public int provideBlockThreshold() {
        return 1000;
    }

	/**
	 * Kept equal to provideBlockThreshold(), so changing provideBlockThreshold() changes both.
	 */
	@Override
    public int provideDumpInterval() {
        // A block threshold of 1000 gives a dump interval of 1000 as well.
        return provideBlockThreshold();
    }

	@Override
    public String providePath() {
        return "/blockcanary/";
    }

	@Override
    public String provideQualifier() {
        return MNJBaseApplication.getVersionName();
    }

	@Override
    public String provideUid() {
        return "uid";
    }
	
    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public void onBlock(final Context context, final com.github.moduth.blockcanary.internal.BlockInfo blockInfo) {

    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        // A new list is built on every call, so a caller that changes it does not affect later
        // calls.
        final List<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }
    
    @Override
    public List<String> concernPackages() {
        return null;
    }
   
    @Override
    public boolean zip(final File[] logFiles, final File newLogFile) {
        // Returning false reports that no archive was written for the given log files.
        return false;
    }

    @Override
    public void upload(final File file) {
        // Every call fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

}
