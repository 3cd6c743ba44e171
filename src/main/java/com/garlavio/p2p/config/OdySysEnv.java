/*
 * Reads the installed app's version name from the package manager, using the application context
 * that OdyApplication gives.
 */
package com.garlavio.p2p.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garlavio.p2p.base.OdyApplication;

/**
 * Facts about the installed app.
 */
public class OdySysEnv {

    /** The installed version's name ("2.4.9"). */
    public static String getVersion() {
        Context context = OdyApplication.gainContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The package lookup failed, so the caller gets an empty string instead of an
            // exception.
            return "";
        }
    }
}
