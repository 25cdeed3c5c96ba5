/*
 * Orders dialogs for DialogManager by an int weight, where a larger value wins: LOW 0, MEDIA 1,
 * HIGH 2.
 */
package com.garsadex.sdk.utils.dialog;

/**
 * DialogWeight
 */
public enum DialogWeight {
  /**
   * 权重值越大优先级越高
   */
  LOW(0), MEDIA(1), HIGH(2);
  private int weight = 1;

  DialogWeight(int weight) {
    this.weight = weight;
  }

  /**
   * Maps 0 to 2 back to a constant; any other value gives null.
   */
  private static DialogWeight valueOf(int weight) {
    switch (weight) {
      case 0:
        return LOW;
      case 1:
        return MEDIA;
      case 2:
        return HIGH;
      default:
        return null;
    }
  }

  public int weight() {
    return weight;
  }
}
