/*
 * Parcelable option holding enter and exit animation values as ints, where the one-sided factories
 * and empty() set any value not given to 0.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PushOption implements Parcelable {
  private int enterAnim;
  private int exitAnim;

  private PushOption(int enterAnim, int exitAnim) {
    this.enterAnim = enterAnim;
    this.exitAnim = exitAnim;
  }

  public static PushOption of(int enterAnim, int exitAnim) {
    return new PushOption(enterAnim, exitAnim);
  }

  /**
   * For withEnterAnim(3) the result holds enterAnim 3 and exitAnim 0.
   */
  public static PushOption withEnterAnim(int enterAnim) {
    return new PushOption(enterAnim, 0);
  }

  public static PushOption withExitAnim(int exitAnim) {
    return new PushOption(0, exitAnim);
  }

  public static PushOption empty() {
    return new PushOption(0, 0);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.enterAnim);
    dest.writeInt(this.exitAnim);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getEnterAnim() {
    return enterAnim;
  }

  public int getExitAnim() {
    return exitAnim;
  }

  public void setEnterAnim(int enterAnim) {
    this.enterAnim = enterAnim;
  }

  public void setExitAnim(int exitAnim) {
    this.exitAnim = exitAnim;
  }

  /**
   * The no-arg constructor leaves both fields at the int default 0, the same state as empty().
   */
  public PushOption() {}

  public PushOption(Parcel in) {
    // Reads enter first and then exit, matching the write order in writeToParcel, so for of(5, 7)
    // the 5 is written first and read back into enterAnim.
    this.enterAnim = in.readInt();
    this.exitAnim = in.readInt();
  }

  public static final Creator<PushOption> CREATOR = new Creator<PushOption>() {
    @Override
    public PushOption createFromParcel(Parcel source) {
      return new PushOption(source);
    }

    @Override
    public PushOption[] newArray(int size) {
      return new PushOption[size];
    }
  };
}
