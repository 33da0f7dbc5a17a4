/*
 * Checks that the portal's list of supported portlet modes includes the three standard modes, then
 * calls pass.
 */
package jsr168.api.portalcontext;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletMode;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** The portal supports the VIEW, EDIT and HELP modes. */
public class SupportedPortletModesPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws IOException
   {
      List<PortletMode> modes = Collections.list(request.getPortalContext().getSupportedPortletModes());
      // containsAll only demands these three, so custom modes may appear too and order does not
      // matter; on failure the message prints the whole list.
      assertTrue("Supported modes " + modes, modes.containsAll(Arrays.asList(PortletMode.VIEW, PortletMode.EDIT, PortletMode.HELP)));
      pass(response);
   }
}
