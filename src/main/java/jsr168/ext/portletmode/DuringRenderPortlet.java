/*
 * Two renders: doView asserts VIEW mode and offers a render URL that switches to EDIT and carries
 * "edit", and doEdit checks that mode and that parameter.
 */
package jsr168.ext.portletmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** The first render is in VIEW; a render URL made in EDIT mode leads to a render in doEdit. */
public class DuringRenderPortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException
   {
      assertEquals(PortletMode.VIEW, request.getPortletMode());
      // Only the EDIT URL sets "edit", so seeing it here means that URL rendered in VIEW.
      assertNull("The render URL made in EDIT rendered in VIEW", request.getParameter("edit"));
      PortletURL url = response.createRenderURL();
      url.setPortletMode(PortletMode.EDIT);
      // doEdit looks for this parameter to confirm that the render came from this URL.
      url.setParameter("edit", "true");
      next(response, url);
   }

   @Override
   protected void doEdit(RenderRequest request, RenderResponse response) throws IOException
   {
      assertEquals(PortletMode.EDIT, request.getPortletMode());
      assertEquals("true", request.getParameter("edit"));
      pass(response);
   }
}
