/*
 * Round-trips a KpiItem holding two KpiUserData entries, all fields null, through a Parcel and
 * reads it back with KpiItem.CREATOR, checking that the copy equals the original.
 */
package app.ui4

import android.os.Parcel
import com.obvolia.android.models.server.kpi.KpiUserData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KpiItemTest {

    @Test
    fun kpiRowKeepsUserAndEveryEntryThroughAParcel() {
        val item = KpiItem(-1L, false, listOf(KpiUserData(null, null, null), KpiUserData(null, null, null)))
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data; rewinding to 0 lets createFromParcel
        // read from the first field.
        parcel.setDataPosition(0)

        val copy = KpiItem.CREATOR.createFromParcel(parcel)

        assertEquals(item, copy)
        assertEquals(true, copy.isAggregate)
        parcel.recycle()
    }
}
