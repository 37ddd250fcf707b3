/*
 * Declares the injection call that the container fragment's inject method makes once.
 */
package app.video.folder;

public interface ContainerInjector {

  void injectContainerFragment(ContainerFragment fragment);
}
