/*
 * Runs at start-up to make sure the bundled content database exists in the app's databases folder,
 * copying it from the assets when CommonHelper reports it is not installed. The fields are used
 * only after Injector.inject at the top of execute. An IOException during the copy removes the
 * target file and is rethrown as an unchecked exception.
 */
package com.velreria.majalahwanita.mvc.controller.command;

import android.content.Context;
import android.content.res.AssetManager;

import com.velreria.majalahwanita.Injector;
import com.velreria.majalahwanita.util.CommonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

public class StartupCommand extends SimpleCommand {

    @Inject
    protected Context context;
    @Inject
    protected CommonHelper commonHelper;

    @Override
    public void execute(INotification notification) {
        // Both injected fields are read below, so this call has to come before the install check.
        Injector.inject(this);
        // Copy the bundled database from the assets into the app's databases folder
        if (!commonHelper.isDatabaseInstalled()) {
            AssetManager assetManager = context.getAssets();
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open("databases/content_v4.db");
                // For a data directory D this gives "D/databases/", and the file name is appended
                // to it on the next line.
                String outpath =
                        String.format("%s/%s/", context.getApplicationInfo().dataDir, "databases");
                String outfile = outpath + "content_v4.db";
                File dir = new File(outpath);
                if (!dir.exists()) {
                    // mkdir creates only the last path segment, so this relies on the data
                    // directory itself being present.
                    dir.mkdir();
                }
                out = new FileOutputStream(outfile);
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
                // 2500-byte asset is written as 1024, 1024 and 452 bytes.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.close();
                in.close();
            } catch (IOException e) {
                // A partial copy is removed and start-up stops, so the next start copies again.
                context.getDatabasePath("content_v4.db").delete();
                throw new RuntimeException(e);
            } finally {
                // Closes what a failed copy left open; closing again after a copy does nothing.
                try {
                    if (out != null) out.close();
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
