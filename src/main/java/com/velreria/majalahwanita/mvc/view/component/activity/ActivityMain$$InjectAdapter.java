package com.velreria.majalahwanita.mvc.view.component.activity;

import android.content.pm.PackageInfo;

import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * ActivityMain$$InjectAdapter class injecting dependencies to ActivityMain.
 */
public final class ActivityMain$$InjectAdapter extends Binding<ActivityMain> implements MembersInjector<ActivityMain>, Provider<ActivityMain> {
    /**
     * Bindings resolved in attach; injectMembers reads them to fill ActivityMain's fields.
     */
    private Binding<PackageInfo> packageInfoBinding;
    private Binding<ServiceProxy> serviceProxyBinding;
    private Binding<UserProfileProxy> userProfileProxyBinding;
    private Binding<ActivityBase> activityBaseBinding;

    public ActivityMain$$InjectAdapter() {
        // The provide key and members key are both ActivityMain's class name; false marks the
        // binding as not a singleton.
        super("com.velreria.majalahwanita.mvc.view.component.activity.ActivityMain", "members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityMain", false, ActivityMain.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        packageInfoBinding = (Binding<PackageInfo>) linker.requestBinding("android.content.pm.PackageInfo", ActivityMain.class, getClass().getClassLoader());
        serviceProxyBinding = (Binding<ServiceProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy", ActivityMain.class, getClass().getClassLoader());
        userProfileProxyBinding = (Binding<UserProfileProxy>) linker.requestBinding("com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy", ActivityMain.class, getClass().getClassLoader());
        // The superclass binding is requested by its members key, so ActivityBase's own injected
        // fields are filled through it.
        activityBaseBinding = (Binding<ActivityBase>) linker.requestBinding("members/com.velreria.majalahwanita.mvc.view.component.activity.ActivityBase", ActivityMain.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are reported as members-injection dependencies, since ActivityMain is
        // filled field by field.
        injectMembersBindings.add(packageInfoBinding);
        injectMembersBindings.add(serviceProxyBinding);
        injectMembersBindings.add(userProfileProxyBinding);
        injectMembersBindings.add(activityBaseBinding);
    }

    /**
     * Returns a fully injected instance of ActivityMain.
     * Used for constructor-injected classes, and provider-bound types.
     */
    @Override
    public ActivityMain get() {
        // Uses the no-argument constructor, then fills the fields.
        ActivityMain result = new ActivityMain();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * Used internally to support method, instance, and static injection of
     * pre-existing object graphs.
     */
    @Override
    public void injectMembers(ActivityMain object) {
        object.packageInfo = packageInfoBinding.get();
        object.serviceProxy = serviceProxyBinding.get();
        object.userProfileProxy = userProfileProxyBinding.get();
        // The superclass fields are injected after this class's own fields.
        activityBaseBinding.injectMembers(object);
    }

}
