/*
 * Represents card list categories as a sealed family of Parcelable data classes, so a category and
 * its optional argument can be flattened into a Parcel and rebuilt. Each subclass writes its own
 * argument in writeToParcel, and its companion CREATOR reads it back in the same order. Long
 * arguments use an int presence flag, Parcelable arguments go through writeParcelable with the
 * subclass class loader, and Search uses a string.
 */
package app.cards4

import android.os.Parcel
import android.os.Parcelable

/**
 * The subclasses here call this constructor with no argument, so what gets parcelled is each
 * subclass's own data field, not this one.
 */
sealed class CardCategory(private val data: Any?=null):Parcelable
{

  data class Inbox(private val data:Long?):CardCategory(){
    /**
     * The companion is named CREATOR so that the JVM static field has the name Parcelable requires
     * when the framework rebuilds an Inbox.
     */
    companion object CREATOR : Parcelable.Creator<Inbox> {
      override fun createFromParcel(parcel: Parcel): Inbox {
        // The flag is read first: 0 means null and no long follows, and any other value means a
        // long is read, so Inbox(5) comes back from flag 1 followed by 5.
        return Inbox(if(parcel.readInt()==0) null else parcel.readLong())
      }

      override fun newArray(size: Int): Array<Inbox?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      // writeLong cannot carry null, so the int flag marks it; Inbox(null) writes only 0, which is
      // why the reader must not read a long after a 0.
      if(data==null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeLong(data)
      }
    }

    override fun describeContents(): Int {
      // Returns 0 because no file descriptors are written into the parcel.
      return 0
    }
  }

  data class NotScheduled(private val data: Parcelable?):CardCategory(){
    companion object CREATOR : Parcelable.Creator<NotScheduled> {
      override fun createFromParcel(parcel: Parcel): NotScheduled {
        // The class loader of NotScheduled is used to find the nested Parcelable's class on
        // reading; a null written by writeParcelable comes back as null.
        return NotScheduled(parcel.readParcelable(NotScheduled::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<NotScheduled?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      // flags is passed on to the nested object's own writeToParcel.
      out.writeParcelable(data,flags)
    }

    override fun describeContents(): Int {
      return 0
    }

  }

  data class CreatedByMe(private val data: Parcelable?):CardCategory(){
    companion object CREATOR : Parcelable.Creator<CreatedByMe> {
      override fun createFromParcel(parcel: Parcel): CreatedByMe {
        return CreatedByMe(parcel.readParcelable(CreatedByMe::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<CreatedByMe?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(data,flags)
    }

    override fun describeContents(): Int {
      return 0
    }

  }

  // Unlike the other Parcelable-backed categories, data here is public, so callers can read it
  // directly.
  data class Week(val data: Parcelable?):CardCategory(){
    companion object CREATOR : Parcelable.Creator<Week> {
      override fun createFromParcel(parcel: Parcel): Week {
        return Week(parcel.readParcelable(Week::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<Week?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(data,flags)
    }

    override fun describeContents(): Int {
      return 0
    }

  }


  data class LastWeek(private val data: Parcelable?):CardCategory()
  {
    companion object CREATOR : Parcelable.Creator<LastWeek> {
      override fun createFromParcel(parcel: Parcel): LastWeek {
        return LastWeek(parcel.readParcelable(LastWeek::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<LastWeek?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(data,flags)
    }

    override fun describeContents(): Int {
      return 0
    }

  }

  data class NextWeek(private val data: Long?):CardCategory()
  {
    companion object CREATOR : Parcelable.Creator<NextWeek> {
      override fun createFromParcel(parcel: Parcel): NextWeek {
        // Must match writeToParcel below: the flag comes before the long, and a 0 flag ends the
        // read.
        return NextWeek(if(parcel.readInt()==0) null else parcel.readLong())
      }

      override fun newArray(size: Int): Array<NextWeek?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      if(data==null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeLong(data)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

  }

  data class Favorite(private val data: Parcelable?):CardCategory(){
    companion object CREATOR : Parcelable.Creator<Favorite> {
      override fun createFromParcel(parcel: Parcel): Favorite {
        return Favorite(parcel.readParcelable(Favorite::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<Favorite?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(data,flags)
    }

    override fun describeContents(): Int {
      return 0
    }

  }

  data class Search(private val data: String?=null):CardCategory(){
    companion object CREATOR : Parcelable.Creator<Search> {
      override fun createFromParcel(parcel: Parcel): Search {
        // A null written by writeString is read back as null, so the default Search() round-trips.
        return Search(parcel.readString())
      }

      override fun newArray(size: Int): Array<Search?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(data)
    }

    override fun describeContents(): Int {
      return 0
    }

  }


}
