package de.elnonix.lockscreen;

public class BindingIds {

  public static final int ZERO = 0;

  public static final int FORTY_TWO = 42;

  public static final int SEVENTY_THREE = 73;

  // The names the lockscreen bindings use, on the values above (the app's BR ids).
  public static final int all = ZERO;

  public static final int clickListener = FORTY_TWO;

  public static final int viewModel = SEVENTY_THREE;
}
