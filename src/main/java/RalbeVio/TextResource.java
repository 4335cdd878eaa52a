package RalbeVio;

import java.io.InputStream;

/**
 * Resource that provides its text source as a stream.
 */
public class TextResource extends Resource {
   public TextResource(boolean fileSystem, ResourceScheme scheme) {
      super(fileSystem, scheme);
   }

   public TextResource() {
      this("", "", "");
   }

   public TextResource(String name, String parent, String renv) {
      setName(name);
      if (parent.length() > 0) {
         setParent(parent);
      }
      setEnvironment(renv);
   }

   /**
    * Returns a stream for reading the contents of this resource.
    */
   public InputStream openStream() {
      return getInputStream();
   }
}
