/*
 * Holds one public integer constant, which compilers inline wherever it is used.
 */
package androidx.lifecycle.x;

public final class a_2 {
  public static final int a=2131231238;
}
