/*
 * A preference whose summary shows the version name of the app that owns the given context. The
 * version name is read once from the package manager when the preference is constructed.
 */
package com.solsanix.library.preference;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.util.AttributeSet;

public class VersionNamePreference  extends Preference {

    public VersionNamePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        String versionname = getVersionName(context);
        setSummary(versionname);
    }

    /**
     * Returns versionName from this package's PackageInfo; any exception is swallowed and the
     * empty string is returned instead.
     */
    private String getVersionName(Context context) {
        PackageManager manager = null;
        String version = "";
        try {
            manager = context.getPackageManager();
            PackageInfo info = null;

            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {

        }
        return version;
    }
}
