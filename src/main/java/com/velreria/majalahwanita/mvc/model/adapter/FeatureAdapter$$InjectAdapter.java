/*
 * Binds FeatureAdapter into the Dagger 1 object graph. attach requests Context, ImageLoaderProxy
 * and the DataAdapter members binding. getDependencies reports the three as member-injection
 * dependencies. injectMembers sets context and imageLoaderProxy before passing the object to the
 * supertype binding. get calls the no-argument constructor, which already runs Injector.inject,
 * then injects members again; attach has to run before either get or injectMembers.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.content.Context;

import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeatureAdapter$$InjectAdapter extends Binding<FeatureAdapter> implements MembersInjector<FeatureAdapter>, Provider<FeatureAdapter> {
  private Binding<Context> contextBinding;
  private Binding<ImageLoaderProxy> imageLoaderProxyBinding;
  private Binding<DataAdapter> supertypeBinding;

  public FeatureAdapter$$InjectAdapter() {
    // The false flag registers it as unscoped, so every get call creates a separate FeatureAdapter
    // rather than sharing one.
    super("com.velreria.majalahwanita.mvc.model.adapter.FeatureAdapter", "members/com.velreria.majalahwanita.mvc.model.adapter.FeatureAdapter", false, FeatureAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", FeatureAdapter.class, getClass().getClassLoader());
    imageLoaderProxyBinding = (Binding<ImageLoaderProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy", FeatureAdapter.class, getClass().getClassLoader());
    // Requested as a library members binding that need not declare injections, since DataAdapter
    // has no @Inject fields.
    supertypeBinding = (Binding<DataAdapter>) linker.requestBinding("members/com.velreria.majalahwanita.mvc.model.adapter.DataAdapter", FeatureAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(imageLoaderProxyBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public FeatureAdapter get() {
    FeatureAdapter result = new FeatureAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeatureAdapter object) {
    object.context = contextBinding.get();
    object.imageLoaderProxy = imageLoaderProxyBinding.get();
    supertypeBinding.injectMembers(object);
  }

}
