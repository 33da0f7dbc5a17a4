/*
 * Pins the numeric values of the two scope constants and shows that the attribute calls without a
 * scope set, read and remove in the portlet scope, then calls pass.
 */
package jsr168.api.portletsession;

import static javax.portlet.PortletSession.APPLICATION_SCOPE;
import static javax.portlet.PortletSession.PORTLET_SCOPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** APPLICATION_SCOPE is 1, PORTLET_SCOPE is 2, and the calls without a scope act on PORTLET_SCOPE. */
public class ConstantsPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      assertEquals(1, APPLICATION_SCOPE);
      assertEquals(2, PORTLET_SCOPE);
      PortletSession session = request.getPortletSession();
      session.setAttribute("set", "1");
      // The attribute set without a scope must be found in PORTLET_SCOPE and be absent from
      // APPLICATION_SCOPE.
      assertEquals("1", session.getAttribute("set", PORTLET_SCOPE));
      assertNull(session.getAttribute("set", APPLICATION_SCOPE));
      session.setAttribute("scoped", "2", PORTLET_SCOPE);
      assertEquals("2", session.getAttribute("scoped"));
      // Removing without a scope must clear the attribute that was set explicitly in
      // PORTLET_SCOPE.
      session.removeAttribute("scoped");
      assertNull(session.getAttribute("scoped", PORTLET_SCOPE));
      pass(response);
   }
}
