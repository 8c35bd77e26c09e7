package com.velreria.majalahwanita.mvc.view.component.activity;

import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injector for the ActivityWebPager.
 *
 */
public final class ActivityWebPager$$InjectAdapter extends Binding<ActivityWebPager> implements MembersInjector<ActivityWebPager>, Provider<ActivityWebPager> {
  /**
   * One binding for serviceProxy, plus one for the fields inherited from ActivityBase.
   */
  private Binding<ServiceProxy> serviceProxyBinding;

  private Binding<ActivityBase> activityBaseBinding;

  public ActivityWebPager$$InjectAdapter() {
      // NOT_SINGLETON makes every get() build a new instance; the "members/" key serves field
      // injection.
      super("com.velreria.majalahwanita.mvc.view.component.activity.ActivityWebPager", "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityWebPager", NOT_SINGLETON, ActivityWebPager.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    serviceProxyBinding = (Binding<ServiceProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy", ActivityWebPager.class, getClass().getClassLoader());

    // Requested by its members key so ActivityBase's own @Inject fields are filled too.
    activityBaseBinding = (Binding<ActivityBase>) linker.requestBinding("members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityBase", ActivityWebPager.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(serviceProxyBinding);
    injectMembersBindings.add(activityBaseBinding);
  }

  @Override
  public ActivityWebPager get() {
    ActivityWebPager result = new ActivityWebPager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityWebPager object) {
      object.serviceProxy = serviceProxyBinding.get();

    // serviceProxy is set first, then the inherited fields.
    activityBaseBinding.injectMembers(object);
  }
}
