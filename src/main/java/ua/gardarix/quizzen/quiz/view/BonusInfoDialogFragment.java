package ua.gardarix.quizzen.quiz.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import ua.gardarix.quizzen.databinding.BonusInfoDialogBinding;

/**
 * Tells about the extra hints for a reward video. OK submits, cancel (or back) cancels; the
 * checkbox stores "dont show bonus info", after which the quiz skips this dialog.
 */
public class BonusInfoDialogFragment extends DialogFragment {

    public interface Listener {
        void onSubmit();

        void onCancel();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BonusInfoDialogBinding binding = BonusInfoDialogBinding.inflate(inflater, container, false);
        binding.checkbox.setOnCheckedChangeListener((button, checked) ->
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("dont show bonus info", checked).apply());
        binding.okButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSubmit();
        });
        // Cancelling the dialog reaches the listener through onCancel
        binding.cancelButton.setOnClickListener(v -> getDialog().cancel());
        return binding.getRoot();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }
}
