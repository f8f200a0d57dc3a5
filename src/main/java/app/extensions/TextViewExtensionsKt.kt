/*
 * Formats a string resource with other string resources as arguments, then spans each inserted
 * piece on a TextView. setClickableText makes pieces tappable with their paired actions.
 * setStyledText gives Success pieces a background color and makes Empty pieces bold and larger on
 * their own line.
 */
package app.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.result.Outcome

fun TextView.setClickableText(
    @StringRes text: Int,
    vararg args: Pair<Int, () -> Unit>,
    flags: Int,
) {
    val textToSpan = ArrayList<String>()
    args.forEach { key ->
        textToSpan.add(context.getString(key.first))
    }

    // Pieces are passed in args order, so %1$s gets the first pair's string, %2$s the second.
    val spannable = SpannableStringBuilder(context.getString(text, *textToSpan.toTypedArray()))

    for (i in textToSpan.indices) {
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    args[i].second.invoke()
                }
            }

        // Only the first match is spanned, so a piece whose text also appears earlier in the
        // template gets its span there.
        val startIndex = spannable.indexOf(textToSpan[i])
        val endIndex = startIndex + textToSpan[i].length

        spannable.setSpan(clickableSpan, startIndex, endIndex, flags)
    }

    setText(spannable)
    // LinkMovementMethod routes taps to the ClickableSpan; the transparent highlight hides the
    // press tint.
    movementMethod = LinkMovementMethod.getInstance()
    setHighlightColor(Color.TRANSPARENT)
}

fun TextView.setStyledText(
    @StringRes text: Int,
    vararg args: Pair<Int, Outcome>,
) {
    val textToSpan = ArrayList<String>()
    // Newlines are part of the searched string, so spans cover them too: "Got %1$s" with an Empty
    // "None" becomes "Got \nNone\n".
    args.forEach { key ->
        val text =
            when (key.second) {
                is Outcome.Empty -> "\n${context.getString(key.first)}\n"
                else -> context.getString(key.first)
            }
        textToSpan.add(text)
    }

    val spannable = SpannableStringBuilder(context.getString(text, *textToSpan.toTypedArray()))

    for (i in textToSpan.indices) {
        // state.value is read as a color resource; outcomes other than Success and Empty skip
        // styling through continue.
        val styledSpan =
            when (val state = args[i].second) {
                is Outcome.Success -> BackgroundColorSpan(ContextCompat.getColor(context, state.value))
                is Outcome.Empty -> {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spannable.indexOf(textToSpan[i]),
                        spannable.indexOf(textToSpan[i]) + textToSpan[i].length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    RelativeSizeSpan(1.2f)
                }
                else -> continue
            }
        spannable.setSpan(
            styledSpan,
            spannable.indexOf(textToSpan[i]),
            spannable.indexOf(textToSpan[i]) + textToSpan[i].length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    setText(spannable)
    movementMethod = LinkMovementMethod.getInstance()
    setHighlightColor(Color.TRANSPARENT)
}
