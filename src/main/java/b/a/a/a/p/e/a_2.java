package b.a.a.a.p.e;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import b.a.a.a.p.d;

/**
 * Forwards the reveal calls of d to the helper o; only draw and isOpaque check it for null.
 */
public class a_2 extends b.a.a.a.n.a_2 implements d {
  private b.a.a.a.p.c o = new b.a.a.a.p.c();
  @Override
  public void a() {
    o.a();
  }

  @Override
  public void b() {
    o.b();
  }

  @Override
  public void draw(Canvas canvas) {
    // With no helper, drawing falls back to the parent class.
    if (o != null) o.c(canvas);
    else super.draw(canvas);
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return o.d();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return o.e();
  }

  @Override
  public d.e getRevealInfo() {
    return o.f();
  }

  @Override
  public boolean isOpaque() {
    if (o != null) return o.g();
    else return super.isOpaque();
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    o.h(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    o.i(color);
  }

  @Override
  public void setRevealInfo(d.e revealInfo) {
    o.j(revealInfo);
  }
}
