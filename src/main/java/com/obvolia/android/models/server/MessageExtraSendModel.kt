/*
 * Carries one command string as a Parcelable. The string is the only value written, and it is read
 * back with a non-null assertion, so a parcel holding null there throws on read.
 */
package com.obvolia.android.models.server

import android.os.Parcel
import android.os.Parcelable

data class MessageExtraSendModel(
  val command: String
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(command)
  }

  companion object CREATOR : Parcelable.Creator<MessageExtraSendModel> {
    override fun createFromParcel(parcel: Parcel): MessageExtraSendModel {
      return MessageExtraSendModel(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MessageExtraSendModel?> {
      return arrayOfNulls(size)
    }
  }
}
