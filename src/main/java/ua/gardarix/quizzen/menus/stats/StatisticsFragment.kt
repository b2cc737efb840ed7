/*
 * Shows the user's statistics. The fragment gets a StatisticsViewModel scoped to itself, calls
 * start, then observes six LiveData values. It writes each value into formatted text, a rank name
 * and icon, or a star bar. The view model produces the values, and the fragment only formats them
 * through string resources and Ranks.
 */
package ua.gardarix.quizzen.menus.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import ua.gardarix.quizzen.Ranks
import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.FragmentStatisticsBinding
import ua.gardarix.quizzen.menus.BaseMenuFragment

class StatisticsFragment : BaseMenuFragment() {

    private lateinit var binding: FragmentStatisticsBinding
    private lateinit var viewModel: StatisticsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so it outlives configuration changes, yet
        // start is called on every view creation.
        viewModel = ViewModelProviders.of(this).get(StatisticsViewModel::class.java)
        viewModel.start()

        // Each observer is tied to the fragment's lifecycle and runs when the view model sets a
        // value while the fragment is at least started.
        viewModel.answersCount.observe(this, {
            binding.questionAnsweredCountText.text = getString(R.string.question_answered_count, it)
        })
        viewModel.correctCount.observe(this, {
            binding.correctAnswersText.text = getString(R.string.correct_answers_count, it)
        })
        viewModel.correctPercent.observe(this, {
            binding.correctAnswersPercentText.text = getString(R.string.correct_answers_percent, it)
            // Visibility is set only once a percentage arrives.
            binding.correctAnswersPercentText.visibility = View.VISIBLE
        })
        viewModel.totalPoints.observe(this, {
            binding.totalPointsStat.text = getString(R.string.total_points, it)
            // Total points drive both the rank name and the icon through Ranks, while the star
            // count comes separately from level.
            binding.levelTextStat.text = Ranks.getInstance().getRankName(activity, it)
            binding.rankIconStats.setImageResource(Ranks.getInstance().getRankIconResource(activity, it))
        })
        viewModel.level.observe(this, {
            binding.starBarStats.setStars(it)
        })
        viewModel.pointsToLevelUp.observe(this, {
            binding.pointsToLevelupText.text = getString(R.string.points_to_level_up, it)
        })
    }

    companion object {
        /**
         * Returns a new fragment on every call.
         */
        fun getInstance(): StatisticsFragment {
            return StatisticsFragment()
        }
    }
}
