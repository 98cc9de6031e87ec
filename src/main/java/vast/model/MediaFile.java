/*
 * Fills one media-file entry from its element's attributes and text through the shared reader, so
 * a caller gets type, size, bitrate and URL together in one object.
 */
package vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.Utils;

import xml.parse.XmlNodeReader;
import xml.parse.XmlParsable;

public final class MediaFile implements XmlParsable
{
  public int bitrate;
  public int height;
  public int width;

  @Nullable
  public String type;

  @Nullable
  public String url;

  @Override
  @NonNull
  public final String toString()
  {
    // Single-line summary for logging; a null type or URL prints as null.
    return "Type: " + type + ", bitrate: " + bitrate + ", w: " + width + ", h: " + height + ", URL: " + url;
  }

  @Override
  public final void parse(@NonNull XmlNodeReader reader)
  {
    reader.getAttribute("delivery");
    type = reader.getAttribute("type");
    bitrate = Utils.safeParseInt(reader.getAttribute("bitrate"));
    width = Utils.safeParseInt(reader.getAttribute("width"));
    height = Utils.safeParseInt(reader.getAttribute("height"));
    Utils.safeParseBoolean(reader.getAttribute("scalable"));
    String maintainAspectRatio = reader.getAttribute("maintainAspectRatio");
    if((maintainAspectRatio != null) && (!maintainAspectRatio.isEmpty()))
      Utils.safeParseBoolean(maintainAspectRatio);
    // The URL is the element's trimmed text, or null when that text is empty.
    url = reader.getText();
    reader.getAttribute("fileSize");
  }
}
