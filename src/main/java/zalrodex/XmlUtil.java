/*
 * Reads bundled XML. parseXmlFile loads a resource through JarResourceOpener into a DOM Document.
 * getElementText pulls the text of a named element from within an Element of such a document. Both
 * absorb failures: parsing returns null after printing and showing the error, and text lookup
 * returns an empty string.
 */
package zalrodex;

import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlUtil
{
  public static String getElementText(String elementName, Element element)
  {
    String result;
    try
    {
      // The search covers all descendants, not just direct children, and only the first match in
      // document order is used.
      NodeList childElements = element.getElementsByTagName(elementName);
      Element targetElement = (Element)childElements.item(0);
      String elementValue;
      // This branch uses all the element's text, and strips any literal full_text tags from it.
      if(elementName.equalsIgnoreCase("full_text"))
      {
        String elementString = targetElement.getTextContent();
        elementString = elementString.replaceAll("<full_text>", "");
        elementString = elementString.replaceAll("</full_text>", "");
        elementValue = elementString;
      }
      else
      {
        // Only the first child node's value is taken; for example, text followed by a nested
        // element yields just the text before that element.
        Node firstChild = targetElement.getFirstChild();
        elementValue = firstChild.getNodeValue();
      }
      result = elementValue;
    }
    catch(Exception ex)
    {
      // If the element just doesn't contain a value, then just return an
      // empty string.
      result = "";
    }
    return result;
  }

  public static Document parseXmlFile(String filename)
  {
    Document result;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      InputStream file = JarResourceOpener.openJarEntry(filename);
      Document xmlDocument;
      try
      {
        xmlDocument = builder.parse(file);
      }
      finally
      {
        // The stream is closed whether parsing succeeds or throws.
        if(file != null)
        {
          file.close();
        }
      }

      result = xmlDocument;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      // The user sees the exception text, and the null result means every caller must check for
      // null before using the document.
      JOptionPane.showMessageDialog(null, ex.toString());
      result = null;
    }
    return result;
  }
}
