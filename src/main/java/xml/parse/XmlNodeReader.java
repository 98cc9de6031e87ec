/*
 * Wraps one DOM node and answers relative XPath queries against it. These queries return attribute
 * values, child text and lists of texts, and they build child objects. A child object is made by
 * creating an XmlParsable through its no-argument constructor and handing it a new reader on the
 * child node. Each query compiles its expression with a fresh XPath object, and XPath failures are
 * logged and turned into null results.
 */
package xml.parse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlNodeReader
{
  @Nullable
  public Node node;

  public XmlNodeReader(@Nullable Node node)
  {
    this.node = node;
  }

  @Nullable
  public final List<String> getTextList(@NonNull String xPath)
  {
    // Each matched node's text is trimmed; no match gives an empty list, and a failed query gives
    // null.
    NodeList nodeList = selectNodes(xPath);
    if(nodeList != null)
    {
      ArrayList<String> result = new ArrayList<>();
      for(int i = 0; i < nodeList.getLength(); i++)
      {
        Node currentNode = nodeList.item(i);
        if(currentNode != null)
          result.add(currentNode.getTextContent().trim());
      }
      return result;
    }
    return null;
  }

  @Nullable
  public final NodeList selectNodes(@NonNull String xPath)
  {
    // A new XPath object is made on every call, so no XPath state is shared between calls on the
    // same reader.
    XPath xpath = XPathFactory.newInstance().newXPath();
    try
    {
      return(NodeList) xpath.compile(xPath).evaluate(node, XPathConstants.NODESET);
    } catch(Exception e)
    {
      POBLog.error("POBNodeBuilder", e.getMessage());
      return null;
    }
  }

  @Nullable
  public final String getAttribute(@NonNull String attributeName)
  {
    // The attribute name is prefixed with "@", so "type" becomes "@type" relative to the wrapped
    // node.
    Node attribute = selectNode("@" + attributeName);
    if(attribute != null)
      return attribute.getTextContent().trim();
    return null;
  }

  @Nullable
  public final Node selectNode(@NonNull String expression)
  {
    XPath xpath = XPathFactory.newInstance().newXPath();
    try
    {
      return(Node) xpath.compile(expression).evaluate(node, XPathConstants.NODE);
    } catch(Exception e)
    {
      POBLog.error("POBNodeBuilder", e.getMessage());
      return null;
    }
  }

  @Nullable
  public final String getNodeName()
  {
    if(node != null)
      return node.getNodeName();
    return null;
  }

  @Nullable
  public final String getText()
  {
    // Text that is empty before trimming gives null, while whitespace-only text passes this check
    // and gives an empty string.
    if((node != null) && (!node.getTextContent().isEmpty()))
      return node.getTextContent().trim();
    return null;
  }

  @Nullable
  public final <T extends XmlParsable> T parseChild(@NonNull String selector, @NonNull Class<T> type)
  {
    Node child = selectNode(selector);
    if(child != null)
    {
      try
      {
        // type.newInstance needs an accessible no-argument constructor; any failure in creating or
        // parsing is logged and yields null.
        XmlParsable val = type.newInstance();
        val.parse(new XmlNodeReader(child));
        return(T) val;
      } catch(Exception e)
      {
        POBLog.error("POBNodeBuilder", e.getMessage());
        return null;
      }
    }
    return null;
  }

  @Nullable
  public final String getChildText(@NonNull String selector)
  {
    Node child = selectNode(selector);
    if(child != null)
      return child.getTextContent().trim();
    return null;
  }

  @Nullable
  public final <T extends XmlParsable> List<T> parseChildren(@NonNull String xpath, @NonNull Class<T> type)
  {
    NodeList nodeList = selectNodes(xpath);
    if(nodeList != null)
    {
      ArrayList<T> parsedList = new ArrayList<>();
      for(int i = 0; i < nodeList.getLength(); i++)
      {
        Node currentNode = nodeList.item(i);
        if(currentNode != null)
        {
          try
          {
            // If one child fails to build or parse, the whole list is discarded and null is
            // returned rather than a partial list.
            XmlParsable val = type.newInstance();
            val.parse(new XmlNodeReader(currentNode));
            parsedList.add((T) val);
          } catch(Exception e)
          {
            POBLog.error("POBNodeBuilder", e.getMessage());
            return null;
          }
        }
      }
      return parsedList;
    }
    return null;
  }
}
