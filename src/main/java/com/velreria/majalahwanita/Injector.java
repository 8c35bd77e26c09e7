/*
 * Keeps one Dagger object graph in a static field: init builds it from the root module and injects
 * the first target, and later objects inject themselves through inject.
 */
package com.velreria.majalahwanita;

import dagger.ObjectGraph;

/**
 * Holds the app's Dagger graph; classes listed in ModuleApplication's injects call inject on
 * themselves.
 */
public final class Injector {
    private static ObjectGraph objectGraph;

    private Injector() {
    }

    public static void init(Object rootModule, Object target) {
        objectGraph = ObjectGraph.create(rootModule);
        inject(target);
    }

    public static void inject(Object target) {
        // Calling this before init throws a NullPointerException, because objectGraph is still
        // null.
        objectGraph.inject(target);
    }
}
