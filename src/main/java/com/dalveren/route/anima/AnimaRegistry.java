/*
 * Maps integer ids to TransitionAnim entries so NavigatorImpl can play the forward or back
 * transition named by a NavigatorOption's animation id.
 */
package com.dalveren.route.anima;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import com.dalveren.route.NavigatorManager;

public class AnimaRegistry {
  /**
   * Null until the first register call creates it.
   */
  private SparseArray<TransitionAnim> animas;

  private void showAnimationNotFound(Context context) {
    if (NavigatorManager.getInstance().isDebug()) {
      Toast.makeText(context, "animation is not found", Toast.LENGTH_SHORT).show();
    }
  }

  public static AnimaRegistry create() {
    return new AnimaRegistry();
  }

  /**
   * register must run at least once before isEnabled, because animas stays null until then.
   * Only get, playBack and playForward handle that case.
   */
  public boolean isEnabled(int id) {
    TransitionAnim target = animas.get(id);
    return target != null && target.isEnabled();
  }

  public void register(int id, TransitionAnim anim) {
    if (animas == null) {
      animas = new SparseArray<>(4);
    }
    // Registering an id again replaces its earlier entry.
    animas.put(id, anim);
  }

  /**
   * Plays the entry even when its enabled flag is false; an unknown id only toasts in debug mode
   * and leaves the default transition.
   */
  public void playBack(Activity activity, int id) {
    TransitionAnim target = get(id);
    if (target == null) {
      showAnimationNotFound(activity);
    } else {
      target.applyBack(activity);
    }
  }

  public void playForward(Activity activity, int id) {
    TransitionAnim target = get(id);
    if (target == null) {
      showAnimationNotFound(activity);
    } else {
      target.applyForward(activity);
    }
  }

  public TransitionAnim get(int id) {
    return animas == null ? null : animas.get(id);
  }
}
