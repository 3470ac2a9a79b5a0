/*
 * Holds three public integer constants; as static final primitives, compilers inline them.
 */
package a.j;

public final class b_2 {
  public static final int a=2131230914;
  public static final int b=2131231127;
  public static final int c=2131231240;
}
