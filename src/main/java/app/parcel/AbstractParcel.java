package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A stream of fields, each opened by a header with its id, that an implementation such as
 * {@link ParcelStream} reads and writes. The method and class caches are shared with children.
 */
public abstract class AbstractParcel {
	/**
	 * Final fields, but the maps stay mutable, so an entry put by one parcel shows in every parcel
	 * holding the same map.
	 */
	public final ArrayMap<String, Method> readMethods;
	public final ArrayMap<String, Method> writeMethods;
	public final ArrayMap<String, Class> classes;

	/**
	 * The maps are stored by reference, not copied; handing the same instances to a child is how
	 * the caches are shared.
	 */
	public AbstractParcel(final ArrayMap<String, Method> readMethods,
	                      final ArrayMap<String, Method> writeMethods,
	                      final ArrayMap<String, Class> classes) {
		this.readMethods = readMethods;
		this.writeMethods = writeMethods;
		this.classes = classes;
	}

	public abstract void closeFieldHeader();

	public abstract AbstractParcel createChild();

	public abstract boolean readBoolean();

	public abstract byte[] readByteArray();

	public abstract CharSequence readCharSequence();

	public abstract boolean skipToField(int fieldId);

	public abstract int readInt();

	public abstract <T extends Parcelable> T readParcelable();

	public abstract String readString();

	public abstract void writeBoolean(boolean value);

	public abstract void writeByteArray(byte[] bytes);

	public abstract void writeCharSequence(CharSequence s);

	public abstract void writeFieldHeader(int fieldId);

	public abstract void writeInt(int value);

	public abstract void writeParcelable(Parcelable parcelable);

	public abstract void writeString(String s);
}
