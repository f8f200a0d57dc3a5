/*
 * Parcelable saved state that carries String keys, each paired with a Bundle and held in w, on top
 * of the superclass state. writeToParcel writes the superclass state, then the pair count, then
 * all keys as a string array, then all Bundles as a typed array. The private Parcel constructor
 * reads them back in exactly that order and puts each pair into w. CREATOR sends both
 * createFromParcel forms to that constructor, passing a null loader when none is given.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import r.k0_2;

import u3.a_2;

public class ExtendableSavedState extends a_2 {
    public final k0_2 w;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.w = new k0_2();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The count has to be read first because both arrays are sized from it; any change to the
        // read order misaligns every field after it.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        this.w = new k0_2(size);
        for (int i = 0; i < size; i++) {
            // Keys and Bundles are matched by index, so keys[i] pairs with values[i].
            this.w.put(keys[i], values[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + w +
                "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = w.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        // For each index i, the key from w.f(i) and the Bundle from w.k(i) land at the same index,
        // which the reading side depends on.
        for (int i = 0; i < size; i++) {
            keys[i] = (String) w.f(i);
            values[i] = (Bundle) w.k(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator() {
        public ExtendableSavedState createFromParcel(Parcel in) { return new ExtendableSavedState(in, null); }
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) { return new ExtendableSavedState(in, loader); }
        public ExtendableSavedState[] newArray(int size) { return new ExtendableSavedState[size]; }
    };
}
