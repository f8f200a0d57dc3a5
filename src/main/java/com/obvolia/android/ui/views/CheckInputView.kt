/*
 * Wraps a single text field for editing a draft and reports the outcome through two callbacks that
 * the owner sets. Pressing the keyboard's Done action passes the trimmed text to the save
 * callback. Clearing the field entirely fires the cancel callback, but only after setDraftText has
 * attached the watcher. Both paths then hide the keyboard 200 ms later.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckInputBinding
import com.google.android.material.textfield.TextInputEditText
import app.extensions.KeyboardUtils
import app.extensions.animateVisibility
import app.extensions.editTextValue
import app.extensions.inflateBinding

class CheckInputView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    private val binding = inflateBinding(CheckInputBinding::class, LayoutInflater.from(context), this, true)

    /**
     * Set through setSaveAction; while it is null, Done only hides the keyboard.
     */
    private var saveAction: ((String) -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var textWatcher: TextWatcher? = null

    init {
        val input = binding.text

        // Created here but attached only in setDraftText, so emptying the field before the first
        // draft is set cancels nothing.
        textWatcher = object : TextWatcher {
            // Clearing the whole text cancels the edit
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    cancelAction?.invoke()
                    // Posted to the field's message queue, so the keyboard hides 200 ms after the
                    // cancel callback has returned.
                    input.postDelayed({ hideKeyboard(context, input) }, 200)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        input.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

        input.setOnEditorActionListener { v, actionId, event ->
            var result = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveAction?.invoke(getString())
                input.postDelayed({ hideKeyboard(context, input) }, 200)
            }
            result
        }
    }

    private fun hideKeyboard(context: Context, input: TextInputEditText) {
        KeyboardUtils.hideKeyboard(context, input)
    }

    fun setDraftText(draftText: String, withKeyboard: Boolean) {
        animateVisibility(true)
        val input = binding.text
        // The watcher is detached so that setting the draft does not trigger cancel
        textWatcher?.let {
            input.removeTextChangedListener(it)
        }
        // Setting an empty draft leaves the field empty without firing cancel, because the watcher
        // is off at this point.
        input.setText(draftText)
        if (withKeyboard) {
            input.requestFocus()
            val context = input.context
            KeyboardUtils.showKeyboard(context)
        }
        textWatcher?.let {
            // Reattached only after the text is in place, so later edits by the user are watched
            // again.
            input.addTextChangedListener(it)
        }
        // A whitespace-only draft such as three spaces counts as blank and hides the label.
        binding.draftLabel.visibility = if (draftText.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Trims surrounding whitespace, so "  buy milk " is returned as "buy milk" and a field holding
     * only spaces yields an empty string.
     */
    fun getString(): String {
        return binding.text.editTextValue.trim()
    }

    fun setCancelAction(listener: () -> Unit) {
        cancelAction = listener
    }

    fun setSaveAction(listener: (String) -> Unit) {
        this.saveAction = listener
    }
}
