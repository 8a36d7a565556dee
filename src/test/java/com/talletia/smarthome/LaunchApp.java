package com.talletia.smarthome;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubs.hosts.CloudServer;
import stubs.hosts.CnAndroidCloud;
import stubs.hosts.CommonCloud;

/**
 * The program's start (not a test: surefire runs only *Test classes). Does the host's part under
 * Robolectric: starts the stand-ins, launches the launcher activity from the manifest, accepts the
 * privacy terms and picks the first region as a user would, and for each screen (splash, region
 * pick, home) prints its texts and writes a screenshot to target/screen-NAME.png (the last also to
 * target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SmartLifeApp.class)
public class LaunchApp {

    static final String LAUNCHER = "com.talletia.smarthome.ui.SplashActivity";

    @Test
    public void launch() throws Exception {
        CloudServer.start();
        CommonCloud.register();
        CnAndroidCloud.register();
        // this machine's Wi-Fi: its DHCP info names the gateway where the router SDK looks
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        Shadows.shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // Android's runtime always has a default handler for uncaught exceptions; a JVM has none
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(LAUNCHER + " is not in the build yet: only the Application was started.");
            return;
        }
        Activity screen = Robolectric.buildActivity(launcher).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        show(screen, "splash");
        // the user's part: accept the privacy terms, pick the first region, go on
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("Dialog shows:");
            printTexts(privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.privacy_agree).performClick();
        }
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        if (next == null) return;
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        show(screen, "region");
        ListView regions = screen.findViewById(R.id.listView);
        if (regions != null) {
            Shadows.shadowOf(regions).performItemClick(0);
            screen.findViewById(R.id.btnNext).performClick();
            next = Shadows.shadowOf(screen).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            show(screen, "home");
        }
    }

    /** Prints the screen's texts and writes its screenshot to target/screen-NAME.png and target/screen.png. */
    private static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows:");
        printTexts(root);
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        for (String file : new String[]{"target/screen-" + name + ".png", "target/screen.png"}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        }
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Robolectric leaves a non-daemon main thread behind
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
