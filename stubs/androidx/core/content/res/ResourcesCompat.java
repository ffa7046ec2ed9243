// Stand-in for androidx.core's ResourcesCompat: loads a font resource.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;

public class ResourcesCompat {

    // The value, callback, handler and layout flag are not needed to load the font directly.
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, Object fontCallback,
                                    Handler handler, boolean isRequestFromLayoutInflator) {
        // Resources.getFont needs API 26, unlike ResourcesCompat.
        return Typeface.create(context.getResources().getFont(id), style);
    }
}
