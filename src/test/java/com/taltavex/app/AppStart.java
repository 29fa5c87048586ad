/*
 * Runs the app end to end for a look at its screen. The server starts first and its URL goes into
 * a system property before the activity is built. Then the activity optionally logs in, and the
 * main looper is drained. Finally the window and any showing dialog are drawn into one bitmap. The
 * finally block stops the server and clears the property even if a step fails.
 */
package com.taltavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import keystore.SoftwareKeyStoreProvider;
import server.CustomerServer;

/**
 * Not a test: starts the app in its host (README "Start the app"). The stub customer server comes
 * up with the account -Dstart.account (license:uid:password), MainActivity starts under
 * Robolectric, optionally logs in with that account (-Dstart.login=true), then the screen is saved
 * as a PNG (-Dstart.png) and its visible text printed. The normal test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        SoftwareKeyStoreProvider.install();
        // Limit 3 keeps any further colons in the password, so "L:u:p:w" gives the password "p:w".
        // A value with fewer than two colons leaves account[2] missing, and that line throws.
        String[] account = System.getProperty("start.account", "DEMO:demo:demo").split(":", 3);
        // Integer.getInteger gives 0 when start.port is unset; the address actually used is read
        // back through server.url().
        CustomerServer server = new CustomerServer(Integer.getInteger("start.port", 0))
                .addAccount(account[0], account[1], account[2]).start();
        System.setProperty("taltavex.server", server.url());
        try {
            // setup() takes the activity through create, start and resume, so the login views
            // exist for findViewById.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Boolean.getBoolean is true only when the property reads "true", in any case; any
            // other value skips the login.
            if (Boolean.getBoolean("start.login")) {
                ((TextInputLayout) activity.findViewById(R.id.inputLicense)).getEditText().setText(account[0]);
                ((TextInputLayout) activity.findViewById(R.id.inputUid)).getEditText().setText(account[1]);
                ((TextInputLayout) activity.findViewById(R.id.inputPassword)).getEditText().setText(account[2]);
                activity.findViewById(R.id.btnLogin).performClick();
            }
            // Lets the server answer and the screen settle.
            for (int i = 0; i < 100; i++) {
                // A hundred rounds of 20 ms give about two seconds. After each round, the work
                // queued on the main looper runs, so replies from other threads get handled.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Under the NATIVE graphics mode this draws real pixels into the bitmap.
            screen.draw(canvas);
            // Dialogs have windows of their own: each one showing is drawn centred on top.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is drawn, and only while it shows.
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) {
                // Black at alpha 0x99, about 60% opacity, dims the screen behind the dialog.
                canvas.drawColor(0x99000000);
                // Shifts by half the spare room: a 900-wide dialog on a 1080-wide screen moves 90
                // px right.
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            File png = new File(System.getProperty("start.png", "target/app-screen.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                // The quality argument is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Server: " + server.url() + "  Screen: " + png.getAbsolutePath());
            System.out.println("Visible text:");
            printText(screen);
            if (dialogView != null) {
                System.out.println("Dialog:");
                printText(dialogView);
            }
        } finally {
            server.stop();
            System.clearProperty("taltavex.server");
        }
    }

    /**
     * Walks the tree depth first in child order; a view that isn't shown returns at once, so its
     * whole subtree is skipped.
     */
    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, and a view with neither text nor hint prints
            // nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
