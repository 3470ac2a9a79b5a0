// Stand-in for the reveal interface that CircularRevealCardView implements: only the members
// that card overrides. Nothing in the app uses it.
package com.google.android.material.circularreveal;

import android.graphics.drawable.Drawable;

public interface CircularRevealWidget {
  void buildCircularRevealCache();

  void destroyCircularRevealCache();

  int getCircularRevealScrimColor();

  RevealInfo getRevealInfo();

  void setCircularRevealOverlayDrawable(Drawable drawable);

  void setCircularRevealScrimColor(int color);

  void setRevealInfo(RevealInfo revealInfo);

  /**
   * The real class holds centre and radius.
   */
  class RevealInfo {
  }
}
