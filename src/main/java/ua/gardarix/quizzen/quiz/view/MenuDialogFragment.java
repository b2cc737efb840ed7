package ua.gardarix.quizzen.quiz.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.databinding.MenuDialogBinding;

/**
 * The in-quiz menu: resume, main menu and the sound toggle. The clicks go to the listener, which
 * also closes the dialog.
 */
public class MenuDialogFragment extends DialogFragment {

    private MenuDialogBinding binding;
    private MenuDialogListener listener;

    public void setMenuDialogListener(MenuDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MenuDialogBinding.inflate(inflater, container, false);
        binding.resumeGameButton.setOnClickListener(v -> listener.onResumeGameClicked());
        binding.mainMenuButton.setOnClickListener(v -> listener.onMainMenuClicked());
        binding.soundToggleButton.setOnClickListener(v -> listener.onSoundButtonClicked());
        setSoundToggleButtonImage();
        return binding.getRoot();
    }

    /**
     * Shows the sound on or off icon, as the "pref_sound" preference says
     */
    public void setSoundToggleButtonImage() {
        if (binding == null) return;
        boolean isSoundEnabled = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_sound", false);
        binding.soundToggleButton.setImageResource(isSoundEnabled ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
    }

    // Closing the menu with back goes on with the game, as the resume button does
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onResumeGameClicked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
