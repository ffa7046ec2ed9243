// Stand-in for androidx.core's ResourcesCompat (b.h.c.b.h): loads a font resource.
package b.h.c.b;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;

public class h_2 {

    // The value, callback, handler and layout flag are not needed to load the font directly.
    public static Typeface d(Context context, int id, TypedValue value, int style, Object fontCallback,
                             Handler handler, boolean isRequestFromLayoutInflator) {
        return Typeface.create(context.getResources().getFont(id), style);
    }
}
