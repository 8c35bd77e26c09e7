/*
 * Builds and fills a MyApplication from the graph. attach resolves the ApplicationFacade and
 * UserProfileProxy bindings, getDependencies reports them as field dependencies, and injectMembers
 * copies their current values into the object's fields.
 */
package com.velreria.majalahwanita;

import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
public final class MyApplication$$InjectAdapter extends Binding<MyApplication> implements Provider<MyApplication>, MembersInjector<MyApplication> {
  private Binding<ApplicationFacade> facadeBinding;
  private Binding<UserProfileProxy> userProfileProxyBinding;

  public MyApplication$$InjectAdapter() {
    // false marks the type as not singleton, so each get builds a new instance. The members/ key
    // matches the MyApplication entry in the module's INJECTS.
    super("com.velreria.majalahwanita.MyApplication", "members/com.velreria.majalahwanita.MyApplication", false, MyApplication.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    facadeBinding = (Binding<ApplicationFacade>) linker.requestBinding("com.velreria.majalahwanita.ApplicationFacade", MyApplication.class, getClass().getClassLoader());
    userProfileProxyBinding = (Binding<UserProfileProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy", MyApplication.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies rather than provision ones, because they are set on fields
    // after construction.
    injectMembersBindings.add(facadeBinding);
    injectMembersBindings.add(userProfileProxyBinding);
  }

  @Override public MyApplication get() {
    MyApplication result = new MyApplication();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MyApplication object) {
    // Writes the protected fields directly, which compiles because this adapter sits in
    // MyApplication's package.
    object.applicationFacade = facadeBinding.get();
    object.userProfileProxy = userProfileProxyBinding.get();
  }
}
