/*
 * Holds four public integer constants; as static final primitives, compilers inline them.
 */
package a.o;

public final class j {
  public static final int a=2131231086;
  public static final int b=2131231088;
  public static final int c=2131231197;
  public static final int d=2131231198;
}
