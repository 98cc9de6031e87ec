/*
 * Holds one tracking element: its event and offset attributes and its trimmed text as the URL,
 * each null when absent.
 */
package vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xml.parse.XmlNodeReader;
import xml.parse.XmlParsable;

public final class TrackingEvent implements XmlParsable
{
  @Nullable
  public String event;
  @Nullable
  public String offset;
  @Nullable
  public String url;

  @Override
  public final void parse(@NonNull XmlNodeReader reader)
  {
    event = reader.getAttribute("event");
    url = reader.getText();
    offset = reader.getAttribute("offset");
  }
}
