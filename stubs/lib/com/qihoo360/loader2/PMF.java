// Stand-in for the plug-in library's PMF (not on Maven Central): only getApplicationContext(), which
// finds the running application itself through android.app.ActivityThread.
package com.qihoo360.loader2;

import android.content.Context;

public class PMF {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
