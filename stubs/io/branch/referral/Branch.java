// Stand-in for Branch's SDK (io.branch.referral.Branch), whose service can't be had here:
// a session's referring params are the query parameters of the link it is opened with.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Branch {

	private static Branch instance;

	public interface BranchReferralInitListener {
		void onInitFinished(JSONObject referringParams, BranchError error);
	}

	public static Branch getInstance(Context context, String key) {
		if (instance == null) {
			instance = new Branch();
		}
		return instance;
	}

	public void initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (data != null) {
			for (String name : data.getQueryParameterNames()) {
				params.put(name, data.getQueryParameter(name));
			}
		}
		final JSONObject referringParams = new JSONObject(params);
		// Answers afterwards, as the service does once its request returns.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The error is always null in this stub, unlike Branch's SDK, which reports failed
				// requests through it.
				callback.onInitFinished(referringParams, null);
			}
		});
	}

	public void closeSession() {
		Log.i("Branch", "session closed");
	}
}
