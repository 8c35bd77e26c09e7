package com.velreria.majalahwanita.mvc.model.adapter;

import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.util.CommonHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.velreria.majalahwanita.mvc.model.adapter.WebBrowserPagerAdapter}.
 * Injects access to inject members and its super types.
 * Calls No-Args constructor on Instance Creation.
 * No scoping information specified: Injection is performed for every call of backing Provider.
 */
public final class WebBrowserPagerAdapter$$InjectAdapter extends Binding<WebBrowserPagerAdapter> implements MembersInjector<WebBrowserPagerAdapter>, Provider<WebBrowserPagerAdapter> {
  /**
   * Builds a WebBrowserPagerAdapter with its no-argument constructor, then sets its injected
   * fields. Without scoping, every get() returns a new adapter.
   */
  private Binding<ServiceProxy> serviceProxyBinding;
  private Binding<CommonHelper> commonHelperBinding;
  private Binding<DataPagerAdapter> dataPagerAdapterBinding;

  public WebBrowserPagerAdapter$$InjectAdapter() {
    super("com.velreria.majalahwanita.mvc.model.adapter.WebBrowserPagerAdapter", "members/com.velreria.majalahwanita.mvc.model.adapter.WebBrowserPagerAdapter", false, WebBrowserPagerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
        serviceProxyBinding = (Binding<ServiceProxy>)linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy", WebBrowserPagerAdapter.class, getClass().getClassLoader());
        commonHelperBinding = (Binding<CommonHelper>)linker.requestBinding("com.velreria.majalahwanita.util.CommonHelper", WebBrowserPagerAdapter.class, getClass().getClassLoader());
        // Member binding for DataPagerAdapter, so fields declared on the superclass are injected
        // as well.
        dataPagerAdapterBinding = (Binding<DataPagerAdapter>)linker.requestBinding("members/com.velreria.majalahwanita.mvc.model.adapter.DataPagerAdapter", WebBrowserPagerAdapter.class, getClass().getClassLoader(), false, true);
    }
    
  /**
   * Used internally to collect dependencies of Bindings/Providers
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed only as member dependencies, since creating the adapter needs no arguments.
      injectMembersBindings.add(serviceProxyBinding);
      injectMembersBindings.add(commonHelperBinding);
      injectMembersBindings.add(dataPagerAdapterBinding);
    }
    
  @Override
  public WebBrowserPagerAdapter get() {
    // The constructor already calls Injector.inject, so serviceProxy and commonHelper are assigned
    // there and again by injectMembers.
    WebBrowserPagerAdapter result = new WebBrowserPagerAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebBrowserPagerAdapter object) {
          // This class's own fields come first, then the superclass members.
          object.serviceProxy = serviceProxyBinding.get();
          object.commonHelper = commonHelperBinding.get();
          dataPagerAdapterBinding.injectMembers(object);
  }
}
