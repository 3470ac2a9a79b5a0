// Stand-in for the reveal helper that b.a.a.a.p.e.a_2 forwards to, in a library whose names were
// shortened: only the members that card calls, doing nothing. Nothing in the app creates it.
package b.a.a.a.p;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class c {
  public void a() {
  }

  public void b() {
  }

  public void c(Canvas canvas) {
  }

  public Drawable d() {
    return null;
  }

  public int e() {
    return 0;
  }

  public d.e f() {
    return null;
  }

  public boolean g() {
    return false;
  }

  public void h(Drawable drawable) {
  }

  public void i(int color) {
  }

  public void j(d.e revealInfo) {
  }
}
