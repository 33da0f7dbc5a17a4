/*
 * Branches on the portlet name and the "step" parameter: the Reader checks another portlet's
 * attributes, while any other name runs two renders, first probing bad names and setting one
 * attribute per scope, then reading both back.
 */
package jsr168.api.portletsession;

import static javax.portlet.PortletSession.APPLICATION_SCOPE;
import static javax.portlet.PortletSession.PORTLET_SCOPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/**
 * GetAttribute_Setter sets an attribute in each scope and reads them back in the next request; GetAttribute_Reader,
 * rendered after it, sees only the application scope one.
 */
public class GetAttributePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletSession session = request.getPortletSession();
      // The Reader branch is chosen by name alone and sets nothing, so it relies on the other
      // portlet's first render having stored "application" in the shared application scope.
      if (getPortletName().endsWith("_Reader"))
      {
         assertNull("Another portlet's portlet scope attribute", session.getAttribute("portlet"));
         assertEquals("application", session.getAttribute("application", APPLICATION_SCOPE));
         pass(response);
      }
      else if (request.getParameter("step") == null)
      {
         // Each scope gets the same probes: a null name must throw and an unknown name must give
         // null.
         for (int scope : new int[]{PORTLET_SCOPE, APPLICATION_SCOPE})
         {
            assertThrows("getAttribute(null, " + scope + ")", IllegalArgumentException.class,
               () -> session.getAttribute(null, scope));
            assertNull(session.getAttribute("unknown", scope));
         }
         assertThrows("getAttribute(null)", IllegalArgumentException.class, () -> session.getAttribute(null));
         session.setAttribute("portlet", "portlet");
         session.setAttribute("application", "application", APPLICATION_SCOPE);
         next(response, "step", "2");
      }
      else
      {
         // Both values survive only if this render sees the same session as the first one.
         assertEquals("portlet", session.getAttribute("portlet"));
         assertEquals("application", session.getAttribute("application", APPLICATION_SCOPE));
         pass(response);
      }
   }
}
