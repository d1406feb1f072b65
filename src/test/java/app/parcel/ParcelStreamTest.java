/*
 * Round-trips fields through ParcelStream on a Parcel supplied by Robolectric. One stream writes
 * each value after its field header and closes the headers. The Parcel is then rewound and a new
 * stream finds fields by id with skipToField before reading them. The checks cover ids found in
 * order, an absent id giving false, and a two-digit id written after a one-digit one.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

    @Test
    public void fieldsWrittenWithHeadersAreReadBackById() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeFieldHeader(1);
        out.writeInt(7);
        out.writeFieldHeader(2);
        out.writeString("conic");
        out.writeFieldHeader(3);
        out.writeBoolean(true);
        out.closeFieldHeader();

        // Rewinds the shared Parcel so the reading stream starts at the first header the writer
        // put down.
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.skipToField(2));
        assertEquals("conic", in.readString());
        assertTrue(in.skipToField(3));
        assertTrue(in.readBoolean());
        assertFalse(in.skipToField(4));

        // Field 1 comes before the fields already read, so the search for it starts again from
        // position 0 with a fresh stream.
        parcel.setDataPosition(0);
        ParcelStream again = new ParcelStream(parcel);
        assertTrue(again.skipToField(1));
        assertEquals(7, again.readInt());
        parcel.recycle();
    }

    @Test
    public void aTwoDigitIdIsFoundAfterAOneDigitId() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeFieldHeader(9);
        out.writeInt(1);
        out.writeFieldHeader(10);
        out.writeInt(2);
        out.closeFieldHeader();

        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.skipToField(9));
        assertEquals(1, in.readInt());
        assertTrue(in.skipToField(10));
        assertEquals(2, in.readInt());
        parcel.recycle();
    }
}
