package com.garrilix.tool_jlccy;

/**
 * Variable ids of this package's binding layouts (the role of a generated BR class). Names that
 * the app's BR list holds keep its ids; the others continue after its last id (22), in
 * alphabetical order, with the same values in every package.
 */
public class DataBindingVariables {
  public static final int RESOURCE = 17;
  public static final int CLICK_PROXY = 24;
  public static final int LISTENER = 25;
  public static final int PROXY = 26;
  public static final int RESULT = 27;
  public static final int USER_PIC = 28;
}
