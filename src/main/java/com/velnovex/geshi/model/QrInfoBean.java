package com.velnovex.geshi.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Content and style of a generated QR code, passed between the QR screens as a Parcelable. The
 * colours start as parseable defaults because QrCodeUtils parses them at once.
 */
public class QrInfoBean implements Parcelable {
    // 1 文本，其他为链接
    private int type;
    private String contents;
    // 码点颜色
    private String codeBgColor = "#000000";
    // 背景颜色
    private String bgColor = "#FFFFFF";
    // 码下方的文字
    private String codeText = "";
    /**
     * Default caption size, 16 sp.
     */
    private int codeTextSize = 16;
    private String codeTextColor = "#333333";

    /**
     * Only type and contents are set; the style fields keep their defaults until a setter runs.
     */
    public QrInfoBean(int type, String contents) {
        this.type = type;
        this.contents = contents;
    }

    /**
     * Read in exactly the order writeToParcel writes; the two must change together.
     */
    protected QrInfoBean(Parcel in) {
        type = in.readInt();
        contents = in.readString();
        codeBgColor = in.readString();
        bgColor = in.readString();
        codeText = in.readString();
        codeTextSize = in.readInt();
        codeTextColor = in.readString();
    }

    public static final Creator<QrInfoBean> CREATOR = new Creator<QrInfoBean>() {
        @Override
        public QrInfoBean createFromParcel(Parcel in) {
            return new QrInfoBean(in);
        }

        @Override
        public QrInfoBean[] newArray(int size) {
            return new QrInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field.
        dest.writeInt(type);
        dest.writeString(contents);
        dest.writeString(codeBgColor);
        dest.writeString(bgColor);
        dest.writeString(codeText);
        dest.writeInt(codeTextSize);
        dest.writeString(codeTextColor);
    }

    /** 1 = text, anything else = link. */
    public int getType() {
        return type;
    }

    public String getContents() {
        return contents;
    }

    /** Colour of the code modules, "#RRGGBB". */
    public String getCodeBgColor() {
        return codeBgColor;
    }

    /**
     * No check here; a malformed colour fails only once it is parsed.
     */
    public void setCodeBgColor(String codeBgColor) {
        this.codeBgColor = codeBgColor;
    }

    /** Background colour of the code, "#RRGGBB". */
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /** Caption under the code; empty for none. */
    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        // Starts as "", but this setter and the Parcel can still bring in null.
        this.codeText = codeText;
    }

    /** Caption size in sp. */
    public int getCodeTextSize() {
        return codeTextSize;
    }

    public void setCodeTextSize(int codeTextSize) {
        this.codeTextSize = codeTextSize;
    }

    /** Caption colour, "#RRGGBB". */
    public String getCodeTextColor() {
        return codeTextColor;
    }

    public void setCodeTextColor(String codeTextColor) {
        this.codeTextColor = codeTextColor;
    }
}
