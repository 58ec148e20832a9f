package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android does, from the launcher intent that the manifest declares. */
final class AppStart {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<sudoku> gallery() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<sudoku> controller = Robolectric.buildActivity(sudoku.class, launch).setup();
        idle();
        return controller;
    }

    /** Sets the selected image as the lock screen wallpaper and opens the prompt screen that follows. */
    static ActivityController<outreach> prompt(sudoku gallery) {
        gallery.findViewById(R.id.tyrosine).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lock_screen).performClick();
        ActivityController<outreach> prompt = Robolectric.buildActivity(outreach.class, started(outreach.class)).setup();
        idle();
        return prompt;
    }

    /** The intent of the activity that the app asked Android to start last, checked to be {@code type}. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("newsgatoragneya", Context.MODE_PRIVATE);
    }

    /** The day part of the app's daily counter keys. */
    static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
