/*
 * Runs as a test so that Robolectric boots the application. System properties then choose the
 * screen: a goto action is executed through the GotoRouter service and the activity it started is
 * taken, or else a class name is used directly. The chosen activity is brought up with that
 * intent, and the text of each visible TextView in its view tree is printed depth first.
 */
package com.talvetra.android.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetra.android.router.momo.GotoRouter;
import com.talvetra.localapi.LocalApiServer;

import info.xudshen.android.appasm.AppAssembler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The host's part of the start command (README): Robolectric boots the manifest's application,
 * then a goto action (-Dgoto=...) is dispatched, or an Activity (-Dactivity=...) is started, and
 * the screen that opened is printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // The local API server starts before anything else, so it is running while the app and the
        // screen start.
        LocalApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent;
        String action = System.getProperty("goto");
        // goto takes precedence when both properties are set; an empty goto falls through to the
        // activity property.
        if (action != null && !action.isEmpty()) {
            boolean handled = AppAssembler.getService(GotoRouter.class).executeGoto(action, app);
            System.out.println("goto " + action + (handled ? " handled" : " has no handler"));
            // The next started activity is read whether or not the goto was handled, and it is
            // null if none was started.
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        } else if (System.getProperty("activity") != null) {
            intent = new Intent().setClassName(app, System.getProperty("activity"));
        } else {
            intent = null;
        }
        // No intent, or an intent without a component such as an implicit one, ends the run after
        // the message.
        if (intent == null || intent.getComponent() == null) {
            System.out.println("no screen opened");
            return;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the view tree exists and
        // is attached before printing.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + screen.getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is invisible or gone hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; TextView subclasses such as Button are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
