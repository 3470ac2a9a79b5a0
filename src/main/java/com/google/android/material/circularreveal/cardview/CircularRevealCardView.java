/*
 * Draws a material card through a CircularRevealHelper so it can be revealed as a growing circle,
 * passing each call of the CircularRevealWidget interface straight to the helper, which holds the
 * cache, overlay drawable, scrim color and reveal info.
 */
package com.google.android.material.circularreveal.cardview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Forwards the reveal calls of CircularRevealWidget to the helper; only draw and isOpaque check it
 * for null.
 */
public class CircularRevealCardView extends MaterialCardView implements CircularRevealWidget {
  /**
   * Java runs this initializer only after the MaterialCardView constructor returns, so an override
   * reached from that constructor would see helper as null; draw and isOpaque then fall back to
   * the card's own behavior.
   */
  private CircularRevealHelper helper = new CircularRevealHelper();
  @Override
  public void buildCircularRevealCache() {
    helper.buildCircularRevealCache();
  }

  @Override
  public void destroyCircularRevealCache() {
    helper.destroyCircularRevealCache();
  }

  @Override
  public void draw(Canvas canvas) {
    if (helper != null) helper.draw(canvas);
    else super.draw(canvas);
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return helper.getCircularRevealOverlayDrawable();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return helper.getCircularRevealScrimColor();
  }

  @Override
  public CircularRevealWidget.RevealInfo getRevealInfo() {
    return helper.getRevealInfo();
  }

  @Override
  public boolean isOpaque() {
    if (helper != null) return helper.isOpaque();
    else return super.isOpaque();
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    helper.setCircularRevealOverlayDrawable(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    helper.setCircularRevealScrimColor(color);
  }

  @Override
  public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
    helper.setRevealInfo(revealInfo);
  }
}
