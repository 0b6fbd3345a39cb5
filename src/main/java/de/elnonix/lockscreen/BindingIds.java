package de.elnonix.lockscreen;

public class BindingIds {

  public static final int ZERO = 0;

  public static final int FORTY_TWO = 42;

  public static final int SEVENTY_THREE = 73;
}
