/*
 * Collects the service a component is built for and creates a ServiceCImpl that shares the
 * singleton component. service must be set first; build throws if it was not.
 */
package app.base2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one service instance. */
public final class ServiceCBuilder implements ServiceComponentBuilder {
  public final SingletonCImpl singletonCImpl;

  public Service service;

  public ServiceCBuilder(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public ServiceCBuilder service(Service service) {
    // Null is rejected here when it is set.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    // Throws if service was never called.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceCImpl(singletonCImpl, service);
  }
}
