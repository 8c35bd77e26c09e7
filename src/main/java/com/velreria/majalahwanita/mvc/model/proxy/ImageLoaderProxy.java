/*
 * Supplies the process-wide Universal Image Loader singleton. On the first request it initialises
 * the loader with the injected Context and default display options, and every later call returns
 * the same loader with that configuration unchanged.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;

import javax.inject.Inject;

/**
 * Hands out the image loader, configured on first use with memory and disk caches.
 */
public class ImageLoaderProxy {
    @Inject
    protected Context context;

    public ImageLoaderProxy() {
        Injector.inject(this);
    }

    public ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // init runs only while the shared loader has no configuration, so the options built here
        // apply to every image loaded through it.
        if (!imageLoader.isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.ic_no_image)
                    .build();
            imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .build());
        }
        return imageLoader;
    }
}
