/*
 * Untitled dialog that shows a view passed to its constructor as content once onCreate runs.
 */
package palette;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class PaletteDialog extends AppCompatDialog {

    public View contentView;

    public PaletteDialog(Context context, View contentView) {
        super(context, 0);
        this.contentView = contentView;
        // Window features must be requested before content is set, which onCreate does later.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
