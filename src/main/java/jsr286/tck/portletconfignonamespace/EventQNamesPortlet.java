package jsr286.tck.portletconfignonamespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.portlet.PortletConfig;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.gatein.pc.test.unit.TestPortlet;

/**
 * The PortletConfig of an application without a default namespace: getDefaultNamespace() is the null namespace, and
 * the event that a portlet declares by name only is a QName in no namespace. The portlets whose names hold
 * "Processing" or "Publishing" declare the event "event" as such; the others declare none.
 */
public class EventQNamesPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletConfig config = getPortletConfig();
      // The application declares no default namespace, so the config must report
      // XMLConstants.NULL_NS_URI.
      assertEquals(XMLConstants.NULL_NS_URI, config.getDefaultNamespace());
      // The lists must match exactly: a portlet that declares no event must give an empty
      // enumeration, not null.
      assertEquals("Processing events", declared("Processing"), list(config.getProcessingEventQNames()));
      assertEquals("Publishing events", declared("Publishing"), list(config.getPublishingEventQNames()));
      pass(response);
   }

   private List<QName> declared(String kind)
   {
      // Matched on the portlet name, e.g. a name holding only "Processing" expects one processing
      // event in no namespace and an empty publishing list.
      return getPortletName().contains(kind) ? List.of(new QName(XMLConstants.NULL_NS_URI, "event")) : List.of();
   }

   private static List<QName> list(Enumeration<QName> names)
   {
      // Null fails here as an assertion rather than as a NullPointerException in Collections.list.
      assertNotNull(names);
      return Collections.list(names);
   }
}
