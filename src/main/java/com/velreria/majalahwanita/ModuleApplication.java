/*
 * Declares how the application's shared objects are built. Each provides method constructs one
 * type and is marked singleton, so the graph keeps one instance of each and reuses it for every
 * injection. The annotation lists the classes whose fields may be injected. It also lets
 * dependencies such as the Context taken by two methods come from other modules.
 */
package com.velreria.majalahwanita;

import android.content.Context;

import com.velreria.majalahwanita.mvc.controller.command.StartupCommand;
import com.velreria.majalahwanita.mvc.model.adapter.ContentAdapter;
import com.velreria.majalahwanita.mvc.model.adapter.FeatureAdapter;
import com.velreria.majalahwanita.mvc.model.adapter.SettingsAdapter;
import com.velreria.majalahwanita.mvc.model.adapter.SidebarAdapter;
import com.velreria.majalahwanita.mvc.model.adapter.WebBrowserPagerAdapter;
import com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper;
import com.velreria.majalahwanita.mvc.model.proxy.AnalyticsProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ContentProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ParserProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.mvc.model.proxy.SidebarProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;
import com.velreria.majalahwanita.mvc.view.component.activity.ActivityFeatureApp;
import com.velreria.majalahwanita.mvc.view.component.activity.ActivityMain;
import com.velreria.majalahwanita.mvc.view.component.activity.ActivitySettings;
import com.velreria.majalahwanita.mvc.view.component.activity.ActivitySubscribe;
import com.velreria.majalahwanita.mvc.view.component.activity.ActivityWebPager;
import com.velreria.majalahwanita.util.CommonHelper;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets methods take a Context without binding one here, and library = true keeps
 * the graph from reporting provides methods that nothing uses. A class left out of injects cannot
 * be members-injected through this module.
 */
@Module(
		complete = false,
		injects = {
			MyApplication.class,
			ApplicationFacade.class,
			StartupCommand.class,

            ActivityMain.class,
            ActivityWebPager.class,
            ActivitySubscribe.class,
            ActivityFeatureApp.class,
            ActivitySettings.class,

            CommonHelper.class,
            DatabaseHelper.class,
			UserProfileProxy.class,
			ServiceProxy.class,
            SidebarProxy.class,
            ContentProxy.class,
            AnalyticsProxy.class,
            ImageLoaderProxy.class,
            ParserProxy.class,

            SidebarAdapter.class,
            ContentAdapter.class,
            WebBrowserPagerAdapter.class,
            FeatureAdapter.class,
            SettingsAdapter.class },
		library = true
)
public class ModuleApplication
{
	@Provides
	@Singleton
	Bus provideOttoBus()
	{
		// Because the graph keeps a single Bus, every poster and subscriber that receives it
		// through injection shares one instance, which Otto needs in order to deliver events
		// between them.
		return new Bus();
	}

    @Provides
    @Singleton
    ApplicationFacade provideApplicationFacade()
    {
        // As a singleton, the facade injected into MyApplication is the same object handed to any
        // other class in the graph that asks for ApplicationFacade.
        return new ApplicationFacade();
    }

	@Provides
	@Singleton
	CommonHelper provideCommonHelper(Context c)
	{
		return new CommonHelper();
	}

    @Provides
    @Singleton
    UserProfileProxy provideUserProfileProxy()
    {
        return new UserProfileProxy();
    }

    @Provides
    @Singleton
    ServiceProxy provideServiceProxy()
    {
        return new ServiceProxy();
    }

    @Provides
    @Singleton
    SidebarProxy provideCategoryProxy()
    {
        return new SidebarProxy();
    }

    @Provides
    @Singleton
    ContentProxy provideContentProxy()
    {
        return new ContentProxy();
    }

    @Provides
    @Singleton
    AnalyticsProxy provideAnalyticsProxy()
    {
        return new AnalyticsProxy();
    }

    @Provides
    @Singleton
    ImageLoaderProxy provideImageLoaderProxy()
    {
        return new ImageLoaderProxy();
    }

    @Provides
    @Singleton
    ParserProxy provideParserProxy()
    {
        return new ParserProxy();
    }

    @Provides
    @Singleton
    DatabaseHelper provideDatabaseHelper(Context c)
    {
        // The Context comes from whichever module in the graph binds android.content.Context and
        // is passed straight to DatabaseHelper.
        return new DatabaseHelper(c);
    }


}
