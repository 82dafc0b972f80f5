// Stand-in for PictureSelector (com.wildma.pictureselector): the picked picture handed back under "picture_result".
package com.wildma.pictureselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the path; PictureSelector's PictureBean also has getUri() and isCut().
 */
public class PictureBean implements Parcelable {
    private final String path;

    private PictureBean(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
