/*
 * Looks up the push layout's views by id once, in the constructor, so callers reach them as final
 * fields. inflate builds the layout and wraps its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of activity_push: the QR code, the info text and the push button.
public final class PushBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView qrImage;
    public final TextView infoText;
    public final TextView actionButton;

    public PushBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so each field may then be null.
        qrImage = root.findViewById(R.id.qrImage);
        infoText = root.findViewById(R.id.infoText);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static PushBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root tag's layout params wait until a parent is set. The cast
        // throws unless the layout's root is a LinearLayout.
        return new PushBinding((LinearLayout) inflater.inflate(R.layout.activity_push, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
