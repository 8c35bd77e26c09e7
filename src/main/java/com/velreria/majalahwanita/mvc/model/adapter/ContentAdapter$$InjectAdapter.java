/*
 * Binds ContentAdapter into the Dagger 1 object graph. attach requests the ImageLoaderProxy and
 * UserProfileProxy bindings plus the members binding of DataAdapter. getDependencies lists all
 * three as member-injection dependencies. injectMembers assigns the two proxies before handing the
 * object to the DataAdapter binding. get constructs through the public no-argument constructor,
 * which itself calls Injector.inject, and then injects members again, so the proxy fields end up
 * holding the values from these bindings.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContentAdapter$$InjectAdapter extends Binding<ContentAdapter> implements MembersInjector<ContentAdapter>, Provider<ContentAdapter> {
  private Binding<ImageLoaderProxy> imageLoaderProxyBinding;
  private Binding<UserProfileProxy> userProfileProxyBinding;
  private Binding<DataAdapter> supertypeBinding;

  public ContentAdapter$$InjectAdapter() {
    super("com.velreria.majalahwanita.mvc.model.adapter.ContentAdapter", "members/com.velreria.majalahwanita.mvc.model.adapter.ContentAdapter", false, ContentAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    imageLoaderProxyBinding = (Binding<ImageLoaderProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy", ContentAdapter.class, getClass().getClassLoader());
    userProfileProxyBinding = (Binding<UserProfileProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy", ContentAdapter.class, getClass().getClassLoader());
    // The trailing false and true ask for a members binding that need not declare injections and
    // may belong to a library type; DataAdapter, with no @Inject fields of its own, relies on
    // that.
    supertypeBinding = (Binding<DataAdapter>) linker.requestBinding("members/com.velreria.majalahwanita.mvc.model.adapter.DataAdapter", ContentAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageLoaderProxyBinding);
    injectMembersBindings.add(userProfileProxyBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public ContentAdapter get() {
    ContentAdapter result = new ContentAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContentAdapter object) {
    object.imageLoaderProxy = imageLoaderProxyBinding.get();
    object.userProfileProxy = userProfileProxyBinding.get();
    supertypeBinding.injectMembers(object);
  }

}
