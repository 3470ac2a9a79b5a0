/*
 * Holds three public integer constants; as static final primitives, compilers inline them.
 */
package a.m;

public final class b_2 {
  public static final int a=2131099796;
  public static final int b=2131099797;
  public static final int c=2131099798;
}
