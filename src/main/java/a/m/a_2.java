/*
 * Holds one public integer constant, which compilers inline wherever it is used.
 */
package a.m;

public final class a_2 {
  public static final int a=2130903772;
}
