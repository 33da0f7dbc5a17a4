/*
 * Drives an action-then-render sequence: the VIEW render links to an action URL in EDIT mode,
 * action checks the mode and sets a render parameter, and doEdit checks both.
 */
package jsr168.ext.portletmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.gatein.pc.test.unit.TestPortlet;

/** An action URL made in EDIT mode runs processAction in EDIT, and the render that follows in doEdit. */
public class ActionWithPortletModePortlet extends TestPortlet
{
   @Override
   protected void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException
   {
      // If the action set its render parameter and the render still came here, the switch to EDIT
      // mode did not carry over.
      assertNull("The render after the action ran in VIEW", request.getParameter("action"));
      PortletURL url = response.createActionURL();
      url.setPortletMode(PortletMode.EDIT);
      next(response, url);
   }

   @Override
   protected void action(ActionRequest request, ActionResponse response)
   {
      assertEquals(PortletMode.EDIT, request.getPortletMode());
      // doEdit has no other sign than this render parameter that the action ran before it.
      response.setRenderParameter("action", "done");
   }

   @Override
   protected void doEdit(RenderRequest request, RenderResponse response) throws IOException
   {
      assertEquals("The action before the render in EDIT", "done", request.getParameter("action"));
      assertEquals(PortletMode.EDIT, request.getPortletMode());
      pass(response);
   }
}
