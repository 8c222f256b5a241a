package com.dalvavio.support.app;

import android.content.Context;

import com.github.a.a.b;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Every value below is fixed; nothing here reads settings at run time.
 */
public class BlockCanaryConfig extends b {
	@Override
    public int g() {
        return 1000;
    }

	/**
	 * Kept equal to g(), so changing g() changes both.
	 */
	@Override
    public int h() {
        return g();
    }

	@Override
    public String i() {
        return "/blockcanary/";
    }

	@Override
    public String c() {
        return MNJBaseApplication.getVersionName();
    }

	@Override
    public String d() {
        return "uid";
    }
	
    @Override
    public String e() {
        return "unknown";
    }

    @Override
    public int f() {
        return -1;
    }

    @Override
    public boolean j() {
        return true;
    }

    @Override
    public void a(final Context context, final com.github.a.a.a.a_2 blockInfo) {

    }

    @Override
    public boolean l() {
        return false;
    }

    /**
     * A new list is built on each call, so callers may change it.
     */
    @Override
    public List<String> m() {
        final List<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean n() {
        return true;
    }
    
    /**
     * Returns null, not an empty list.
     */
    @Override
    public List<String> k() {
        return null;
    }
   
    @Override
    public boolean a(final File[] logFiles, final File newLogFile) {
        return false;
    }

    /**
     * Any call ends in UnsupportedOperationException.
     */
    @Override
    public void a(final File file) {
        throw new UnsupportedOperationException();
    }

}
