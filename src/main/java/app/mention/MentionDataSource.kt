package app.mention

import com.obvolia.android.models.ui.MentionModel
import io.reactivex.Observable

/**
 * The people that can be mentioned in a chat, and the ones matching what is typed after "@".
 */
interface MentionDataSource {
    fun observeMentions(chatId: Long): Observable<List<MentionModel>>

    fun filterMentions(mentions: List<MentionModel>, query: String): List<MentionModel>
}
