/*
 * Stand-in for MobSDK (a vendor SDK served by no registry reachable here): it only keeps the
 * application context that the app hands it at start, which is all the app reads from it.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
