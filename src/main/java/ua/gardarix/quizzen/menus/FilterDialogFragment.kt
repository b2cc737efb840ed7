/*
 * Question filter: a checklist of the question tags. Save keeps the checked tags for the next
 * quiz (none checked means no filter), Clear unchecks them all.
 */
package ua.gardarix.quizzen.menus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ua.gardarix.quizzen.QuizzenApplication
import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.QuestionsFilterBinding
import ua.gardarix.quizzen.model.PreferenceRepository

class FilterDialogFragment : DialogFragment() {

    private lateinit var binding: QuestionsFilterBinding

    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    init {
        // Filled at construction, so preferenceRepository is ready when onViewCreated reads the
        // saved tags.
        QuizzenApplication.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuestionsFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The array's order fixes the list positions: position i is tags[i], both when checks are
        // restored and when they are saved.
        val tags = resources.getStringArray(R.array.filter_tags)
        val list = binding.optionsList
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, tags)
        val savedTags = preferenceRepository.filterTags
        // Saved tags that are still in the array come back checked. A saved tag that is no longer
        // in the array is dropped the next time Save is pressed, because Save writes only checked
        // positions.
        tags.forEachIndexed { i, tag -> list.setItemChecked(i, tag in savedTags) }

        binding.clearButton.setOnClickListener {
            // Clear only unchecks; nothing is stored until Save.
            tags.indices.forEach { list.setItemChecked(it, false) }
        }
        binding.saveButton.setOnClickListener {
            // Example: with tags [history, art, music] and positions 0 and 2 checked, [history,
            // music] is stored. With none checked, an empty list is stored, which
            // PreferenceRepository joins to an empty string.
            preferenceRepository.setFilterTags(tags.filterIndexed { i, _ -> list.isItemChecked(i) })
            dismiss()
        }
    }
}
