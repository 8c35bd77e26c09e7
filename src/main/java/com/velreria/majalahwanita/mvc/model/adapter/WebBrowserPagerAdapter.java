/*
 * Supplies pager pages that each show one content entity in a WebView. For each position
 * instantiateItem inflates a fresh page, enables JavaScript, DOM storage, database and zoom on its
 * WebView, and asks serviceProxy to load the entity into the page; a reload button repeats that
 * same call.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.proxy.ServiceProxy;
import com.velreria.majalahwanita.util.CommonHelper;
import com.velreria.majalahwanita.util.ViewHolder;

import javax.inject.Inject;

public class WebBrowserPagerAdapter extends DataPagerAdapter<ContentEntity> {
    @Inject
    protected ServiceProxy serviceProxy;
    @Inject
    protected CommonHelper commonHelper;

    public WebBrowserPagerAdapter() {
        Injector.inject(this);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // items is indexed directly, so position must lie within the list.
        final ContentEntity entity = items.get(position);

        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_web_pager_item, null);

        WebView webView = ViewHolder.get(itemView, R.id.web_browser);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Built-in zoom keeps pinch zoom; on API 11 and later the on-screen zoom buttons are then
        // hidden, since setDisplayZoomControls only exists from that level.
        webView.getSettings().setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }

        serviceProxy.showContent(entity, itemView);

        final Button button = ViewHolder.get(itemView, R.id.button_reload);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                serviceProxy.showContent(entity, itemView);
            }

        });

        // The page is added to the container and returned as the key object the pager later hands
        // back for this position.
        container.addView(itemView);
        return itemView;
    }

}
