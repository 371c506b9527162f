package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

import java.util.List;

import app.bean.SourceConfig;
import app.listener.ActionClickListener;
import app.listener.ClickHandler;
import app.listener.DispatchClickListener;
import app.ui.binding.DialogConfigBinding;

/**
 * The address of a config of a type (0 video, 1 live, 2 wallpaper). With edit set it opens on the
 * address in use, and saving replaces that one (originalUrl). The saved record goes to the callback.
 */
public final class ConfigDialog {
    public interface Callback {
        void onSaved(SourceConfig config);
    }

    public final SettingActivity activity;
    public final Callback callback;
    public final DialogConfigBinding binding;
    public final AlertDialog dialog;
    public int type;
    public boolean edit;
    public String originalUrl = "";

    /**
     * The activity is also the callback that receives the saved record.
     */
    public ConfigDialog(SettingActivity activity) {
        this.activity = activity;
        this.callback = activity;
        binding = DialogConfigBinding.inflate(activity.getLayoutInflater());
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
        // Save (ClickHandler 10), close (DispatchClickListener 8), pick a local file (ActionClickListener 13).
        binding.positive.setOnClickListener(new ClickHandler(this, 10));
        binding.negative.setOnClickListener(new DispatchClickListener(this, 8));
        binding.choose.setOnClickListener(new ActionClickListener(this, 13));
    }

    public void show() {
        // Only the first record of the type is shown for editing. Without edit, or with none
        // saved, the fields stay as they were, and originalUrl keeps its previous value, which is
        // empty at first.
        List<SourceConfig> items = SourceConfig.findByType(type);
        if (edit && !items.isEmpty()) {
            originalUrl = items.get(0).getUrl();
            binding.name.setText(items.get(0).getName());
            binding.url.setText(originalUrl);
        }
        dialog.show();
    }
}
