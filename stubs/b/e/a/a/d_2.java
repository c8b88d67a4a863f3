/*
 * Stand-in for the image cropper library's result: the cropped image's Uri (g) or the failure (h).
 */
package b.e.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable {

    public Uri g;
    public Exception h;

    public d_2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(g, flags);
        dest.writeSerializable(h);
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            d_2 result = new d_2();
            result.g = in.readParcelable(Uri.class.getClassLoader());
            result.h = (Exception) in.readSerializable();
            return result;
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
}
