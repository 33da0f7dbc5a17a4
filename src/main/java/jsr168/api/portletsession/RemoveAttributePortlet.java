/*
 * In one render, stores the same name in both scopes and removes it from one scope at a time,
 * checking that the other copy survives, then calls pass.
 */
package jsr168.api.portletsession;

import static javax.portlet.PortletSession.APPLICATION_SCOPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** removeAttribute removes an attribute from its own scope only, and refuses a null name. */
public class RemoveAttributePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletSession session = request.getPortletSession();
      assertThrows("removeAttribute(null)", IllegalArgumentException.class, () -> session.removeAttribute(null));
      session.setAttribute("name", "portlet");
      session.setAttribute("name", "application", APPLICATION_SCOPE);
      // The remove without a scope must clear only the portlet-scope copy and leave "application"
      // in APPLICATION_SCOPE.
      session.removeAttribute("name");
      assertNull(session.getAttribute("name"));
      assertEquals("application", session.getAttribute("name", APPLICATION_SCOPE));
      // The portlet copy is set again so the next removal, in APPLICATION_SCOPE, can be shown not
      // to touch it.
      session.setAttribute("name", "portlet");
      session.removeAttribute("name", APPLICATION_SCOPE);
      assertNull(session.getAttribute("name", APPLICATION_SCOPE));
      assertEquals("portlet", session.getAttribute("name"));
      pass(response);
   }
}
