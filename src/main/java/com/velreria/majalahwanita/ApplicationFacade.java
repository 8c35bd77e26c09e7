/*
 * Sets up the app's PureMVC multicore facade under the fixed key NAME and starts the app by
 * registering the startup command and sending its notification.
 */
package com.velreria.majalahwanita;

import com.velreria.majalahwanita.mvc.controller.command.StartupCommand;

import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * The app's PureMVC core.
 */
public class ApplicationFacade extends Facade {
    public static final String NAME = "ApplicationFacade";
    public static final String STARTUP = "startup";

    public ApplicationFacade() {
        // newCore runs before the superclass constructor uses the key, so any core left under NAME
        // is dropped before the new one is built.
        super(newCore());
    }

    /**
     * A new application replaces the core of an earlier one in the same process.
     */
    private static String newCore() {
        removeCore(NAME);
        return NAME;
    }

    /**
     * Runs StartupCommand, which installs the bundled database.
     */
    public void startup() {
        // The command must be registered before the notification is sent, or nothing would handle
        // STARTUP.
        registerCommand(STARTUP, new StartupCommand());
        sendNotification(STARTUP);
    }
}
