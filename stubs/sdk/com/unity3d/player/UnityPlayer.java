// Stand-in for the Unity engine's player class: only the game's Activity, which the engine sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
