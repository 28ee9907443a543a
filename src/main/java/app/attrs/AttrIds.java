/*
 * Holds one public compile-time int constant named scale_with_alpha.
 */
package app.attrs;

public final class AttrIds {
  public static final int scale_with_alpha = 2130837519;
}
