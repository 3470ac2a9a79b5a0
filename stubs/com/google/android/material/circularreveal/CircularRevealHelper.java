// Stand-in for the reveal helper that CircularRevealCardView creates and forwards to: only the
// members that card calls. It keeps the overlay, scrim colour and reveal info that it is given,
// and draws nothing.
package com.google.android.material.circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CircularRevealHelper {
  private Drawable overlayDrawable;
  private int scrimColor;
  private CircularRevealWidget.RevealInfo revealInfo;

  public void buildCircularRevealCache() {
  }

  public void destroyCircularRevealCache() {
  }

  /**
   * Draws nothing, unlike the real helper, which draws the revealed view.
   */
  public void draw(Canvas canvas) {
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return overlayDrawable;
  }

  public int getCircularRevealScrimColor() {
    return scrimColor;
  }

  public CircularRevealWidget.RevealInfo getRevealInfo() {
    return revealInfo;
  }

  public boolean isOpaque() {
    return false;
  }

  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    overlayDrawable = drawable;
  }

  public void setCircularRevealScrimColor(int color) {
    scrimColor = color;
  }

  public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
    this.revealInfo = revealInfo;
  }
}
