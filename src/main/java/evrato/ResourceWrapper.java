/*
 * Adapts a Resource to NamedSource by forwarding getPath, openStream and getName to the wrapped
 * source, which callers may replace through the public field.
 */
package evrato;

import java.io.IOException;
import java.io.InputStream;

public class ResourceWrapper implements NamedSource {
  public Resource source = null;
  
  public ResourceWrapper(final Resource source) {
    this.source = source;
  }
  
  @Override
  public String getPath() {
    return source.getPath();
  }
  
  @Override
  public InputStream openStream() throws IOException {
    return source.openStream();
  }
  
  @Override
  public String getName() {
    return source.getName();
  }
}
