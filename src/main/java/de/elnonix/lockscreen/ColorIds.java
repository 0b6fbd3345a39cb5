package de.elnonix.lockscreen;

public final class ColorIds {
  public static final int value = 2131034116;

  // Names used by the code, each the id of R.color of the same name.
  public static final int defaultDotColor = R.color.defaultDotColor;
  public static final int defaultFilledDotColor = R.color.defaultFilledDotColor;
}
