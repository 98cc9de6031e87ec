/*
 * Maps one resource element to a numeric kind taken from its element name and keeps the element's
 * trimmed text as the resource; the kind stays 0 when the name is none of the three listed.
 */
package vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xml.parse.XmlNodeReader;
import xml.parse.XmlParsable;

public final class CreativeResource implements XmlParsable
{
  // 1 = static, 2 = HTML, 3 = iframe
  @Nullable
  public int creativeType;

  @Nullable
  public String resourceText;

  @Override
  public final void parse(@NonNull XmlNodeReader reader)
  {
    reader.getAttribute("creativeType");
    if(reader.getNodeName() != null)
    {
      // For example, an HTMLResource element sets the kind to 2.
      switch(reader.getNodeName())
      {
        case "StaticResource":
          creativeType = 1;
          break;
        case "HTMLResource":
          creativeType = 2;
          break;
        case "IFrameResource":
          creativeType = 3;
          break;
      }
    }
    resourceText = reader.getText();
  }
}
