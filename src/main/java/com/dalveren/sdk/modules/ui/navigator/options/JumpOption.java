/*
 * Parcelable option holding a tab index and an animation flag, where the static factories fill any
 * value not given with tab 0 and animated true.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpOption implements Parcelable {
  private int tabIndex;
  private boolean animated;

  private JumpOption(int tabIndex, boolean animated) {
    this.tabIndex = tabIndex;
    this.animated = animated;
  }

  public static JumpOption of(int tabIndex, boolean animated) {
    return new JumpOption(tabIndex, animated);
  }

  public static JumpOption withTabIndex(int tabIndex) {
    return new JumpOption(tabIndex, true);
  }

  public static JumpOption withAnimated(boolean animated) {
    return new JumpOption(0, animated);
  }

  public static JumpOption defaults() {
    return new JumpOption(0, true);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.tabIndex);
    // The flag is written as one byte, 1 or 0, because the Parcel constructor reads it back with
    // readByte and treats any nonzero byte as true.
    dest.writeByte(this.animated ? (byte) 1 : (byte) 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getTabIndex() {
    return tabIndex;
  }

  public boolean isAnimated() {
    return animated;
  }

  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
  }

  public void setAnimated(boolean animated) {
    this.animated = animated;
  }

  public JumpOption(Parcel in) {
    // Fields must be read in the order writeToParcel writes them, the int tab index first and then
    // the animation byte, or the values are misread.
    this.tabIndex = in.readInt();
    this.animated = in.readByte() != 0;
  }

  /**
   * The Android Parcelable framework uses CREATOR to rebuild instances through the Parcel
   * constructor.
   */
  public static final Creator<JumpOption> CREATOR = new Creator<JumpOption>() {
    @Override
    public JumpOption createFromParcel(Parcel source) {
      return new JumpOption(source);
    }

    @Override
    public JumpOption[] newArray(int size) {
      return new JumpOption[size];
    }
  };
}
