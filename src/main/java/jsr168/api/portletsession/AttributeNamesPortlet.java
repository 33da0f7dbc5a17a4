/*
 * Sets one attribute per scope and checks which names each form of getAttributeNames lists, then
 * calls pass.
 */
package jsr168.api.portletsession;

import static javax.portlet.PortletSession.APPLICATION_SCOPE;
import static javax.portlet.PortletSession.PORTLET_SCOPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** getAttributeNames() and getAttributeNames(scope) list the names set in each scope. */
public class AttributeNamesPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletSession session = request.getPortletSession();
      session.setAttribute("portlet", "1");
      session.setAttribute("application", "2", APPLICATION_SCOPE);
      // Expecting exactly one name means the portlet scope must hold nothing else, so this assumes
      // a fresh session.
      assertEquals(List.of("portlet"), Collections.list(session.getAttributeNames()));
      assertEquals(List.of("portlet"), Collections.list(session.getAttributeNames(PORTLET_SCOPE)));
      // The application scope is only tested for containment because it may hold other names, and
      // it must not show the portlet-scope attribute under its plain name.
      List<String> application = Collections.list(session.getAttributeNames(APPLICATION_SCOPE));
      assertTrue("Application scope names " + application, application.contains("application"));
      assertFalse("Application scope lists the portlet scope name", application.contains("portlet"));
      pass(response);
   }
}
