/*
 * Shows the subscribe screen, where the user enters a name and an email, and skips straight to
 * ActivityMain if the stored profile is already marked subscribed. The subscribe button trims and
 * checks both fields, shows a Crouton alert on bad input, and otherwise fills the profile from
 * user, device, locale and package data. It then saves the profile, logs an analytics event and
 * opens the main screen. The continue button skips subscribing. Back opens an exit confirmation,
 * and the result comes back through a(int). The activity registers on the event bus only between
 * onResume and onPause.
 */
package com.velreria.majalahwanita.mvc.view.component.activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import b.a.a.a.a.d_2;
import b.a.a.a.a.f;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;
import com.velreria.majalahwanita.mvc.model.proxy.UserProfileProxy;
import com.velreria.majalahwanita.util.Ln;

import java.util.TimeZone;

import javax.inject.Inject;

public class ActivitySubscribe extends ActivityBase implements d_2 {

	@Inject
	protected TelephonyManager telephonyManager;
    @Inject
    protected PackageInfo  packageInfo;
    @Inject
    protected UserProfileProxy  userProfileProxy;

    @Bind(R.id.edtFullName)
    protected EditText edtFullName = null;
    @Bind(R.id.edtEmail)
    protected EditText edtEmail = null;
    @Bind(R.id.btnSubscribe)
    protected Button btnSubscribe = null;
    @Bind(R.id.btnContinue)
    protected Button btnContinue = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onCreate(savedInstanceState);
		
		// The layout must be set before ButterKnife.bind, and bindListeners must come after it,
		// because the listeners dereference the bound views.
		setContentView(R.layout.activity_subscribe);

		// Inject views into butterknife
		ButterKnife.bind(this);

		// Initialize
		bindListeners();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits bus delivery to the time the
        // screen is in the foreground.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Croutons still queued for this activity are dropped before the view fields are cleared.
        Crouton.clearCroutonsForActivity(this);
        edtFullName = null;
        edtEmail =  null;
        btnSubscribe =  null;
        btnContinue = null;
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.view_subscribe);
    }

    protected void navigateToMain() {
        Intent intent = new Intent(this, ActivityMain.class);
        // CLEAR_TOP with SINGLE_TOP reuses an ActivityMain already in the task and removes the
        // activities above it, and finish then removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

	protected void bindListeners() {

		// [ACTION] - Email
		edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				boolean handled = false;
				// Pressing Done on the email keyboard runs the same validation and save path as
				// tapping Subscribe; other actions are left to the system.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					btnSubscribe.performClick();
					handled = true;
				}
				return handled;
			}
		});

        // [CLICK] - Subscribe
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    String fullName = edtFullName.getText().toString().trim();
                    String email = edtEmail.getText().toString().trim();

                    // The checks run on trimmed text, so a field holding only spaces, e.g. "   ",
                    // counts as empty.
                    if (fullName.length() == 0 || email.length() == 0)
                    {
                        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "User Subscribe Invalid Username / Email"));
                        Crouton.makeText(ActivitySubscribe.this, getString(R.string.subscribe_error_message), Style.ALERT).show();
                        return;
                    }

                    if (commonHelper.isValidEmail(email) == false)
                    {
                        Crouton.makeText(ActivitySubscribe.this, getString(R.string.subscribe_invalid_email_message), Style.ALERT).show();
                        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "User Subscribe Invalid Email"));
                        return;
                    }

                    // Get device info
                    String country = telephonyManager.getNetworkCountryIso();

                    // When the network reports a blank country, the SIM country is used instead.
                    if (country.trim().equals(""))
                        country = telephonyManager.getSimCountryIso();

                    // Set user profile
                    userProfileProxy.getUserProfile().userFullName = fullName;
                    userProfileProxy.getUserProfile().userEmail = email;
                    userProfileProxy.getUserProfile().userTimezone = TimeZone.getDefault().getID();
                    userProfileProxy.getUserProfile().userCountry = country;
                    // For example, a manufacturer of "acme" and a model of "x1" give "ACME/X1".
                    userProfileProxy.getUserProfile().userDevice = String.format("%s/%s",Build.MANUFACTURER.toUpperCase(), Build.MODEL.toUpperCase());
                    userProfileProxy.getUserProfile().userDeviceOSVersion = Build.VERSION.RELEASE;
                    userProfileProxy.getUserProfile().applicationName = getString(R.string.app_name);
                    userProfileProxy.getUserProfile().applicationVersion = packageInfo.versionName;
                    userProfileProxy.getUserProfile().devicePlatform = "Android";
                    // Setting this flag makes the check at the end of bindListeners send the user
                    // straight to the main screen on later launches.
                    userProfileProxy.getUserProfile().isUserSubscribe = true;

                    // Save user profile
                    userProfileProxy.saveUserProfile();

                    analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "User Subscribe", 1L));

                    // Navigate to home screen
                    navigateToMain();
                }
                catch (Exception e)
                {
                    // Any failure while reading or saving is only logged, so the user stays on
                    // this screen with no message.
                    Ln.error(e, e.getMessage());
                }
            }
        });

        // [CLICK] - Continue
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "User Subscribe Canceled"));
                navigateToMain();
            }
        });

        // Runs at the end of onCreate after the listeners are attached, so an already subscribed
        // user leaves before interacting.
        if (userProfileProxy.getUserProfile().isUserSubscribe)
            navigateToMain();
	}

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it shows the exit dialog built from these string
        // resources, and finishing happens only in a(int).
        f.a(this, getSupportFragmentManager())
                .a(1)
                .b(R.string.dialog_exit_title)
                .c(R.string.dialog_exit_body)
                .d(R.string.dialog_yes)
                .e(R.string.dialog_no)
                .c();

        analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Display Exit Dialog"));
    }

    /**
     * Request code 1 logs the confirmation and finishes the activity; any other code is logged as
     * a cancel.
     */
    @Override
    public void a(int requestCode) {
        switch (requestCode)
        {
            case 1:
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Dialog Exit Yes"));
                finish();
                break;
            default:
                analyticsProxy.trackEvent(new TrackEventDataEntity(getScreenName(), "Dialog Exit Canceled"));
                break;
        }
    }

    @Override
    public void b(int requestCode) {
    }

    @Override
    public void c(int requestCode) {
    }
}
