/*
 * Starts the application process. On creation it records itself as the global instance and sets
 * the default font and silent crash reporting. It then injects its fields, makes sure a user
 * profile exists and starts the facade.
 */
package com.velreria.majalahwanita;

import android.app.Application;

import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import javax.inject.Inject;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Crash reports are posted as form data with no prompt or message shown to the user.
 */
@ReportsCrashes(
        formUri = "http://api.example/report/crash",
        reportType = HttpSender.Type.FORM,
        httpMethod  = HttpSender.Method.POST,
        mode = ReportingInteractionMode.SILENT
)
public class MyApplication extends Application
{
    private static MyApplication instance = null;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance()
    {
        return instance;
    }

    @Inject protected ApplicationFacade applicationFacade;

    @Inject protected UserProfileProxy userProfileProxy;

    @Override
    public void onCreate()
    {
        super.onCreate();

        instance = this;

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("RobotoRegular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );

        ACRA.init(this);

        // Must come before the profile check, because userProfileProxy and applicationFacade are
        // read right afterwards and stay null until injected.
        Injector.init(getRootModule(), this);
        // When no profile is stored yet, one is created before the facade starts.
        if (userProfileProxy.getUserProfile() == null)
        {
            userProfileProxy.createUserProfile();
        }

        userProfileProxy.getUserProfile();

        applicationFacade.startup();
    }

    private Object getRootModule()
    {
        return new ModuleRoot();
    }
}
