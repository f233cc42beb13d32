/*
 * Opens a Branch referral session with the launching intent's link data, sends the referring
 * user_id to a Unity scene object, then starts the Unity proxy activity and finishes itself. The
 * session opened in onStart is closed in onStop through the shared branch field.
 */
package com.Prilario.AndriodPluginSample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerProxyActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	private final static String VERSION_STRING = "20150114 1100";
	private final static String INSTALL_ARGUMENT_NAME = "user_id";

	private final static String CALLBACK_OBJECT_NAME = "_InstallArgumentPlugin";
	private final static String CALLBACK_FUNC_NAME_INSTALL = "InstallCallback";

	/**
	 * Set in onStart and read in onStop, which relies on onStart having run first.
	 */
	Branch branch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("BranchIOPlugin", "_sValue= " + VERSION_STRING);

		branch = Branch.getInstance(getApplicationContext(), "BRANCH_APP_KEY_PLACEHOLDER");

		branch.initSession(
			  new Branch.BranchReferralInitListener() {
			    @Override
			    public void onInitFinished(JSONObject referringParams, BranchError error) {
						Log.i("BranchIOPlugin", "branch init complete!");
		        	Log.i("BranchIOPlugin", "deep link data: " + referringParams.toString());
			        	
						try {
							// Logs every referral parameter before the user_id lookup.
							for (Iterator<String> i = referringParams.keys(); i.hasNext();) {
								String key = i.next();

								Log.i("BranchIOPlugin", key + ", " + referringParams.getString(key));
							}

				        	// getString throws JSONException when user_id is absent, so no Unity
				        	// message is sent and only a stack trace is printed.
				        	String userId = referringParams.getString(INSTALL_ARGUMENT_NAME);
							Log.i("BranchIOPlugin", "INSTALL_ARGUMENT_NAME= " + userId);
							// Unity invokes InstallCallback on the _InstallArgumentPlugin object
							// with the id string.
							UnityPlayer.UnitySendMessage(CALLBACK_OBJECT_NAME, CALLBACK_FUNC_NAME_INSTALL, userId);
						}
						catch (final JSONException e) {
							e.printStackTrace();
						}
			    }
			  }, this.getIntent().getData(), this
		);

	    // Runs right after initSession returns, without waiting for its callback.
	    Intent intent = new Intent(MainActivity.this, UnityPlayerProxyActivity.class);
	    startActivity(intent);
	    // Unity takes this activity's place, so back from Unity leaves the app.
	    finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		branch.closeSession();
	}
}
