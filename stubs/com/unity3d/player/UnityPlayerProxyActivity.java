// Stand-in for Unity's player activity (com.unity3d.player.UnityPlayerProxyActivity): a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerProxyActivity extends Activity {
}
