/*
 * Parcelable option carrying a single pop count, where empty() gives zero and the value travels
 * through a Parcel as one int.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PopOption implements Parcelable {
  private int popCount;

  private PopOption(int popCount) {
    this.popCount = popCount;
  }

  public static PopOption empty() {
    // A count of 0 is what empty() means.
    return new PopOption(0);
  }

  public static PopOption of(int popCount) {
    return new PopOption(popCount);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.popCount);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getPopCount() {
    return popCount;
  }

  /**
   * The setter lets the count change after creation, so instances are mutable.
   */
  public void setPopCount(int popCount) {
    this.popCount = popCount;
  }

  public PopOption(Parcel in) {
    // Reads the one int that writeToParcel writes, so any new field must be added to both methods
    // in the same order.
    this.popCount = in.readInt();
  }

  public static final Creator<PopOption> CREATOR = new Creator<PopOption>() {
    @Override
    public PopOption createFromParcel(Parcel source) {
      return new PopOption(source);
    }

    @Override
    public PopOption[] newArray(int size) {
      return new PopOption[size];
    }
  };
}
