/*
 * Renders one list row per ContentEntity. Each row shows a thumbnail when the item has an image
 * URL and the user profile allows images, a starred or unstarred icon, the title, the excerpt and
 * a relative publish time. Items are held by DataAdapter. The two proxies are injected in the
 * constructor, so they are set before the first getView call reads them.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;
import com.velreria.majalahwanita.util.ViewHolder;

import java.util.Locale;

import javax.inject.Inject;

import org.ocpsoft.prettytime.PrettyTime;

public class ContentAdapter extends DataAdapter<ContentEntity> {

    @Inject
    protected ImageLoaderProxy imageLoaderProxy;
    @Inject
    protected UserProfileProxy userProfileProxy;

    public ContentAdapter() {
        super();
        Injector.inject(this);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ContentEntity item = getItem(position);

        // A recycled row is reused as is; the branches below set visibility and images explicitly
        // in both cases, so the image container and star icon are repainted for the new item.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.activity_main_row_item, null);
        }

        final LinearLayout imageContainer =
                ViewHolder.get(view, R.id.imageContainer);
        final ImageView thumbnailView = ViewHolder.get(view, R.id.ivImage);

        // A URL that is blank after trimming, or a profile with loadImages off, falls to the
        // placeholder branch; for example "  " trims to length 0, which shows ic_no_image with the
        // container hidden.
        if (item.imageUrlThumbnail.trim().length() != 0
                && userProfileProxy.getUserProfile().loadImages) {
            imageContainer.setVisibility(View.VISIBLE);
            imageLoaderProxy
                    .getImageLoader()
                    .displayImage(item.imageUrlThumbnail, thumbnailView,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(String imageUri, View view,
                                                 FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    // If the download fails, the whole image container is hidden,
                                    // so the row shows its text only.
                                    imageContainer.setVisibility(View.GONE);
                                }
                            });
        } else {
            thumbnailView.setImageResource(R.drawable.ic_no_image);
            imageContainer.setVisibility(View.GONE);
        }

        final ImageView starredView = ViewHolder.get(view, R.id.ivStarred);

        if (item.favorite) {
            starredView.setImageResource(R.drawable.ic_starred);
        } else {
            starredView.setImageResource(R.drawable.ic_unstarred);
        }

        final TextView titleView = ViewHolder.get(view, R.id.tvTitle);
        final TextView excerptView = ViewHolder.get(view, R.id.tvExcerpt);
        final TextView publishDateView =
                ViewHolder.get(view, R.id.tvPublishDate);

        // The locale comes from a string resource, so the relative-time wording follows that
        // resource rather than the device locale; a new PrettyTime is built for each row drawn.
        Locale locale = new Locale(parent.getContext()
                .getResources()
                .getString(R.string.default_pretty_time_locale));
        PrettyTime prettyTime = new PrettyTime(locale);
        titleView.setText(item.title);
        excerptView.setText(item.excerpt);
        publishDateView.setText(prettyTime.format(item.publishDate));

        return view;
    }
}
