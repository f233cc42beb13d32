/*
 * Runs the app's launcher activity under Robolectric from the launch intent of its own package,
 * with the link system property as the intent's data when given, and prints the class of the
 * activity it starts next. The launcher class is read from the intent's component and loaded by
 * reflection, so this follows whatever activity the manifest marks as launcher.
 */
package com.Prilario.AndriodPluginSample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts the app as Android's launcher does: mvn -q test -Dtest=LaunchExample -Dlink='...'
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		// Sends Robolectric's captured Log output to the console so the plug-in's log lines show.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		String link = System.getProperty("link");
		if (link != null) {
			// Without the property the intent carries no data, as on a plain launcher tap.
			intent.setData(Uri.parse(link));
		}
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		System.out.println("started next: " + shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// The launcher has finished behind the Unity activity, and stops.
		controller.stop();
	}
}
