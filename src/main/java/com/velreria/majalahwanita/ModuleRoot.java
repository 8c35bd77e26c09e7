/*
 * Provides the application-wide Android objects for the Dagger graph, each as a singleton: the
 * Context is the MyApplication instance, and PackageInfo and TelephonyManager are derived from
 * that Context.
 */
package com.velreria.majalahwanita;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Root of the graph: the Android objects that ModuleApplication and the injected classes need.
 */
@Module(
        includes = ModuleApplication.class,
        library = true
)
public class ModuleRoot {

    @Provides
    @Singleton
    Context provideContext() {
        return MyApplication.getInstance();
    }

    @Provides
    @Singleton
    PackageInfo providePackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package data only, looked up under the running app's own
            // package name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The looked-up package is the running app's own, so the checked exception is rethrown
            // as an unchecked one rather than handled.
            throw new IllegalStateException(e);
        }
    }

    @Provides
    @Singleton
    TelephonyManager provideTelephonyManager(Context context) {
        // getSystemService returns Object, hence the cast.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
