package de.elnonix.lockscreen;

public final class StringIds {
  public static final int value = 2131689472;
}
