/*
 * Device and app checks shared by screens: whether the database file exists, whether a connected
 * network is active, whether text matches the platform email pattern, and an HTML summary of app
 * and device. Context and PackageInfo are injected by Injector in the constructor.
 */
package com.velreria.majalahwanita.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Patterns;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper;

import javax.inject.Inject;

public class CommonHelper {
    @Inject
    protected Context context;
    @Inject
    protected PackageInfo packageInfo;

    public CommonHelper() {
        Injector.inject(this);
    }

    /**
     * True once StartupCommand has copied the bundled database into the databases folder.
     */
    public boolean isDatabaseInstalled() {
        return context.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network counts as offline (TestSupport.offline sets exactly this null), and so
        // does a network that is present but not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isValidEmail(String email) {
        // matches requires the whole string to fit the pattern, so any text around an address
        // fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * App name and version, device and OS version, one per line (HTML), for share and report
     * bodies.
     */
    public String getAppInfo() {
        // Builds three lines joined by <br/>: the app name and versionName, then
        // Build.MANUFACTURER and Build.MODEL separated by a space, then "Android" and the release.
        return String.format("%s %s<br/>%s %s<br/>Android %s", context.getString(R.string.app_name),
                packageInfo.versionName, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }
}
