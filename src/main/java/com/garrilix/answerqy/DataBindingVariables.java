package com.garrilix.answerqy;

/**
 * Variable ids of this package's binding layouts (the role of a generated BR class), with the same
 * values in every package.
 */
public class DataBindingVariables {
  public static final int ALL = 0;
  public static final int CLICK_HANDLER = 23;
  public static final int VIEW_MODEL = 29;
}
