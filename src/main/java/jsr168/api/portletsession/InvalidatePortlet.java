/*
 * Two renders driven by "step": the first stores an attribute and invalidates the session, and the
 * second looks for a session without creating one.
 */
package jsr168.api.portletsession;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** An invalidated session refuses its calls, and the next request has no session or a new one without its attributes. */
public class InvalidatePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      if (request.getParameter("step") == null)
      {
         PortletSession session = request.getPortletSession();
         session.setAttribute("attribute", "value");
         session.invalidate();
         // The variable still refers to the invalidated session, so any call on it is expected to
         // throw IllegalStateException.
         assertThrows("getAttribute after invalidate()", IllegalStateException.class,
            () -> session.getAttribute("attribute"));
         next(response, "step", "2");
      }
      else
      {
         // Passing false avoids creating a session; a null result passes, and a session that is
         // present must not carry the old attribute.
         PortletSession session = request.getPortletSession(false);
         if (session != null)
         {
            assertNull("Attribute of the invalidated session", session.getAttribute("attribute"));
         }
         pass(response);
      }
   }
}
