/*
 * Dialog that asks the user for a comment about a mistake and passes it to whatever object was set
 * as callback. The button checks the comment field: an empty field only shows a toast and leaves
 * the dialog open, while any other text goes to onReported and the dialog closes.
 */
package ua.gardarix.quizzen.answers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import moxy.MvpAppCompatDialogFragment

import ua.gardarix.quizzen.R
import ua.gardarix.quizzen.databinding.DialogReportMistakeBinding

class ReportMistakeDialog : MvpAppCompatDialogFragment() {
    companion object {
        const val TAG = "ReportMistakeDialog"
    }

    private lateinit var binding: DialogReportMistakeBinding
    /**
     * Set by the caller after creating the dialog; when null, a valid comment still closes the
     * dialog but goes nowhere.
     */
    var callback: ClickListener? = null

    interface ClickListener {
        fun onReported(comment: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // callback is a plain field and is not restored when the dialog is recreated from saved
        // state, so a recreated dialog closes at once instead of showing with no receiver.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogReportMistakeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.showReportDialogButton.setOnClickListener { onReportButtonClick() }
    }

    private fun onReportButtonClick() {
        // Only a zero-length comment is refused; text made only of spaces counts as non-empty and
        // is sent.
        if (binding.commentEdittext.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.toast_leave_comment), Toast.LENGTH_SHORT).show()
        } else {
            callback?.onReported(binding.commentEdittext.text.toString())
            dismiss()
        }
    }
}
