/*
 * Rows of the answers screen: the question rendered from its HTML, the correct answer and a mark
 * whether the player's answer was right. More info and Report buttons send their clicks to the
 * fragment's listener: More info carries the question id and row position as tags; Report first
 * asks for a comment in ReportMistakeDialog and then carries the id and the comment. A row whose
 * extra info has arrived shows it below the buttons and has view type 1.
 */
package ua.gardarix.quizzen.answers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.AnswersCardBinding
import ua.gardarix.quizzen.quiz.Question
import ua.gardarix.quizzen.quiz.Score
import ua.gardarix.quizzen.util.HtmlToNativeParser

class AnswersAdapter(
    activity: FragmentActivity?,
    private val questions: List<Question>,
    private val score: Score,
    private val clickListener: View.OnClickListener,
    private val fragmentManager: FragmentManager?
) : RecyclerView.Adapter<AnswersAdapter.ViewHolder>() {

    private val parser = HtmlToNativeParser(activity, clickListener).apply {
        setTextColor(R.color.text_quiz_ui)
        setImagesMaxWidth(200)
    }

    /**
     * Rendered extra info by row position.
     */
    private val extraInfo = mutableMapOf<Int, View>()

    class ViewHolder(val binding: AnswersCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setExtraInfo(position: Int, view: View) {
        extraInfo[position] = view
    }

    override fun getItemViewType(position: Int) = if (extraInfo.containsKey(position)) 1 else 0

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AnswersCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = questions[position]
        with(holder.binding) {
            questionLayout.removeAllViews()
            questionLayout.addView(parser.renderToView(question.questionText))
            correctAnswerText.text = question.correctAnswer
            val isCorrect = score.answers[question.id]?.isCorrect == true
            correctIcon.setImageResource(if (isCorrect) R.drawable.ic_answer_correct else R.drawable.ic_answer_wrong)

            moreInfoButton.setTag(R.string.tag_id, question.id)
            moreInfoButton.setTag(R.string.tag_position, position)
            moreInfoButton.setOnClickListener(clickListener)
            reportMistakeButton.setOnClickListener { showReportDialog(it, question.id) }

            progressBar.visibility = View.GONE
            buttons.visibility = View.VISIBLE
            moreInfoContainer.removeAllViews()
            val info = extraInfo[position]
            moreInfoButton.visibility = if (info == null) View.VISIBLE else View.GONE
            if (info != null) {
                (info.parent as? ViewGroup)?.removeView(info)
                moreInfoContainer.addView(info)
            }
        }
    }

    private fun showReportDialog(button: View, questionId: Int) {
        val manager = fragmentManager ?: return
        ReportMistakeDialog().apply {
            callback = object : ReportMistakeDialog.ClickListener {
                override fun onReported(comment: String) {
                    button.setTag(R.string.tag_id, questionId)
                    button.setTag(R.string.tag_text, comment)
                    clickListener.onClick(button)
                }
            }
        }.show(manager, ReportMistakeDialog.TAG)
    }
}
