/*
 * Rebuilds a Feature from a safe-parcel by walking field headers up to the object's end. Field 1
 * is the name, field 2 the version and field 3 the long version, and any other field is skipped. A
 * missing field keeps its default of null, 0 or -1.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link Feature} (name, version and an optional long version) from a parcel.
 */
public final class FeatureCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    int version = 0;
    long longVersion = -1L;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        name = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 2) {
        version = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        longVersion = SafeParcelReader.readLong(parcel, header);
      }
    }
    // This throws if reading stopped anywhere other than the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Feature(name, version, longVersion);
  }

  @Override
  public Object[] newArray(int size) {
    return new Feature[size];
  }
}
