package com.example.drugbasic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from the manifest's launcher under Robolectric and prints the screen it reaches
 * and the texts that screen shows. Run by the README's start command, not by the test run.
 * -Ddevice=NAME saves that maker in DrugConfig.ini first (as the device-select screen does).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Comes from -Ddevice=NAME. If absent or empty, DrugConfig.ini is left as it is.
        String device = System.getProperty("device");
        if (device != null && !device.isEmpty()) {
            // Saved before launch so the launcher reads it on start.
            StartTest.saveDevice(device);
        }
        Activity screen = StartTest.startFromLauncher();
        System.out.println("Screen reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextView subclasses, so their non-empty texts print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
