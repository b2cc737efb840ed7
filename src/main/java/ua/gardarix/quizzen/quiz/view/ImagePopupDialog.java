/*
 * Dialog showing one picture big and zoomable (layout image_popup), closed by its FAB, a back press
 * or a tap outside. The picture is an assets path such as images/x.png, or the name of a drawable
 * such as img_map.
 */
package ua.gardarix.quizzen.quiz.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

import ua.gardarix.quizzen.databinding.ImagePopupBinding;

public class ImagePopupDialog extends Dialog {
    private final ImagePopupBinding binding;

    public ImagePopupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ImagePopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding.closeImagePopupFab.setOnClickListener(v -> dismiss());
    }

    public void setImageSrc(String src) {
        try (InputStream stream = getContext().getAssets().open(src)) {
            binding.popupImage.setImageDrawable(Drawable.createFromStream(stream, src));
        } catch (IOException e) {
            int id = getContext().getResources().getIdentifier(src, "drawable", getContext().getPackageName());
            if (id != 0) binding.popupImage.setImageResource(id);
        }
    }

    /**
     * Keeps the activity's system bars hidden while the dialog shows: the window stays
     * non-focusable until its decor has the activity's system UI flags.
     */
    public void setImmersiveFullscreen(Activity activity) {
        if (activity == null) return;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setOnShowListener(dialog -> {
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        });
    }

    /** Sets the popup's size in pixels. */
    public void setWidth(int width, int height) {
        getWindow().setLayout(width, height);
    }
}
