// Stand-in for the parent view of the reveal card b.a.a.a.p.e.a_2, in a library whose names were
// shortened: only the two members that card falls back to. Nothing in the app creates it.
package b.a.a.a.n;

import android.graphics.Canvas;

public class a_2 {
  public void draw(Canvas canvas) {
  }

  public boolean isOpaque() {
    return false;
  }
}
