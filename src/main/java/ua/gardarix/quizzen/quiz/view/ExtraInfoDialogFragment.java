/*
 * Builds the dialog from the question and the right/wrong flag in its arguments bundle. Only a
 * dismissal that happens while its view is still alive is reported to the target QuizFragment. The
 * viewDestroyed flag links the lifecycle methods: onCreateView clears it, onDestroyView sets it,
 * and onDismiss checks it before calling back.
 */
package ua.gardarix.quizzen.quiz.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.databinding.DialogfragmentExtraInfoBinding;
import ua.gardarix.quizzen.quiz.Question;
import ua.gardarix.quizzen.util.HtmlToNativeParser;

/**
 * Shown after an answer: right/wrong greeting, the question, its correct answer and info.
 * Dismissing it (Continue or back) lets the target QuizFragment go on to the next question.
 */
public class ExtraInfoDialogFragment extends DialogFragment {

    /**
     * Set when the view goes away with the dialog (e.g. on rotation), which is no user dismissal.
     */
    private boolean viewDestroyed;

    /**
     * The question goes in as a Parcelable in the arguments, so a recreated fragment can rebuild
     * the same dialog from them.
     */
    public static ExtraInfoDialogFragment getInstance(Question question, boolean isCorrect) {
        ExtraInfoDialogFragment fragment = new ExtraInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putBoolean("is_correct", isCorrect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared on each view creation, so a dialog rebuilt after rotation still reports its
        // later real dismissal.
        viewDestroyed = false;
        DialogfragmentExtraInfoBinding binding = DialogfragmentExtraInfoBinding.inflate(inflater, container, false);
        Question question = requireArguments().getParcelable("question");

        binding.greetingTextview.setText(requireArguments().getBoolean("is_correct")
                ? R.string.extra_info_correct : R.string.extra_info_wrong);
        binding.questionTv.setText(HtmlToNativeParser.fromHtml(question.getQuestionText()));
        binding.answerTv.setText(question.getCorrectAnswer());
        // Null or empty info hides the whole info block rather than showing an empty text.
        if (TextUtils.isEmpty(question.getInfo())) {
            binding.extraInfoLayout.setVisibility(View.GONE);
        } else {
            binding.infoTv.setText(HtmlToNativeParser.fromHtml(question.getInfo()));
        }
        binding.continueTestButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // No callback when the view is already gone, and none when there is no target or the
        // target is of another type.
        if (!viewDestroyed && getTargetFragment() instanceof QuizFragment) {
            ((QuizFragment) getTargetFragment()).onDismissExtraInfoDialog();
        }
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }
}
