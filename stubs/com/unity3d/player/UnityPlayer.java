/* Stand-in for Unity's player, the game engine that hosts this SDK: messages go to the log. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String objectName, String method, String message) {
		Log.i("UnityPlayer", objectName + "." + method + "(" + message + ")");
	}
}
