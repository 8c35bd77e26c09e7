/*
 * Renders rows for VersionEntity items. Each row shows an icon loaded from its URL, with a
 * progress bar during the download, plus the name, a price that reads as the free label at exactly
 * zero, the category, a rating image for ratings 0 to 5 and a description. Items are stored by
 * DataAdapter. The context and image loader proxy are injected in the constructor and used only
 * inside getView.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.common.VersionEntity;
import com.velreria.majalahwanita.mvc.model.proxy.ImageLoaderProxy;
import com.velreria.majalahwanita.util.ViewHolder;
import com.velreria.majalahwanita.util.ViewUtils;

import javax.inject.Inject;

public class FeatureAdapter extends DataAdapter<VersionEntity> {

    @Inject
    protected ImageLoaderProxy imageLoaderProxy;
    @Inject
    protected Context context;

    public FeatureAdapter() {
        super();
        Injector.inject(this);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final VersionEntity item = getItem(position);

        // Rows are recycled; the icon, progress bar and price are set on every pass, so a reused
        // view is repainted for the new item.
        if (view == null) {
            final LayoutInflater inflater =
                    LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.activity_feature_app_row_item,
                    null);
        }

        final ImageView iconView = ViewHolder.get(view, R.id.ivAppIcon);
        final TextView nameView = ViewHolder.get(view, R.id.tvAppName);
        final TextView priceView = ViewHolder.get(view, R.id.tvPrice);
        final TextView categoryView = ViewHolder.get(view, R.id.tvCategory);
        final ImageView ratingView = ViewHolder.get(view, R.id.ivRating);
        final TextView descriptionView =
                ViewHolder.get(view, R.id.tvDescription);
        final ProgressBar loadingBar = ViewHolder.get(view, R.id.pbLoading);

        // A URL that is only whitespace counts as missing. The else branch then calls setGone with
        // true for the bar and false for the icon, as after a finished load, and shows
        // ic_no_image.
        if (item.iconUrl.trim().length() > 0) {
            imageLoaderProxy.getImageLoader().displayImage(item.iconUrl, iconView,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // While loading, the icon and bar get the reverse of the flags set on
                            // failure or completion, so the two views always receive opposite
                            // flags.
                            ViewUtils.setGone(iconView, true);
                            ViewUtils.setGone(loadingBar, false);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri,
                                         View view, FailReason failReason) {
                            // A failed load resets the two views the same way onLoadingComplete
                            // does.
                            ViewUtils.setGone(loadingBar, true);
                            ViewUtils.setGone(iconView, false);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                           View view, Bitmap loadedImage) {
                            ViewUtils.setGone(loadingBar, true);
                            ViewUtils.setGone(iconView, false);
                        }

                    });
        } else {
            ViewUtils.setGone(loadingBar, true);
            ViewUtils.setGone(iconView, false);
            iconView.setImageResource(R.drawable.ic_no_image);
        }

        nameView.setText(item.name);
        // Only an exact zero shows the free string; any other value prints through String.valueOf,
        // so 1.99 shows as "1.99" and 2 as "2.0".
        if (item.price == 0D) {
            priceView.setText(context.getString(R.string.free));
        } else {
            priceView.setText(String.valueOf(item.price));
        }
        categoryView.setText(item.category);
        // Ratings 0 to 5 each pick their own drawable; any other value matches no case, and the
        // view keeps the image it already had.
        switch (item.rating) {
            case 0:
                ratingView.setImageResource(R.drawable.ic_rating_0);
                break;
            case 1:
                ratingView.setImageResource(R.drawable.ic_rating_1);
                break;
            case 2:
                ratingView.setImageResource(R.drawable.ic_rating_2);
                break;
            case 3:
                ratingView.setImageResource(R.drawable.ic_rating_3);
                break;
            case 4:
                ratingView.setImageResource(R.drawable.ic_rating_4);
                break;
            case 5:
                ratingView.setImageResource(R.drawable.ic_rating_5);
                break;
        }
        descriptionView.setText(item.description);

        return view;
    }
}
