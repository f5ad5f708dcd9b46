/*
 * Carries a step count and an animation id for a navigate or back chain, and is Parcelable so it
 * can travel in result intents from one activity to the one beneath.
 */
package com.dalveren.route;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigatorOption implements Parcelable {

  public static final Creator<NavigatorOption> CREATOR =
      new Creator<NavigatorOption>() {
        @Override
        public NavigatorOption createFromParcel(Parcel in) {
          return new NavigatorOption(in);
        }

        @Override
        public NavigatorOption[] newArray(int size) {
          return new NavigatorOption[size];
        }
      };

  private int animationId;
  /**
   * Activities a chain still has to close; NavigatorImpl decrements it once per step, and the
   * default 0 means no chaining.
   */
  private int remainingCount;

  public NavigatorOption() {}

  public static NavigatorOption create() {
    return new NavigatorOption();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order, count then id, must match the read order in the Parcel constructor, or the
    // two values swap.
    dest.writeInt(remainingCount);
    dest.writeInt(animationId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public NavigatorOption setRemainingCount(int remainingCount) {
    this.remainingCount = remainingCount;
    return this;
  }

  public void decrementRemainingCount() {
    --remainingCount;
  }

  public int getAnimationId() {
    return animationId;
  }

  public int getRemainingCount() {
    return remainingCount;
  }

  public NavigatorOption setAnimationId(int id) {
    animationId = id;
    return this;
  }

  public NavigatorOption(Parcel in) {
    remainingCount = in.readInt();
    animationId = in.readInt();
  }
}
