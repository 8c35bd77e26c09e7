package com.velreria.majalahwanita.mvc.model.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link com.velreria.majalahwanita.mvc.model.adapter.SidebarAdapter}.
 * Injects access to inject members and its super types.
 * No scoping information specified: Injection is performed for every call of backing Provider.
 */
public final class SidebarAdapter$$InjectAdapter extends Binding<SidebarAdapter> implements MembersInjector<SidebarAdapter> {
  private Binding<Context> contextBinding;
  private Binding<DataAdapter> dataAdapterBinding;

  public SidebarAdapter$$InjectAdapter() {
    // No provider key is given, so this binding only fills fields of an existing adapter and never
    // creates one; the constructor needs an item list.
    super(null, "members/com.velreria.majalahwanita.mvc.model.adapter.SidebarAdapter", false, SidebarAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
        contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", SidebarAdapter.class, getClass().getClassLoader());
        dataAdapterBinding = (Binding<DataAdapter>)linker.requestBinding("members/com.velreria.majalahwanita.mvc.model.adapter.DataAdapter", SidebarAdapter.class, getClass().getClassLoader(), false, true);
    }
    
  /**
   * Used internally to collect dependencies of Bindings/Providers
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(contextBinding);
      injectMembersBindings.add(dataAdapterBinding);
    }
    
  @Override
  public void injectMembers(SidebarAdapter object) {
          // Context is set first, then the fields DataAdapter declares.
          object.context = contextBinding.get();
          dataAdapterBinding.injectMembers(object);
  }
}
