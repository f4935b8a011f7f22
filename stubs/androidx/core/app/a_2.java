/* Small replacement for the AndroidX permission check (shrunk name). */
package androidx.core.app;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    public static int b(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
