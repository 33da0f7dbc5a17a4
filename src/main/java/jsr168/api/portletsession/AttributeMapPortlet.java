/*
 * Sets one attribute in each scope of a new session and compares the two attribute maps the
 * session returns, then calls pass.
 */
package jsr168.api.portletsession;

import static javax.portlet.PortletSession.APPLICATION_SCOPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletSession;
import javax.portlet.PortletSessionUtil;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** getAttributeMap() and getAttributeMap(APPLICATION_SCOPE) hold exactly what was set in each scope. */
public class AttributeMapPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletSession session = request.getPortletSession();
      // Both emptiness checks assume this render sees a fresh session; any attribute left from an
      // earlier request fails them.
      assertTrue("Portlet scope map of a new session", session.getAttributeMap().isEmpty());
      assertTrue("Application scope map of a new session", session.getAttributeMap(APPLICATION_SCOPE).isEmpty());
      session.setAttribute("portlet", "1");
      session.setAttribute("application", "2", APPLICATION_SCOPE);
      // Map.of equality ignores order but needs exactly one entry, so any extra portlet-scope
      // attribute fails.
      assertEquals(Map.of("portlet", "1"), session.getAttributeMap());
      Map<String, Object> application = session.getAttributeMap(APPLICATION_SCOPE);
      assertFalse("Application scope map holds the portlet scope name", application.containsKey("portlet"));
      Map<String, Object> decoded = new HashMap<>();
      // The application map holds the portlet-scope attribute under an encoded name, which the
      // previous check shows is not "portlet"; decodeAttributeName turns it back and leaves the
      // plain "application" as it is.
      application.forEach((name, value) -> decoded.put(PortletSessionUtil.decodeAttributeName(name), value));
      assertEquals(Map.of("portlet", "1", "application", "2"), decoded);
      pass(response);
   }
}
