/*
 * A Parcelable holding a list of SharedMemory regions and two string lists. It is written with a
 * length prefix so a reader can stop early when a block has fewer fields and skip fields it does
 * not read. writeToParcel emits the shared memories, then secondStrings, then firstStrings.
 * readFromParcel reads them in that order only while it is still inside the prefixed block, and
 * finally seeks to the block's end.
 */
package com.dalveren.shpssdk;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;

import java.util.List;

public class SharedMemoryPayload implements Parcelable {
    public static final Parcelable.Creator<SharedMemoryPayload> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public SharedMemoryPayload createInstance(Parcel source) {
            SharedMemoryPayload result = new SharedMemoryPayload();
            result.readFromParcel(source);
            return result;
        }

        public SharedMemoryPayload[] newArrayOf(int size) {
            return new SharedMemoryPayload[size];
        }
    };
    public List<String> firstStrings;
    public List<SharedMemory> sharedMemories;
    public List<String> secondStrings;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // Reserve a length prefix and patch it in once the fields are written.
        int lengthPos = out.dataPosition();
        // A placeholder for the block size. For example, if the block starts at 100 and the fields
        // end at 164, 64 is written back here, which includes the 4-byte prefix itself.
        out.writeInt(0);
        out.writeTypedList(this.sharedMemories);
        out.writeStringList(this.secondStrings);
        out.writeStringList(this.firstStrings);
        int fieldsLength = out.dataPosition();
        out.setDataPosition(lengthPos);
        out.writeInt(fieldsLength - lengthPos);
        // Restores the position to the end of the fields so later writes to the parcel follow this
        // block.
        out.setDataPosition(fieldsLength);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final void readFromParcel(Parcel in) {
        int _startPos = in.dataPosition();
        int size = in.readInt();
        // A negative size reads no fields, leaving all three lists null, and the position stays
        // just past the int.
        if (size >= 0) {
            // A size below 4 cannot even cover its own prefix. The second check stops _startPos +
            // size from overflowing int.
            if (size < 4 || _startPos > Integer.MAX_VALUE - size) {
                throw new BadParcelableException("Invalid parcelable size: " + size);
            }
            try {
                this.sharedMemories = in.createTypedArrayList(SharedMemory.CREATOR);
                // Later fields are read only while the bytes consumed are still under size, so a
                // shorter block leaves them null.
                if (in.dataPosition() - _startPos < size) {
                    this.secondStrings = in.createStringArrayList();
                    if (in.dataPosition() - _startPos < size) {
                        this.firstStrings = in.createStringArrayList();
                        in.dataPosition();
                    }
                }
            } finally {
                // Runs even if a read throws, placing the parcel at the block's end so following
                // data lines up and any unread trailing bytes are skipped.
                in.setDataPosition(_startPos + size);
            }
        }
    }
}
