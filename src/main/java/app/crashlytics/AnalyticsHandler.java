/*
 * Holds analytics forwarding state: a provider, a replaceable event logger and receiver, and an
 * empty list of breadcrumb handlers. The constructor then registers an AnalyticsDeferredCallback
 * with code 2 on the provider.
 */
package app.crashlytics;

import g8.r_2;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsHandler {
  public final c9.a_2<e8.a_2> analyticsProvider;
  public volatile j8.a_2 eventLogger;
  public volatile k8.b_2 eventReceiver;
  public final List<k8.a_2> breadcrumbHandlers;

  public AnalyticsHandler(c9.a_2<e8.a_2> analyticsProvider) {
    k8.c_2 receiver = new k8.c_2();
    v.d_2 logger = new v.d_2(4);
    this.analyticsProvider = analyticsProvider;
    this.eventReceiver = receiver;
    this.breadcrumbHandlers = new ArrayList<>();
    this.eventLogger = logger;

    // Wait for the analytics connector to become available.
    ((r_2) analyticsProvider).a(new AnalyticsDeferredCallback(this, 2));
  }
}
