// Stand-in for the reveal helper that b.a.a.a.p.e.a_2 creates and forwards to, in a library whose
// names were shortened: only the members that card calls. It keeps the overlay, scrim colour and
// reveal info that it is given, and draws nothing.
package b.a.a.a.p;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class c {
  private Drawable overlayDrawable;
  private int scrimColor;
  private d.e revealInfo;

  public void a() {
  }

  public void b() {
  }

  public void c(Canvas canvas) {
  }

  public Drawable d() {
    return overlayDrawable;
  }

  public int e() {
    return scrimColor;
  }

  public d.e f() {
    return revealInfo;
  }

  public boolean g() {
    return false;
  }

  public void h(Drawable drawable) {
    overlayDrawable = drawable;
  }

  public void i(int color) {
    scrimColor = color;
  }

  public void j(d.e revealInfo) {
    this.revealInfo = revealInfo;
  }
}
