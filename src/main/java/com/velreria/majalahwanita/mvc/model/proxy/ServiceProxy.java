/*
 * Facade the screens use for data: local reads and writes pass straight to SidebarProxy and
 * ContentProxy, while server work goes through ServerTask. Each server method builds a ServerTask
 * whose call makes the HTTP request through request, parses the answer with ParserProxy and
 * returns an event. ServerTask runs call on an AsyncTask worker and posts the result on the Otto
 * bus in onPostExecute, on the main thread. Only downloadContentList and checkFeatureApp supply
 * failure events, so the other calls post nothing when they fail. Construct it only after
 * Injector.init.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.R;
import com.velreria.majalahwanita.mvc.model.common.VersionEntity;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;
import com.velreria.majalahwanita.mvc.model.entity.SidebarEntity;
import com.velreria.majalahwanita.mvc.model.entity.UserProfileEntity;
import com.velreria.majalahwanita.mvc.model.event.CheckFeatureAppFailEvent;
import com.velreria.majalahwanita.mvc.model.event.CheckFeatureAppSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.CheckVersionSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadContentFromServerFailedEvent;
import com.velreria.majalahwanita.mvc.model.event.LoadContentFromServerSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.UserDeviceTokenRegistrationSuccessEvent;
import com.velreria.majalahwanita.mvc.model.event.UserSubscriptionSuccessEvent;
import com.velreria.majalahwanita.util.CommonHelper;
import com.velreria.majalahwanita.util.Ln;
import com.velreria.majalahwanita.util.ViewHolder;
import com.velreria.majalahwanita.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

/**
 * What the screens ask of the model: stored sidebars and contents, and the calls to the server.
 * Server calls run off the main thread and post their event on the bus from the main thread.
 */
public class ServiceProxy {
    @Inject
    protected Context context;
    @Inject
    protected Bus bus;
    @Inject
    protected CommonHelper commonHelper;
    @Inject
    protected SidebarProxy sidebarProxy;
    @Inject
    protected ContentProxy contentProxy;
    @Inject
    protected ParserProxy parserProxy;
    @Inject
    protected ImageLoaderProxy imageLoaderProxy;

    public ServiceProxy() {
        Injector.inject(this);
    }

    public List<SidebarEntity> getSidebars() {
        return sidebarProxy.getSidebars();
    }

    public SidebarEntity getSelectedSidebar() {
        return sidebarProxy.getSelectedSidebar();
    }

    public int getSidebarPage(String uuid) {
        return sidebarProxy.getSidebarPage(uuid);
    }

    public void saveSidebarPage(String uuid, int count) {
        sidebarProxy.saveSidebarPage(uuid, count);
    }

    public List<ContentEntity> getContentList(String sidebarUuid, int offset, int limit) {
        return contentProxy.getContentList(sidebarUuid, offset, limit);
    }

    public long getContentCount(String sidebarUuid) {
        return contentProxy.getContentCount(sidebarUuid);
    }

    public List<ContentEntity> getContentPage(String query, int offset, int limit) {
        return contentProxy.getContentPage(query, offset, limit);
    }

    public long getContentPageCount(String query) {
        return contentProxy.getContentPageCount(query);
    }

    public List<ContentEntity> getContentRange(int offset, int limit) {
        return contentProxy.getContentRange(offset, limit);
    }

    public int getContentTotal() {
        return contentProxy.getContentTotal();
    }

    public void insertContent(ContentEntity content) {
        contentProxy.insertContent(content);
    }

    public void clearCache() {
        // Goes through getImageLoader, so the loader is initialised before its memory and disk
        // caches are cleared.
        imageLoaderProxy.getImageLoader().clearMemoryCache();
        imageLoaderProxy.getImageLoader().clearDiskCache();
    }

    /**
     * Online the page's web view loads the article; offline the reload button shows instead.
     */
    public void showContent(ContentEntity content, View itemView) {
        WebView webView = ViewHolder.get(itemView, R.id.web_browser);
        Button reloadButton = ViewHolder.get(itemView, R.id.button_reload);
        // Checked every time a page is shown, so a page shown offline keeps the reload button
        // until showContent runs again while online.
        if (commonHelper.isNetworkAvailable()) {
            ViewUtils.setGone(reloadButton, true);
            webView.loadUrl(content.url);
        } else {
            ViewUtils.setGone(reloadButton, false);
            // Offline, the web view is left untouched and keeps whatever it last loaded; only the
            // button and a short toast appear.
            Toast.makeText(context, R.string.message_offline_content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the category's contents and stores them.
     */
    public void downloadContentList(final SidebarEntity sidebar) {
        new ServerTask() {
            @Override
            protected Object call() throws Exception {
                // The uuid is URL-encoded because it goes into a query string, and request
                // prefixes the server address.
                String json = request("/api/contents?sidebar=" + URLEncoder.encode(sidebar.uuid, "UTF-8"), null);
                // Runs on the worker thread; the whole answer is parsed before saving starts, so a
                // parse error leaves the table untouched.
                contentProxy.saveContents(parserProxy.parseContentList(json));
                // The event carries no data, so anything that wants the new rows reads them from
                // ContentProxy.
                return new LoadContentFromServerSuccessEvent();
            }

            @Override
            protected Object failed(String message) {
                // message is the already formatted server error text from ServerTask.
                return new LoadContentFromServerFailedEvent(message);
            }
        }.execute();
    }

    public void checkFeatureApp() {
        new ServerTask() {
            @Override
            protected Object call() throws Exception {
                // The request and the parsing both run in the background; a failure in either
                // gives the fail event.
                return new CheckFeatureAppSuccessEvent(parserProxy.parseFeatureApps(request("/api/feature-apps", null)));
            }

            @Override
            protected Object failed(String message) {
                return new CheckFeatureAppFailEvent(message);
            }
        }.execute();
    }

    public void checkVersion() {
        new ServerTask() {
            @Override
            protected Object call() throws Exception {
                // There is no failed override, so on any error the task returns null and nothing
                // is posted.
                VersionEntity version = parserProxy.parseVersion(request("/api/version", null));
                return new CheckVersionSuccessEvent(version);
            }
        }.execute();
    }

    public void subscribeUser(final UserProfileEntity profile) {
        // The form is built when the method is called, on the caller's thread, so later changes to
        // the profile don't change what is sent; a null field throws here rather than inside the
        // task.
        final String form = form("fullName", profile.userFullName, "email", profile.userEmail,
                "timezone", profile.userTimezone, "country", profile.userCountry, "device", profile.userDevice,
                "osVersion", profile.userDeviceOSVersion, "appName", profile.applicationName,
                "appVersion", profile.applicationVersion, "platform", profile.devicePlatform);
        new ServerTask() {
            @Override
            protected Object call() throws Exception {
                // The token is only handed on in the event; this method doesn't write it into the
                // profile.
                return new UserSubscriptionSuccessEvent(parserProxy.parseSubscriptionToken(request("/api/subscribe", form)));
            }
        }.execute();
    }

    public void registerDeviceToken(final UserProfileEntity profile) {
        final String form = form("token", profile.userDeviceToken, "subscriptionToken", profile.userSubscriptionToken,
                "email", profile.userEmail);
        new ServerTask() {
            @Override
            protected Object call() throws Exception {
                // The answer body is read and then ignored; any 200 answer counts as success.
                request("/api/device-token", form);
                return new UserDeviceTokenRegistrationSuccessEvent();
            }
        }.execute();
    }

    /**
     * GETs the path from the server, or POSTs the form to it, and returns the answer's body.
     */
    protected String request(String path, String form) throws IOException {
        // The path is appended as it is to the server_url string resource.
        HttpURLConnection connection =
                (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
        // 15 seconds each for connecting and for reading; a timeout throws an IOException, which
        // ServerTask turns into a failure.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (form != null) {
                // Enabling output makes HttpURLConnection send a POST; without a form it uses the
                // default GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                // The body must be written before getResponseCode, which sends the request and
                // waits for the answer.
                out.close();
            }
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, fails the call with the code
            // in the message, for example "HTTP 404".
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                body.write(buffer, 0, read);
            }
            in.close();
            // The whole body is decoded as UTF-8, whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs after success and after every exception, releasing the connection.
            connection.disconnect();
        }
    }

    /**
     * Takes names and values in alternating pairs; for example form("a", "x y", "b", "1") gives
     * a=x+y&b=1. Only values are encoded, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    protected static String form(String... namesAndValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            // Java always supports UTF-8, so this catch exists only because encode declares the
            // checked exception.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /**
     * Runs call() in the background and posts the event it returns; on an error, the event of
     * failed(message), if any.
     */
    protected abstract class ServerTask extends AsyncTask<Void, Void, Object> {
        /**
         * Runs on the worker thread; it may block and may throw any exception.
         */
        protected abstract Object call() throws Exception;

        protected Object failed(String message) {
            // By default a failure produces no event, so nothing is posted.
            return null;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                // Whatever call returns becomes the argument of onPostExecute on the main thread.
                return call();
            } catch (Exception e) {
                Ln.error(e, e.getMessage());
                // String.valueOf turns a null message into the text "null", so the format string
                // still gets an argument.
                return failed(context.getString(R.string.message_server_error, String.valueOf(e.getMessage())));
            }
        }

        @Override
        protected void onPostExecute(Object event) {
            // A null result, from a failure without a failed override, is skipped because Otto's
            // Bus.post does not accept null.
            if (event != null) {
                bus.post(event);
            }
        }
    }
}
