/*
 * Has no fields; its only constructor takes a v_2 and keeps nothing from it.
 */
package app.crashlytics;

import l8.v_2;

public class AnalyticsHolder {

  public AnalyticsHolder(v_2 logger) {}
}
