/*
 * Tells Dagger's runtime how to build ModuleRoot and which bindings it adds, without reflection.
 * getBindings registers one adapter for each provider, keyed by the type's class name. The
 * PackageInfo and TelephonyManager adapters ask the linker for the Context binding in attach and
 * report it as a dependency, so the graph links Context first and hands it to them on get. Each
 * adapter only forwards to the matching ModuleRoot method, so any change to ModuleRoot's provider
 * methods, keys or includes must be matched here.
 */
package com.velreria.majalahwanita;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@code ModuleRoot}.
 */
public final class ModuleRoot$$ModuleAdapter extends ModuleAdapter<ModuleRoot> {
  /**
   * No entry points of its own: ModuleApplication, which it includes, lists them.
   */
  private static final String[] INJECTS = {
  };

  /**
   * No static injections: nothing here injects static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Pulls ModuleApplication's bindings and entry points into any graph built from ModuleRoot.
   */
  private static final Class<?>[] INCLUDES = {
      ModuleApplication.class,
  };

  public ModuleRoot$$ModuleAdapter() {
    // overrides = false, complete = true and library = true, matching the annotation.
    super(ModuleRoot.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public ModuleRoot newModule() {
    return new ModuleRoot();
  }

  /**
   * The string keys must equal the names the linker requests, such as android.content.Context in
   * the attach methods below; a mismatch leaves the dependency unresolved.
   */
  @Override public void getBindings(BindingsGroup map, ModuleRoot module) {
    map.contributeProvidesBinding("android.content.Context",
        new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.PackageInfo",
        new ProvidePackageInfoProvidesAdapter(module));
    map.contributeProvidesBinding("android.telephony.TelephonyManager",
        new ProvideTelephonyManagerProvidesAdapter(module));
  }

  /**
   * Each adapter is both the graph's binding and a javax.inject Provider, so the same get serves
   * both.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ModuleRoot module;

    public ProvideContextProvidesAdapter(ModuleRoot module) {
      // The second argument, true, marks the binding as a singleton, matching @Singleton on
      // provideContext, so the graph hands out one Context.
      super("android.content.Context", true, "com.velreria.majalahwanita.ModuleRoot", "provideContext");
      this.module = module;
      // Library bindings are not reported as unused when no injected class asks for them.
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  public static final class ProvidePackageInfoProvidesAdapter extends ProvidesBinding<PackageInfo> implements Provider<PackageInfo> {
    private final ModuleRoot module;
    /**
     * Set in attach; it stays null until the graph links this binding, so get must not run before
     * then.
     */
    private Binding<Context> contextBinding;

    public ProvidePackageInfoProvidesAdapter(ModuleRoot module) {
      super("android.content.pm.PackageInfo", true, "com.velreria.majalahwanita.ModuleRoot", "providePackageInfo");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Runs while the graph links; the binding requested here is the one get later reads the
      // Context from.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ModuleRoot.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Context binding lets the graph check it and link it before this one.
      getBindings.add(contextBinding);
    }

    @Override public PackageInfo get() {
      // The Context is fetched through its binding on each call; because this binding is a
      // singleton, the graph keeps the first PackageInfo it gets.
      return module.providePackageInfo(contextBinding.get());
    }
  }

  public static final class ProvideTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager> implements Provider<TelephonyManager> {
    private final ModuleRoot module;
    private Binding<Context> contextBinding;

    public ProvideTelephonyManagerProvidesAdapter(ModuleRoot module) {
      super("android.telephony.TelephonyManager", true, "com.velreria.majalahwanita.ModuleRoot", "provideTelephonyManager");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Same linking as the PackageInfo adapter: the Context binding is requested here and read in
      // get.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ModuleRoot.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }

    @Override public TelephonyManager get() {
      // Forwards the linked Context to ModuleRoot, which casts the system service.
      return module.provideTelephonyManager(contextBinding.get());
    }
  }
}
