package com.velreria.majalahwanita.mvc.model.adapter;

import android.content.Context;

import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.velreria.majalahwanita.mvc.model.adapter.SettingsAdapter}.
 * Injects access to inject members and its super types.
 * Calls No-Args constructor on Instance Creation.
 * No scoping information specified: Injection is performed for every call of backing Provider.
 */
public final class SettingsAdapter$$InjectAdapter extends Binding<SettingsAdapter> implements MembersInjector<SettingsAdapter>, Provider<SettingsAdapter> {
  /**
   * Builds a SettingsAdapter with its no-argument constructor, then sets its injected fields.
   * Without scoping, every get() returns a new adapter.
   */
  private Binding<Context> contextBinding;
  private Binding<UserProfileProxy> userProfileProxyBinding;
  private Binding<DataAdapter> dataAdapterBinding;

  public SettingsAdapter$$InjectAdapter() {
    super("com.velreria.majalahwanita.mvc.model.adapter.SettingsAdapter", "members/com.velreria.majalahwanita.mvc.model.adapter.SettingsAdapter", false, SettingsAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
        contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", SettingsAdapter.class, getClass().getClassLoader());
        userProfileProxyBinding = (Binding<UserProfileProxy>)linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy", SettingsAdapter.class, getClass().getClassLoader());
        // Member binding for the superclass, so fields that DataAdapter declares are injected as
        // well.
        dataAdapterBinding = (Binding<DataAdapter>)linker.requestBinding("members/com.velreria.majalahwanita.mvc.model.adapter.DataAdapter", SettingsAdapter.class, getClass().getClassLoader(), false, true);
    }
    
  /**
   * Used internally to collect dependencies of Bindings/Providers
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three are member dependencies only, since the constructor takes no arguments.
      injectMembersBindings.add(contextBinding);
      injectMembersBindings.add(userProfileProxyBinding);
      injectMembersBindings.add(dataAdapterBinding);
    }
    
  @Override
  public SettingsAdapter get() {
    // The constructor already injects itself and builds its rows; injectMembers then sets context
    // and userProfileProxy again, and the rows already built are not rebuilt.
    SettingsAdapter result = new SettingsAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsAdapter object) {
          // This class's own fields are set first, then the superclass members.
          object.context = contextBinding.get();
          object.userProfileProxy = userProfileProxyBinding.get();
          dataAdapterBinding.injectMembers(object);
  }
}
