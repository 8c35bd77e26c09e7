/*
 * Stores one UserProfileEntity in the private "user_profile" shared preferences, by reflection,
 * with one key per public field named after that field. getUserProfile loads the profile once and
 * caches it in userProfile. createUserProfile replaces it with a fresh entity and writes it at
 * once. saveUserProfile writes the cached object back, so changes to the returned object persist
 * only after it is called. Every public field must be boolean or String; any other type fails the
 * String cast or the reflective set.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import android.content.Context;
import android.content.SharedPreferences;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.mvc.model.entity.UserProfileEntity;

import java.lang.reflect.Field;

import javax.inject.Inject;

/**
 * Keeps the user profile in shared preferences, one entry per public field of UserProfileEntity.
 */
public class UserProfileProxy {
    @Inject
    protected Context context;

    /**
     * Cached per proxy instance; a new UserProfileProxy reads the preferences again.
     */
    protected UserProfileEntity userProfile;

    public UserProfileProxy() {
        Injector.inject(this);
    }

    /**
     * The saved profile, or null while none has been created.
     */
    public UserProfileEntity getUserProfile() {
        // Empty preferences mean no profile was ever saved, so null is returned and nothing is
        // cached; later calls check again.
        if (userProfile == null && !preferences().getAll().isEmpty()) {
            userProfile = new UserProfileEntity();
            SharedPreferences preferences = preferences();
            try {
                for (Field field : UserProfileEntity.class.getFields()) {
                    if (field.getType() == boolean.class) {
                        // A stored value wins, and a missing key keeps the entity's own initial
                        // value as the default.
                        field.setBoolean(userProfile, preferences.getBoolean(field.getName(), field.getBoolean(userProfile)));
                    } else {
                        field.set(userProfile, preferences.getString(field.getName(), (String) field.get(userProfile)));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return userProfile;
    }

    public UserProfileEntity createUserProfile() {
        userProfile = new UserProfileEntity();
        // Writing at once means a later getUserProfile on another instance finds non-empty
        // preferences.
        saveUserProfile();
        return userProfile;
    }

    public void saveUserProfile() {
        SharedPreferences.Editor editor = preferences().edit();
        try {
            // userProfile must be set by getUserProfile or createUserProfile first; with a null
            // object the reflective reads throw.
            for (Field field : UserProfileEntity.class.getFields()) {
                if (field.getType() == boolean.class) {
                    editor.putBoolean(field.getName(), field.getBoolean(userProfile));
                } else {
                    editor.putString(field.getName(), (String) field.get(userProfile));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so a proxy created right afterwards reads the new values.
        editor.commit();
    }

    protected SharedPreferences preferences() {
        return context.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
    }
}
