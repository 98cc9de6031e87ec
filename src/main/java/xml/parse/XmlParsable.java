/*
 * Model objects implement this to fill their fields from a reader on one node.
 */
package xml.parse;

import androidx.annotation.NonNull;

public interface XmlParsable
{
  void parse(@NonNull XmlNodeReader reader);
}
