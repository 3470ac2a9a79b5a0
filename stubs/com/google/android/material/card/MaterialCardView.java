// Stand-in for the parent view of the reveal card CircularRevealCardView: only the two members
// that card falls back to. Nothing in the app creates it.
package com.google.android.material.card;

import android.graphics.Canvas;

public class MaterialCardView {
  /**
   * Draws nothing, unlike the real card.
   */
  public void draw(Canvas canvas) {
  }

  public boolean isOpaque() {
    return false;
  }
}
