/*
 * Stores four animation resource ids, an enter and exit pair for forward moves and another for
 * back moves, and applies one pair to an activity through overridePendingTransition. Setters
 * return this so an entry can be built in one chain.
 */
package com.dalveren.route.anima;

import android.app.Activity;

import androidx.annotation.AnimRes;

public class TransitionAnim {

  /**
   * Zero is the platform value for no animation, so any side left unset does not animate.
   */
  @AnimRes private int forwardEnterAnim = 0;

  @AnimRes private int forwardExitAnim = 0;

  @AnimRes private int backEnterAnim = 0;

  @AnimRes private int backExitAnim = 0;

  /**
   * Only read through isEnabled; applyForward and applyBack run whatever its value.
   */
  private boolean enabled = false;

  public static TransitionAnim create() {
    return new TransitionAnim();
  }

  public int getForwardEnterAnim() {
    return forwardEnterAnim;
  }

  public int getForwardExitAnim() {
    return forwardExitAnim;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public TransitionAnim setForwardEnterAnim(int forwardEnterAnim) {
    this.forwardEnterAnim = forwardEnterAnim;
    return this;
  }

  public TransitionAnim setForwardExitAnim(int forwardExitAnim) {
    this.forwardExitAnim = forwardExitAnim;
    return this;
  }

  public TransitionAnim setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  /**
   * Takes effect only when called right after the finish or start call it should animate.
   */
  public void applyBack(Activity activity) {
    activity.overridePendingTransition(backEnterAnim, backExitAnim);
  }

  public void applyForward(Activity activity) {
    activity.overridePendingTransition(forwardEnterAnim, forwardExitAnim);
  }

  public int getBackEnterAnim() {
    return backEnterAnim;
  }

  public TransitionAnim setBackEnterAnim(int backEnterAnim) {
    this.backEnterAnim = backEnterAnim;
    return this;
  }

  public TransitionAnim setBackExitAnim(int backExitAnim) {
    this.backExitAnim = backExitAnim;
    return this;
  }

  public int getBackExitAnim() {
    return backExitAnim;
  }
}
