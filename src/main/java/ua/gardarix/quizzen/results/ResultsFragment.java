/*
 * Results of a finished game: its points, the total before and after it, the rank for the new
 * total (name switching over from the old rank's when the game reached a new one), the level as
 * stars and the progress to the next rank; then Play again, View answers or Main menu.
 * MainActivity.handleResults stores the new total.
 */
package ua.gardarix.quizzen.results;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ua.gardarix.quizzen.QuizzenActivity;
import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.Ranks;
import ua.gardarix.quizzen.answers.AnswersFragment;
import ua.gardarix.quizzen.databinding.FragmentResultsBinding;
import ua.gardarix.quizzen.databinding.RankTextviewBinding;
import ua.gardarix.quizzen.quiz.Score;

public class ResultsFragment extends Fragment {
    private FragmentResultsBinding binding;
    private Score score;

    public static ResultsFragment getInstance(Score score, int pointsBeforeNewGame) {
        ResultsFragment fragment = new ResultsFragment();
        Bundle args = new Bundle();
        args.putParcelable("score", score);
        args.putInt("points_before", pointsBeforeNewGame);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResultsBinding.inflate(inflater, container, false);
        // The switcher's two rows come from rank_textview
        binding.levelText.setFactory(() -> RankTextviewBinding.inflate(inflater, binding.levelText, false).getRoot());
        binding.levelText.setInAnimation(getContext(), android.R.anim.fade_in);
        binding.levelText.setOutAnimation(getContext(), android.R.anim.fade_out);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        Ranks ranks = Ranks.getInstance();
        score = requireArguments().getParcelable("score");
        int before = requireArguments().getInt("points_before");
        int after = before + score.getPoints();

        binding.pointsTextview.setText(String.valueOf(score.getPoints()));
        binding.totalPointsText.setText(getString(R.string.results_total_points, before, after));

        String newRank = ranks.getRankName(context, after);
        // The old rank first, so a new one comes in through the switcher's animation
        String shownRank = savedInstanceState == null ? ranks.getRankName(context, before) : newRank;
        binding.levelText.setCurrentText(shownRank);
        if (!newRank.equals(shownRank)) binding.levelText.setText(newRank);
        binding.rankIcon.setImageResource(ranks.getRankIconResource(context, after));
        binding.levelStarsBar.setStars(ranks.getLevel(context, after));

        int progress = ranks.getLevelProgress(context, after);
        binding.levelProgressbar.setMaxValue(100);
        binding.levelProgressbar.setValue(progress);
        binding.levelProgressbar.setText(getString(R.string.results_progress_percent, progress));
        binding.levelProgressLabel.setText(getString(R.string.points_to_level_up, ranks.getPointsToNextLevel(context, after)));

        binding.playAgainButton.setOnClickListener(v -> {
            QuizzenActivity activity = (QuizzenActivity) requireActivity();
            activity.startQuiz(activity.getQuizSettings());
        });
        binding.viewAnswersButton.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.content, AnswersFragment.Companion.getInstance(score))
                .commit());
        binding.mainMenuButton.setOnClickListener(v -> ((QuizzenActivity) requireActivity()).showMainMenu(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
