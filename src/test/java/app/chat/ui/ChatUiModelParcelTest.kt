package app.chat.ui

import android.os.Parcel
import com.obvolia.android.models.db.ChatType
import com.obvolia.android.models.db.GroupModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatUiModelParcelTest {

    @Test
    fun chatRowSurvivesParcelWithGroupTagAndPolicy() {
        val chat = ChatUiModel(1L, "Team", 5L, null, 2, 1, 3, ChatType.GROUP, null, true, "about", null, false,
            GroupModel.Tag.PROJECT, GroupModel.Policy.OPEN)
        val parcel = Parcel.obtain()
        chat.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val read = ChatUiModel.CREATOR.createFromParcel(parcel)

        assertEquals(chat, read)
        assertEquals(GroupModel.Tag.PROJECT, read.groupTag)
        assertEquals(GroupModel.Policy.OPEN, read.groupPolicy)
        parcel.recycle()
    }
}
