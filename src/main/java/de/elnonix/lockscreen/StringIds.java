package de.elnonix.lockscreen;

public final class StringIds {
  public static final int value = 2131689472;

  // Names used by the code, each the id of R.string of the same name.
  public static final int subtitleEnter = R.string.subtitleEnter;
  public static final int subtitleIdle = R.string.subtitleIdle;
  public static final int titleEnter = R.string.titleEnter;
  public static final int titleIdle = R.string.titleIdle;
}
