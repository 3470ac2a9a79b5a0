// Stand-in for the reveal interface that b.a.a.a.p.e.a_2 implements, in a library whose names were
// shortened: only the members that card overrides. Nothing in the app uses it.
package b.a.a.a.p;

import android.graphics.drawable.Drawable;

public interface d {
  void a();

  void b();

  int getCircularRevealScrimColor();

  e getRevealInfo();

  void setCircularRevealOverlayDrawable(Drawable drawable);

  void setCircularRevealScrimColor(int color);

  void setRevealInfo(e revealInfo);

  class e {
  }
}
