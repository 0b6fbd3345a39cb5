package de.elnonix.lockscreen;

public final class ColorIds {
  public static final int value = 2131034116;
}
