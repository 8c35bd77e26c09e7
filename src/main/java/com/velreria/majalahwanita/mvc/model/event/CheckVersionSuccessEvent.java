/*
 * Built in ServiceProxy.checkVersion; only version, marketUrl and storeUrl of its entity are set,
 * and the other fields keep their defaults.
 */
package com.velreria.majalahwanita.mvc.model.event;

import com.velreria.majalahwanita.mvc.model.common.VersionEntity;

/**
 * Posted with the latest app version the server knows.
 */
public class CheckVersionSuccessEvent {
    public VersionEntity versionEntity;

    public CheckVersionSuccessEvent(VersionEntity versionEntity) {
        this.versionEntity = versionEntity;
    }
}
