/*
 * Answer options of the current question as option_card rows of a grid. The rows share the height
 * of the options area evenly. A tap reports the option once; after highlightCorrectAnswer the
 * correct card is coloured and taps are ignored until a new adapter is set for the next question.
 */
package ua.gardarix.quizzen.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ua.gardarix.quizzen.R;
import ua.gardarix.quizzen.databinding.OptionCardBinding;

public class QuizOptionsAdapter extends RecyclerView.Adapter<QuizOptionsAdapter.ViewHolder> {

    public interface OnOptionClickListener {
        void onOptionClick(String option);
    }

    private final List<String> options;
    private final Context context;
    private final int rowHeight;
    private final OnOptionClickListener listener;
    /**
     * Set by highlightCorrectAnswer; non-null means the question is answered.
     */
    private String correctAnswer;

    public QuizOptionsAdapter(List<String> options, Context context, int optionsLayoutHeight, OnOptionClickListener listener, int spanCount) {
        this.options = options;
        this.context = context;
        this.listener = listener;
        int rows = Math.max(1, (options.size() + spanCount - 1) / spanCount);
        this.rowHeight = optionsLayoutHeight / rows;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OptionCardBinding binding = OptionCardBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.getRoot().getLayoutParams().height = rowHeight;
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String option = options.get(position);
        TextView text = holder.binding.optionContentLayout.findViewById(R.id.option_text);
        text.setText(option);
        holder.binding.optionContentLayout.setBackgroundTintList(option.equals(correctAnswer)
                ? ColorStateList.valueOf(ContextCompat.getColor(context, R.color.correct_answer)) : null);
        holder.binding.optionCard.setOnClickListener(v -> {
            if (correctAnswer == null) listener.onOptionClick(option);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public void highlightCorrectAnswer(String answer) {
        correctAnswer = answer;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final OptionCardBinding binding;

        ViewHolder(OptionCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
