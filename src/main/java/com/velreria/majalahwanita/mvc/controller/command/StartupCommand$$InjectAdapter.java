/*
 * Binds StartupCommand into the Dagger 1 object graph so it can be built and have its fields
 * filled. attach resolves bindings for CommonHelper, Context and the SimpleCommand members.
 * getDependencies reports them as member-injection dependencies. injectMembers copies their values
 * into the command's fields, then lets the supertype binding inject what SimpleCommand declares.
 * get builds a command with the no-argument constructor and then injects it, so attach must have
 * run before get or injectMembers.
 */
package com.velreria.majalahwanita.mvc.controller.command;

import android.content.Context;

import com.velreria.majalahwanita.util.CommonHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.puremvc.java.multicore.patterns.command.SimpleCommand;

public final class StartupCommand$$InjectAdapter extends Binding<StartupCommand> implements MembersInjector<StartupCommand>, Provider<StartupCommand> {
  private Binding<CommonHelper> helperBinding;
  private Binding<Context> contextBinding;
  private Binding<SimpleCommand> supertypeBinding;

  public StartupCommand$$InjectAdapter() {
    // Registers under both the provide key and the members key for StartupCommand; the false flag
    // marks it as not a singleton, so each get returns a new instance.
    super("com.velreria.majalahwanita.mvc.controller.command.StartupCommand", "members/com.velreria.majalahwanita.mvc.controller.command.StartupCommand", false, StartupCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    helperBinding = (Binding<CommonHelper>) linker.requestBinding("com.velreria.majalahwanita.util.CommonHelper", StartupCommand.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", StartupCommand.class, getClass().getClassLoader());
    supertypeBinding = (Binding<SimpleCommand>) linker.requestBinding("members/org.puremvc.java.multicore.patterns.command.SimpleCommand", StartupCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(helperBinding);
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public StartupCommand get() {
    StartupCommand result = new StartupCommand();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StartupCommand object) {
    object.commonHelper = helperBinding.get();
    object.context = contextBinding.get();
    supertypeBinding.injectMembers(object);
  }

}
