/*
 * Built in ServiceProxy.checkFeatureApp with the list parseFeatureApps returns, in the server's
 * order, and posted on the bus from the main thread.
 */
package com.velreria.majalahwanita.mvc.model.event;

import com.velreria.majalahwanita.mvc.model.common.VersionEntity;

import java.util.List;

/**
 * Posted with the featured apps the server lists.
 */
public class CheckFeatureAppSuccessEvent {
    public List<VersionEntity> data;

    public CheckFeatureAppSuccessEvent(List<VersionEntity> data) {
        this.data = data;
    }
}
