/*
 * Render-time check that the portal's info string is built from PortalTestServlet's name and
 * version constants; the render then calls pass.
 */
package jsr168.api.portalcontext;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.PortalTestServlet;
import org.gatein.pc.test.unit.TestPortlet;

/** PortalContext.getPortalInfo() gives "name/version" as the portal is configured. */
public class PortalInfoPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      // The expected value joins the two constants with one slash, so a name "Portal" and version
      // "2.0" must read exactly "Portal/2.0".
      assertEquals(PortalTestServlet.PORTAL_NAME + "/" + PortalTestServlet.PORTAL_VERSION,
         request.getPortalContext().getPortalInfo());
      pass(response);
   }
}
