package app.clipboard

import app.prefs.PreferenceStore
import com.obvolia.android.data.db.TgzDatabase
import cw.b_2
import cw.w_2

class ClipboardRepository(
  private val db: TgzDatabase,
  private val clipboardProvider: PreferenceStore
) : MessageStore {

  /**
   * Writes the text through clipboardProvider; nothing is looked up by key.
   */
  override fun findByKey(text: String): b_2 {
    return b_2.v {
      clipboardProvider.write(text)
    }.G(fw.a_2.a())
  }

  /**
   * The given keys are passed to the message DAO as ids.
   */
  override fun observeByKeys(list: List<String>): w_2<List<MessageRef>> {
    return w_2.s {
      db.getMessageDao()
        .queryByIds(list)
    }.D(bx.a_2.c())
  }
}
