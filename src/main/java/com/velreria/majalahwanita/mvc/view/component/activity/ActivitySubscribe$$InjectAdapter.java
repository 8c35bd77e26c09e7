/*
 * Dagger binding that builds an ActivitySubscribe and fills its injected fields. attach asks the
 * linker for bindings of TelephonyManager, PackageInfo and UserProfileProxy, plus the members
 * binding of ActivityBase, and keeps them in fields. getDependencies reports all four bindings to
 * the graph. injectMembers copies one value from each field binding into the activity and then
 * lets the ActivityBase binding fill the inherited fields. get and injectMembers read those
 * fields, so attach has to run first.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injector for the ActivitySubscribe.
 *
 */
public final class ActivitySubscribe$$InjectAdapter extends Binding<ActivitySubscribe> implements MembersInjector<ActivitySubscribe>, Provider<ActivitySubscribe> {
  private Binding<TelephonyManager> telephonyManagerBinding;
  private Binding<PackageInfo> packageInfoBinding;
  private Binding<UserProfileProxy> userProfileProxyBinding;
  private Binding<ActivityBase> activityBaseBinding;

  public ActivitySubscribe$$InjectAdapter() {
      // The first key names the type and the second, prefixed with "members/", names its
      // members-injection binding; NOT_SINGLETON means each get builds a fresh activity.
      super("com.velreria.majalahwanita.mvc.view.component.activity.ActivitySubscribe", "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivitySubscribe", NOT_SINGLETON, ActivitySubscribe.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    telephonyManagerBinding = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", ActivitySubscribe.class, getClass().getClassLoader());
    packageInfoBinding = (Binding<PackageInfo>) linker.requestBinding("android.content.pm.PackageInfo", ActivitySubscribe.class, getClass().getClassLoader());
    userProfileProxyBinding = (Binding<UserProfileProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy", ActivitySubscribe.class, getClass().getClassLoader());

    // Asks for the members-only binding of the superclass, so ActivityBase's own @Inject fields
    // are filled without constructing an ActivityBase.
    activityBaseBinding = (Binding<ActivityBase>) linker.requestBinding("members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityBase", ActivitySubscribe.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings and none into getBindings, because construction uses
    // the no-argument constructor and needs nothing from the graph.
    injectMembersBindings.add(telephonyManagerBinding);
    injectMembersBindings.add(packageInfoBinding);
      injectMembersBindings.add(userProfileProxyBinding);

    injectMembersBindings.add(activityBaseBinding);
  }

  @Override
  public ActivitySubscribe get() {
    ActivitySubscribe result = new ActivitySubscribe();
    // A new instance is injected at once, so callers of get never see the injected fields unset.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivitySubscribe object) {
      object.telephonyManager = telephonyManagerBinding.get();
      object.packageInfo = packageInfoBinding.get();
      object.userProfileProxy = userProfileProxyBinding.get();

    // The superclass binding runs after this class's three fields are set, and it fills the fields
    // declared in ActivityBase.
    activityBaseBinding.injectMembers(object);
  }
}
