/*
 * Tests MainActivity's launch path: each test starts it through the package's launch intent
 * carrying a weaponshop link, then checks the log lines captured under the tags the Branch and
 * Unity stubs write, and the activity it starts next. The Branch stub answers by posting to the
 * main looper, and the log checks right after launch rely on setup() having run that task.
 */
package com.Prilario.AndriodPluginSample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayerProxyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> launch(String link) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails early if the manifest's launcher is not MainActivity, since the tests then build
		// MainActivity directly.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent.setData(Uri.parse(link))).setup();
	}

	/**
	 * Keeps only message text, so asserts compare plain strings such as "level, 3".
	 */
	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static void assertUnityStarted(MainActivity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnityPlayerProxyActivity.class.getName(), next.getComponent().getClassName());
		// Checks that the started intent also resolves to an activity the manifest declares.
		assertNotNull(activity.getPackageManager().resolveActivity(next, 0));
	}

	@Test
	public void launchSendsTheLinksUserIdToUnity() {
		MainActivity activity = launch("weaponshop://open?user_id=42&level=3").get();
		assertTrue(messages("BranchIOPlugin").contains("user_id, 42"));
		assertTrue(messages("BranchIOPlugin").contains("level, 3"));
		// The Unity stub logs as GameObject.method(message), so this is the user_id 42 sent
		// exactly once.
		assertEquals(List.of("_InstallArgumentPlugin.InstallCallback(42)"), messages("Unity"));
		assertUnityStarted(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linkWithoutUserIdSendsNothingToUnity() {
		MainActivity activity = launch("weaponshop://open?level=3").get();
		assertTrue(messages("BranchIOPlugin").contains("level, 3"));
		assertTrue(messages("Unity").isEmpty());
		assertUnityStarted(activity);
	}

	@Test
	public void stopClosesTheSession() {
		ActivityController<MainActivity> controller = launch("weaponshop://open?user_id=7");
		assertTrue(messages("Branch").isEmpty());
		controller.stop();
		assertEquals(List.of("session closed"), messages("Branch"));
	}
}
