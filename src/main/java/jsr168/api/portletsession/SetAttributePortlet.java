/*
 * In one render, checks that a null name is refused and then, in each scope, that a set value
 * reads back and that setting null removes it, then calls pass.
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

/** setAttribute refuses a null name, sets a value that reads back in each scope, and removes on a null value. */
public class SetAttributePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      PortletSession session = request.getPortletSession();
      assertThrows("setAttribute(null, value)", IllegalArgumentException.class,
         () -> session.setAttribute(null, "value"));
      for (int scope : new int[]{PORTLET_SCOPE, APPLICATION_SCOPE})
      {
         // The value embeds the scope number, "value2" for PORTLET_SCOPE and "value1" for
         // APPLICATION_SCOPE, so a read from the wrong scope gives a different string.
         session.setAttribute("name", "value" + scope, scope);
         assertEquals("value" + scope, session.getAttribute("name", scope));
         // A null value must make getAttribute return null, which leaves the name unset before the
         // next scope is tried.
         session.setAttribute("name", null, scope);
         assertNull("Attribute set to null in scope " + scope, session.getAttribute("name", scope));
      }
      pass(response);
   }
}
