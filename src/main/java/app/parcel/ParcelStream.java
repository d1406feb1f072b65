/*
 * Writes and reads tagged fields on an Android Parcel, each stored as a size int, a field id int
 * and then the field's data. writeFieldHeader leaves a zero placeholder for the size, and
 * closeFieldHeader later fills it in once the data is written. skipToField hops from header to
 * header using those sizes, so fields must be written in ascending id order. createChild gives a
 * nested stream on the same parcel, sharing the same method and class maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * An {@link AbstractParcel} that reads and writes its fields directly on an
 * {@link Parcel}. Each field is written as a size, its id and then its data.
 */
public class ParcelStream extends AbstractParcel {
	public final Parcel parcel;
	public final int startPosition;
	public final int endPosition;
	public final String indent;

	/**
	 * Maps a field id to the parcel position of its size placeholder. openFieldIndex holds the id
	 * of the field still waiting for its size, or -1 before any header is written.
	 */
	public final SparseIntArray fieldOffsets = new SparseIntArray();
	public int openFieldIndex = -1;
	public int readPosition = 0;
	public int currentFieldId = -1;

	public ParcelStream(final Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
				new ArrayMap<String, Method>(),
				new ArrayMap<String, Method>(),
				new ArrayMap<String, Class>());
	}

	public ParcelStream(final Parcel parcel, final int startPosition,
	                    final int endPosition, final String indent,
	                    final ArrayMap<String, Method> readMethods,
	                    final ArrayMap<String, Method> writeMethods,
	                    final ArrayMap<String, Class> classes) {
		super(readMethods, writeMethods, classes);
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		readPosition = startPosition;
		this.indent = indent;
	}

	@Override
	public void closeFieldHeader() {
		// The size is counted from the placeholder, so it includes the 8-byte header. For example,
		// a header at 100 followed by one int ends at 112 and gets size 12. The position is
		// restored afterwards so writing carries on at the end.
		if (openFieldIndex >= 0) {
			final int fieldOffset = fieldOffsets.get(openFieldIndex);
			final int dataPosition = parcel.dataPosition();
			parcel.setDataPosition(fieldOffset);
			parcel.writeInt(dataPosition - fieldOffset);
			parcel.setDataPosition(dataPosition);
		}
	}

	@Override
	public AbstractParcel createChild() {
		// The child starts at the current position. It ends where the field last found by
		// skipToField ends, or at this stream's own end if no field has been read yet.
		return new ParcelStream(
				parcel, parcel.dataPosition(), readPosition == startPosition ? endPosition : readPosition,
				indent + "  ", readMethods, writeMethods, classes);
	}

	@Override
	public boolean readBoolean() {
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		final int len = parcel.readInt();
		// A negative length stands for a null array, matching the -1 written by writeByteArray.
		if (len < 0) {
			return null;
		} else {
			final byte[] bytes = new byte[len];
			parcel.readByteArray(bytes);
			return bytes;
		}
	}

	@Override
	public CharSequence readCharSequence() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public boolean skipToField(final int fieldId) {
		// Ids are assumed to be sorted, so meeting an id above the wanted one means the field is
		// absent and false is returned. After a header is read, the parcel sits at that field's
		// data and readPosition at the next header.
		while (readPosition < endPosition) {
			if (currentFieldId == fieldId) {
				return true;
			} else if (currentFieldId > fieldId) {
				return false;
			}

			parcel.setDataPosition(readPosition);
			final int size = parcel.readInt();
			currentFieldId = parcel.readInt();
			readPosition += size;
		}

		return currentFieldId == fieldId;
	}

	@Override
	public int readInt() {
		return parcel.readInt();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Parcelable> T readParcelable() {
		return parcel.readParcelable(ParcelStream.class.getClassLoader());
	}

	@Override
	public String readString() {
		return parcel.readString();
	}

	@Override
	public void writeBoolean(final boolean value) {
		parcel.writeInt(value ? 1 : 0);
	}

	@Override
	public void writeByteArray(final byte[] bytes) {
		if (bytes != null) {
			parcel.writeInt(bytes.length);
			parcel.writeByteArray(bytes);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(final CharSequence s) {
		TextUtils.writeToParcel(s, parcel, 0);
	}

	@Override
	public void writeFieldHeader(final int fieldId) {
		closeFieldHeader();
		openFieldIndex = fieldId;

		fieldOffsets.put(fieldId, parcel.dataPosition());
		parcel.writeInt(0); // filled in by closeFieldHeader
		parcel.writeInt(fieldId);
	}

	@Override
	public void writeInt(final int value) {
		parcel.writeInt(value);
	}

	@Override
	public void writeParcelable(final Parcelable parcelable) {
		parcel.writeParcelable(parcelable, 0);
	}

	@Override
	public void writeString(final String s) {
		parcel.writeString(s);
	}
}
