/*
 * A task field row with an icon, a label, an optional title and up to two assignee avatars plus a
 * "+N" overflow count. The constructor reads the icon and label resource ids from XML attributes.
 * In the layout editor preview it also fills three sample users. setAvatarHolders and setTitle
 * each set the visibility of the same add view, so whichever of the two runs last decides whether
 * it shows.
 */
package com.obvolia.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.emoji.model.AvatarDelegate
import app.ui.binding.TaskComponentBinding
import com.obvolia.android.models.db.UserModel
import app.extensions.inflate2
import net.obvolia.android.R.styleable as StyleableIds

@SuppressLint("Recycle")
class TaskComponent(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    //------------------------------------------------------------------------------
    //                          private fields
    //------------------------------------------------------------------------------

    // binding for the properties in the xml file
    private val binding = TaskComponentBinding::class.inflate2(LayoutInflater.from(context), this, true)


    //------------------------------------------------------------------------------
    //                         initializer
    //------------------------------------------------------------------------------

    init {

        // isInEditMode is true only in the layout editor, so the sample users never appear in a
        // running app; passing them to setAvatarHolders shows two avatars and "+1".
        if (isInEditMode) {
            val testItems = listOf(
                UserModel().copy(
                    firstName = "Ann",
                    lastName = "Lee"
                ),
                UserModel().copy(
                    firstName = "Tom",
                    lastName = "Gray"
                ),
                UserModel().copy(
                    firstName = "Eva",
                    lastName = "Reed"
                ),
            )
            setAvatarHolders(testItems)
        }


        context.obtainStyledAttributes(
            attrs,
            StyleableIds.TaskComponent
        ).apply {

            // Indexes 0 and 1 are positions in the TaskComponent styleable array; 0 is used as the
            // default when the attribute is absent.
            setIconRes(getResourceId(0, 0))
            setLabelRes(getResourceId(1, 0))

            // The TypedArray must be recycled only after both reads, because its values cannot be
            // read once it is recycled.
            recycle()
        }
    }


    //------------------------------------------------------------------------------
    //                           methods
    //------------------------------------------------------------------------------

    fun setAvatarHolders(avatarHolders: List<AvatarDelegate.AvatarOptionsHolder>) {

        // The add view is the placeholder for an empty list and is hidden as soon as there is at
        // least one holder.
        binding.add.visibility = if (avatarHolders.isEmpty()) View.VISIBLE else View.GONE
        // Slot 0 is hidden when the list has no first element, so an earlier, longer list cannot
        // leave a stale avatar behind.
        avatarHolders.getOrNull(0)?.let { value ->
            binding.firstAvatar.visibility = View.VISIBLE
            AvatarDelegate.createBuilder()
                .setOptionsHolder(value)
                .setView(binding.firstAvatar)
                .build()
                .updateAvatar(false)
        } ?: run { binding.firstAvatar.visibility = View.GONE }

        avatarHolders.getOrNull(1)?.let { value ->
            binding.secondAvatar.visibility = View.VISIBLE
            AvatarDelegate.createBuilder()
                .setOptionsHolder(value)
                .setView(binding.secondAvatar)
                .build()
                .updateAvatar(false)

        } ?: run { binding.secondAvatar.visibility = View.GONE }

        // Holders beyond the first two are only counted. For example, 5 holders show two avatars
        // and "+3"; 2 holders hide the overflow text.
        val count = avatarHolders.count()
        if (count > 2) {
            binding.avatarMore.visibility = View.VISIBLE
            binding.avatarMore.text = "+${count - 2}"
        } else {
            binding.avatarMore.visibility = View.GONE
        }

    }

    fun setIconRes(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    fun setLabelRes(titleId: Int) {
        binding.label.text = context.getText(titleId)
    }

    /**
     * Blank text such as "  " hides the title and shows the add view, but the blank string is
     * still assigned as the title text.
     */
    fun setTitle(text: String?) {

        binding.title.isVisible = text.isNullOrBlank() == false
        binding.add.isVisible = text.isNullOrBlank() == true

        binding.title.text = text


    }

}
