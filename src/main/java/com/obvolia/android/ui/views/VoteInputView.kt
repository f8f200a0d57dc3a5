/*
 * Shows an editable vote draft and reports the user's result through two callbacks set by the
 * host. setDraftText makes the view visible and fills the field, optionally focusing it and
 * opening the keyboard. A watcher built in init calls the cancel callback whenever the field
 * becomes empty. The Done key sends the trimmed text to the save callback. Both paths hide the
 * keyboard after 200 ms, and a callback that has not been set is skipped.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ViewVoteInputBinding
import app.extensions.KeyboardUtils
import app.extensions.editTextValue
import app.extensions.inflateBinding

class VoteInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: ViewVoteInputBinding =
        inflateBinding(ViewVoteInputBinding::class, LayoutInflater.from(context), this, true)
    /**
     * Stays null until setSaveAction is called, so an earlier Done press saves nothing.
     */
    private var saveAction: ((String) -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var textWatcher: TextWatcher? = null

    fun setDraftText(draftText: String, withKeyboard: Boolean) {
        with(binding) {
            isVisible = true

            text.apply {
                // The watcher is detached while setting text so that a programmatic empty draft
                // does not count as the user clearing the field; setDraftText("", false) would
                // otherwise call cancelAction at once.
                textWatcher?.also { removeTextChangedListener(it) }
                setText(draftText)

                if (withKeyboard) {
                    requestFocus()
                    KeyboardUtils.showKeyboard(context)
                }

                textWatcher?.also { addTextChangedListener(it) }
            }

            // The label depends on non-blank text, so a draft of "  " fills the field but keeps
            // the label hidden.
            draftLabel.isVisible = draftText.isNotBlank()
        }
    }

    fun setSaveAction(listener: (String) -> Unit) {
        saveAction = listener
    }

    fun setCancelAction(listener: () -> Unit) {
        cancelAction = listener
    }

    /**
     * Trims both ends, so "  yes " is returned as "yes".
     */
    fun getString(): String = binding.text.editTextValue.trim()

    init {
        binding.text.apply {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Only a fully empty field triggers cancel; a field holding just spaces does
                    // not.
                    if (s.isEmpty()) {
                        cancelAction?.invoke()
                        postDelayed({ KeyboardUtils.hideKeyboard(context, this@apply) }, 200)
                    }
                }
            }

            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

            setOnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveAction?.invoke(this@VoteInputView.getString())
                    postDelayed({ KeyboardUtils.hideKeyboard(context, this) }, 200)
                }

                // Returning false marks the action as not consumed, so the default Done handling
                // still runs after saving.
                false
            }
        }
    }
}
