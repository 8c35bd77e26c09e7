/*
 * Registers the bindings declared by ModuleApplication so that an object graph can build them. The
 * constructor passes ModuleAdapter the module class, the members-injection keys in INJECTS and the
 * module flags. getBindings then contributes one provider binding per type, keyed by that type's
 * fully qualified class name. Each nested binding keeps the module instance and calls the matching
 * module method on get. The CommonHelper and DatabaseHelper bindings first resolve a Context
 * binding through the Linker in attach, report it in getDependencies and pass its value on get.
 * None of the bindings contributed here supplies android.content.Context, so another module in the
 * graph has to.
 */
package com.velreria.majalahwanita;

import android.content.Context;

import com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper;
import com.velreria.majalahwanita.mvc.model.proxy.AnalyticsProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ContentProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ParserProxy;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.mvc.model.proxy.SidebarProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;
import com.velreria.majalahwanita.util.CommonHelper;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@code ModuleApplication}.
 */
public final class ModuleApplication$$ModuleAdapter extends ModuleAdapter<ModuleApplication> {
  /**
   * Keys of the types whose fields this module may inject. The members/ prefix marks a
   * members-injection key, as opposed to the plain provides keys used in getBindings. The 22
   * entries mirror, one for one and in the same order, the injects array on the ModuleApplication
   * annotation.
   */
  private static final String[] INJECTS = {
      "members/com.velreria.majalahwanita.MyApplication",
      "members/com.velreria.majalahwanita.ApplicationFacade",
      "members/com.velreria.majalahwanita.mvc.controller.command.StartupCommand",
      "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityMain",
      "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityWebPager",
      "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivitySubscribe",
      "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityFeatureApp",
      "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivitySettings",
      "members/com.velreria.majalahwanita.util.CommonHelper",
      "members/com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper",
      "members/com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy",
      "members/com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy",
      "members/com.velreria.majalahwanita.mvc.model.proxy.SidebarProxy",
      "members/com.velreria.majalahwanita.mvc.model.proxy.ContentProxy",
      "members/com.velreria.majalahwanita.mvc.model.proxy.AnalyticsProxy",
      "members/com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy",
      "members/com.velreria.majalahwanita.mvc.model.proxy.ParserProxy",
      "members/com.velreria.majalahwanita.mvc.model.adapter.SidebarAdapter",
      "members/com.velreria.majalahwanita.mvc.model.adapter.ContentAdapter",
      "members/com.velreria.majalahwanita.mvc.model.adapter.WebBrowserPagerAdapter",
      "members/com.velreria.majalahwanita.mvc.model.adapter.FeatureAdapter",
      "members/com.velreria.majalahwanita.mvc.model.adapter.SettingsAdapter",
  };

  /**
   * Empty, so the module requests no static-field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty, so the module pulls in no other modules, and any key it does not bind, such as Context,
   * must come from modules combined with it in the graph.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public ModuleApplication$$ModuleAdapter() {
    // The last three flags map to ModuleAdapter's overrides, complete and library parameters.
    // overrides = false keeps these bindings from replacing others with the same key. complete =
    // false lets the module depend on keys it does not bind. library = true stops the graph from
    // flagging bindings that no injected class uses.
    super(ModuleApplication.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ModuleApplication newModule() {
    // Used when the graph is built from the module class rather than from an instance, and every
    // binding made in getBindings then calls into this instance.
    return new ModuleApplication();
  }

  /**
   * Adds eleven provides bindings to map, one per module method, each keyed by the class name of
   * the type it returns. These strings must match the keys that other bindings pass to
   * Linker.requestBinding, such as the ApplicationFacade key requested by MyApplication's adapter.
   */
  @Override public void getBindings(BindingsGroup map, ModuleApplication module) {
    map.contributeProvidesBinding("com.squareup.otto.Bus",
        new ProvideOttoBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.ApplicationFacade",
        new ProvideApplicationFacadeProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.util.CommonHelper",
        new ProvideCommonHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy",
        new ProvideUserProfileProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy",
        new ProvideServiceProxyProvidesAdapter(module));
    // The key is SidebarProxy while the module method is provideCategoryProxy, and lookups go by
    // this key, not by the method name.
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.SidebarProxy",
        new ProvideCategoryProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.ContentProxy",
        new ProvideContentProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.AnalyticsProxy",
        new ProvideAnalyticsProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy",
        new ProvideImageLoaderProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.proxy.ParserProxy",
        new ProvideParserProxyProvidesAdapter(module));
    map.contributeProvidesBinding("com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper",
        new ProvideDatabaseHelperProvidesAdapter(module));
  }

  /**
   * Binding for Bus that calls provideOttoBus on each get and does not cache the result itself.
   */
  public static final class ProvideOttoBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final ModuleApplication module;

    public ProvideOttoBusProvidesAdapter(ModuleApplication module) {
      // The second argument marks the binding as a singleton, so the graph wraps it and the module
      // method runs once per graph. The last two arguments name the module and method for error
      // messages.
      super("com.squareup.otto.Bus", true, "com.velreria.majalahwanita.ModuleApplication", "provideOttoBus");
      this.module = module;
      // Library bindings are left out of the graph's unused-binding check, in line with the
      // module's library flag.
      setLibrary(true);
    }

    /**
     * Bus needs nothing from the graph, so this binding has no attach or getDependencies override.
     */
    @Override public Bus get() {
      return module.provideOttoBus();
    }
  }

  public static final class ProvideApplicationFacadeProvidesAdapter extends ProvidesBinding<ApplicationFacade> implements Provider<ApplicationFacade> {
    private final ModuleApplication module;

    public ProvideApplicationFacadeProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.ApplicationFacade", true, "com.velreria.majalahwanita.ModuleApplication", "provideApplicationFacade");
      this.module = module;
      setLibrary(true);
    }

    @Override public ApplicationFacade get() {
      return module.provideApplicationFacade();
    }
  }

  /**
   * Binding for CommonHelper, the first of the two bindings here that request a Context from the
   * graph.
   */
  public static final class ProvideCommonHelperProvidesAdapter extends ProvidesBinding<CommonHelper> implements Provider<CommonHelper> {
    private final ModuleApplication module;
    /**
     * Stays null until attach runs, and get dereferences it, so calling get before linking throws
     * a NullPointerException.
     */
    private Binding<Context> contextBinding;

    public ProvideCommonHelperProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.util.CommonHelper", true, "com.velreria.majalahwanita.ModuleApplication", "provideCommonHelper");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Asks the linker for the Context binding and names ModuleApplication as the requester, so a
      // missing binding is reported against this module. The class loader is the one that loaded
      // this adapter.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ModuleApplication.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported as a provision dependency, so the graph validates and links Context before this
      // binding is used. The members set is left untouched because nothing here is field-injected.
      getBindings.add(contextBinding);
    }

    @Override public CommonHelper get() {
      // Each call reads the Context from its linked binding and hands it to the module method.
      return module.provideCommonHelper(contextBinding.get());
    }
  }

  public static final class ProvideUserProfileProxyProvidesAdapter extends ProvidesBinding<UserProfileProxy> implements Provider<UserProfileProxy> {
    private final ModuleApplication module;

    public ProvideUserProfileProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideUserProfileProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserProfileProxy get() {
      return module.provideUserProfileProxy();
    }
  }

  public static final class ProvideServiceProxyProvidesAdapter extends ProvidesBinding<ServiceProxy> implements Provider<ServiceProxy> {
    private final ModuleApplication module;

    public ProvideServiceProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideServiceProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public ServiceProxy get() {
      return module.provideServiceProxy();
    }
  }

  public static final class ProvideCategoryProxyProvidesAdapter extends ProvidesBinding<SidebarProxy> implements Provider<SidebarProxy> {
    private final ModuleApplication module;

    public ProvideCategoryProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.SidebarProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideCategoryProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public SidebarProxy get() {
      return module.provideCategoryProxy();
    }
  }

  public static final class ProvideContentProxyProvidesAdapter extends ProvidesBinding<ContentProxy> implements Provider<ContentProxy> {
    private final ModuleApplication module;

    public ProvideContentProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.ContentProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideContentProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public ContentProxy get() {
      return module.provideContentProxy();
    }
  }

  public static final class ProvideAnalyticsProxyProvidesAdapter extends ProvidesBinding<AnalyticsProxy> implements Provider<AnalyticsProxy> {
    private final ModuleApplication module;

    public ProvideAnalyticsProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.AnalyticsProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideAnalyticsProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnalyticsProxy get() {
      return module.provideAnalyticsProxy();
    }
  }

  public static final class ProvideImageLoaderProxyProvidesAdapter extends ProvidesBinding<ImageLoaderProxy> implements Provider<ImageLoaderProxy> {
    private final ModuleApplication module;

    public ProvideImageLoaderProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideImageLoaderProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoaderProxy get() {
      return module.provideImageLoaderProxy();
    }
  }

  public static final class ProvideParserProxyProvidesAdapter extends ProvidesBinding<ParserProxy> implements Provider<ParserProxy> {
    private final ModuleApplication module;

    public ProvideParserProxyProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.proxy.ParserProxy", true, "com.velreria.majalahwanita.ModuleApplication", "provideParserProxy");
      this.module = module;
      setLibrary(true);
    }

    @Override public ParserProxy get() {
      return module.provideParserProxy();
    }
  }

  public static final class ProvideDatabaseHelperProvidesAdapter extends ProvidesBinding<DatabaseHelper> implements Provider<DatabaseHelper> {
    private final ModuleApplication module;
    /**
     * Same lifecycle as in the CommonHelper binding: assigned in attach and read in get.
     */
    private Binding<Context> contextBinding;

    public ProvideDatabaseHelperProvidesAdapter(ModuleApplication module) {
      super("com.velreria.majalahwanita.mvc.model.helper.DatabaseHelper", true, "com.velreria.majalahwanita.ModuleApplication", "provideDatabaseHelper");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the same Context key as the CommonHelper binding, so both receive whatever the
      // graph binds to that key.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ModuleApplication.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public DatabaseHelper get() {
      // Passes the linked Context to provideDatabaseHelper, which forwards it to the
      // DatabaseHelper constructor.
      return module.provideDatabaseHelper(contextBinding.get());
    }
  }
}
