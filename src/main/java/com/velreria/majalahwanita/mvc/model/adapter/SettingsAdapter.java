/*
 * Builds a fixed list of settings rows and renders each with the layout for its row kind. The
 * constructor injects context and userProfileProxy, then buildSettings adds two category headers,
 * an image-loading checkbox seeded from the user profile, and a clear-cache menu row. getView
 * picks a layout from each entity's type. The checkbox click writes the new flag into both the
 * entity and the profile, then saves the profile.
 */
package com.velreria.majalahwanita.mvc.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.common.SettingsEntity;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;
import com.velreria.majalahwanita.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsAdapter extends DataAdapter<SettingsEntity> {

    @Inject
    protected Context context;
    @Inject
    protected UserProfileProxy userProfileProxy;

    public SettingsAdapter() {
        // Injection must run before buildSettings, which reads context and userProfileProxy;
        // reversing the two calls would hit null fields.
        Injector.inject(this);

        buildSettings();
    }

    protected void buildSettings() {
        List<SettingsEntity> settings = new ArrayList<SettingsEntity>();

        settings.add(new SettingsEntity(1, 1, context.getString(R.string.settings_category_content), "",
                ""));

        // The value is the flag as the string "true" or "false", which getView turns back into a
        // boolean with Boolean.valueOf.
        settings.add(new SettingsEntity(2, 4,
                context.getString(R.string.settings_checkbox_load_image_title), context
                .getString(R.string.settings_checkbox_load_image_subtitle),
                String.valueOf(userProfileProxy.getUserProfile().loadImages)));


        settings.add(new SettingsEntity(3, 1, context.getString(R.string.settings_category_privacy), "",
                ""));



        settings.add(new SettingsEntity(4, 3,
                context.getString(R.string.settings_menu_clear_cache_title), context
                .getString(R.string.settings_menu_clear_cache_subtitle), ""));

        addItems(settings);
    }

    @Override
    public int getItemViewType(int position) {
        // Shifts the 1-based types to the 0-based view types the framework expects, so a checkbox
        // row of type 4 gets view type 3, within the count of 4 below.
        return getItem(position).type - 1;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public boolean isEnabled(int position) {
        // Category headers (type 1) are not clickable, which is also why areAllItemsEnabled
        // returns false.
        return getItem(position).type != 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final SettingsEntity item = getItem(position);
        final TextView tvTitle, tvDescription;
        if (item.type == 1) {
            // A recycled view is passed only for the same view type, so an existing v already has
            // this layout and is inflated only when null.
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.activity_settings_row_item_category, null);
            }
            tvTitle = ViewHolder.get(v, R.id.tvCategory);

            tvTitle.setText(item.title.toUpperCase());
        } else if (item.type == 5 || item.type == 2) {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.activity_settings_row_item_button, null);
            }
            final Button btnAction = ViewHolder.get(v, R.id.btnAction);

            // Type 5 rows show a fixed label and type 2 rows show their value; the click toast
            // then shows whichever text the button holds.
            btnAction.setText((item.type == 5) ? "Select" : item.value);
            btnAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Toast.makeText(context, btnAction.getText(), Toast.LENGTH_SHORT).show();
                }

            });

            tvTitle = ViewHolder.get(v, R.id.tvTitle);
            tvDescription = ViewHolder.get(v, R.id.tvDescription);

            tvTitle.setText(item.title);
            tvDescription.setText(item.subtitle);
        } else if (item.type == 4) {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.activity_settings_row_item_checkbox, null);
            }
            final CheckBox checkBox = ViewHolder.get(v, R.id.checkbox);
            checkBox.setChecked(Boolean.valueOf(item.value));
            // The listener is replaced on each bind, so it always holds the entity of the current
            // position even when the view is recycled.
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Flips the stored string, so "true" becomes false, and keeps it on the entity
                    // so a later getView redraws the same state, then mirrors it into the profile
                    // before saving.
                    boolean value = !Boolean.valueOf(item.value);

                    item.value = String.valueOf(value);

                    userProfileProxy.getUserProfile().loadImages = value;

                    userProfileProxy.saveUserProfile();

                    checkBox.setChecked(Boolean.valueOf(item.value));
                }

            });

            tvTitle = ViewHolder.get(v, R.id.tvTitle);
            tvDescription = ViewHolder.get(v, R.id.tvDescription);

            tvTitle.setText(item.title);
            tvDescription.setText(item.subtitle);
        } else if (item.type == 3) {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.activity_settings_row_item_menu, null);
            }
            tvTitle = ViewHolder.get(v, R.id.tvTitle);
            tvDescription = ViewHolder.get(v, R.id.tvDescription);

            tvTitle.setText(item.title);
            tvDescription.setText(item.subtitle);
        }
        return v;
    }

}
