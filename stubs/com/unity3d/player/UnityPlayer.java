// Stand-in for Unity's player (com.unity3d.player.UnityPlayer), the engine that loads this plug-in:
// not rebuilt. UnitySendMessage logs what would reach the scene, under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	/**
	 * Only logs the call here, unlike Unity, which delivers it to the named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
