/*
 * Reads one verification element: the vendor attribute, lists of script and executable resource
 * texts, parsed Tracking children and the parameters text. The three overridden accessors hand the
 * vendor, the parameters and the script list to the measurement interface this class implements.
 */
package vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.viewability.POBVideoMeasurementProvider;

import java.util.ArrayList;
import java.util.List;

import xml.parse.XmlNodeReader;
import xml.parse.XmlParsable;

public final class Verification implements XmlParsable, POBVideoMeasurementProvider.OooO0O0_2
{
  @Nullable
  public ArrayList executableResources;
  @Nullable
  public ArrayList javaScriptResources;
  @Nullable
  public ArrayList trackingEvents;
  @Nullable
  public String vendor;
  @Nullable
  public String verificationParameters;

  @Nullable
  @Override
  public final String OooO00o()
  {
    return vendor;
  }

  @Nullable
  @Override
  public final String OooO0O0()
  {
    return verificationParameters;
  }

  @Nullable
  @Override
  public final List<String> OooO0OO()
  {
    return javaScriptResources;
  }

  @Override
  public final void parse(@NonNull XmlNodeReader reader)
  {
    vendor = reader.getAttribute("vendor");
    // The casts hold because getTextList and parseChildren build ArrayList instances; both return
    // null instead when the XPath query fails.
    javaScriptResources = (ArrayList) reader.getTextList("JavaScriptResource");
    // The relative path selects Tracking elements inside a TrackingEvents child.
    trackingEvents = (ArrayList) reader.parseChildren("TrackingEvents/Tracking", TrackingEvent.class);
    executableResources = (ArrayList) reader.getTextList("ExecutableResource");
    verificationParameters = reader.getChildText("VerificationParameters");
  }
}
