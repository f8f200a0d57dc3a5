/*
 * Defines a closed set of ten singleton placeholder values that can be written to an Android
 * Parcel. Each object writes the single int 1 when flattened. Its creator reads and discards that
 * int, then returns the same singleton, so no state is carried and identity survives a round trip.
 * Every object exposes its own static CREATOR, and each write must stay paired with its read so
 * that later fields in the same parcel stay aligned.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, a when over Placeholder can list the ten objects without an else
 * branch; none of the objects holds any fields.
 */
sealed class Placeholder : Parcelable {
    object PlaceholderA : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value written is never inspected on read; it only fills one int slot that
            // createFromParcel must consume.
            dest.writeInt(1)
        }

        class PlaceholderACreator : Parcelable.Creator<PlaceholderA> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderA {
                // Consumes the marker int written above; without this read, the parcel position
                // would sit one int behind for whatever is read next.
                parcelIn.readInt()
                return PlaceholderA
            }

            override fun newArray(size: Int): Array<PlaceholderA?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderA> = PlaceholderACreator()
    }

    /**
     * Uses the same layout as PlaceholderA: one int goes out, one int comes in, and the singleton
     * is returned rather than a new instance.
     */
    object PlaceholderB : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderBCreator : Parcelable.Creator<PlaceholderB> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderB {
                parcelIn.readInt()
                return PlaceholderB
            }

            override fun newArray(size: Int): Array<PlaceholderB?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderB> = PlaceholderBCreator()
    }

    /**
     * Repeats the single-int format. Changing only the written value has no effect, but adding or
     * removing a write needs the matching change in PlaceholderCCreator.
     */
    object PlaceholderC : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderCCreator : Parcelable.Creator<PlaceholderC> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderC {
                parcelIn.readInt()
                return PlaceholderC
            }

            override fun newArray(size: Int): Array<PlaceholderC?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderC> = PlaceholderCCreator()
    }

    /**
     * The int carries no identity, since every placeholder writes 1, so which object comes back
     * depends only on which CREATOR reads it.
     */
    object PlaceholderD : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderDCreator : Parcelable.Creator<PlaceholderD> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderD {
                parcelIn.readInt()
                return PlaceholderD
            }

            override fun newArray(size: Int): Array<PlaceholderD?> =
                arrayOfNulls(size)
        }

        /**
         * Each object needs a CREATOR of its own type, because a shared one would return the wrong
         * singleton.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderD> = PlaceholderDCreator()
    }

    object PlaceholderE : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderECreator : Parcelable.Creator<PlaceholderE> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderE {
                parcelIn.readInt()
                return PlaceholderE
            }

            override fun newArray(size: Int): Array<PlaceholderE?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderE> = PlaceholderECreator()
    }

    object PlaceholderF : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderFCreator : Parcelable.Creator<PlaceholderF> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderF {
                parcelIn.readInt()
                return PlaceholderF
            }

            override fun newArray(size: Int): Array<PlaceholderF?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderF> = PlaceholderFCreator()
    }

    object PlaceholderG : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderGCreator : Parcelable.Creator<PlaceholderG> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderG {
                parcelIn.readInt()
                return PlaceholderG
            }

            override fun newArray(size: Int): Array<PlaceholderG?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderG> = PlaceholderGCreator()
    }

    object PlaceholderH : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderHCreator : Parcelable.Creator<PlaceholderH> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderH {
                parcelIn.readInt()
                return PlaceholderH
            }

            override fun newArray(size: Int): Array<PlaceholderH?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderH> = PlaceholderHCreator()
    }

    object PlaceholderI : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderICreator : Parcelable.Creator<PlaceholderI> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderI {
                parcelIn.readInt()
                return PlaceholderI
            }

            override fun newArray(size: Int): Array<PlaceholderI?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderI> = PlaceholderICreator()
    }

    object PlaceholderJ : Placeholder() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class PlaceholderJCreator : Parcelable.Creator<PlaceholderJ> {
            override fun createFromParcel(parcelIn: Parcel): PlaceholderJ {
                parcelIn.readInt()
                return PlaceholderJ
            }

            override fun newArray(size: Int): Array<PlaceholderJ?> =
                arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderJ> = PlaceholderJCreator()
    }
}
