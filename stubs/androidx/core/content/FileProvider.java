// Stand-in for androidx.core's FileProvider: makes the content:// URI under which the app's provider shares a file.
package androidx.core.content;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    // content://<authority>/<the file's absolute path>
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .path(file.getAbsolutePath())
                .build();
    }
}
